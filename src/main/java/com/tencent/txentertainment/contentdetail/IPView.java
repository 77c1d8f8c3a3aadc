/*
 * Shows a vertical list of IpBean items through an IpListAdapter. It uses a spacing decoration
 * whose sizes are converted from dp with the application context. setIpParams stores the activity
 * and id and passes the id on to the adapter. showIps hands a non-empty list to the adapter and
 * hides the whole view when it gets nothing.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.IpBean;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.uicomponent.ItemSpaceDecoration;
import com.tencent.utils.ScreenUtils;

import java.util.List;

public class IPView extends FrameLayout {
    View contentView;
    RecyclerView recyclerView;
    IpListAdapter adapter;

    Activity activity;
    String ipId;
    public IPView(@NonNull Context context) {
        this(context, null);
    }

    public IPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public void setupViews(final Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.content_ips_view, null);
        addView(contentView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ApplicationContextHolder.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rcView);
        recyclerView.setLayoutManager(layoutManager);
        // Both spacing values are converted from dp to pixels, 0 dp and 19.23 dp.
        recyclerView.addItemDecoration(new ItemSpaceDecoration((int) ScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 0), (int) ScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 19.23f)));
        adapter = new IpListAdapter(ApplicationContextHolder.getContext());
        recyclerView.setAdapter(adapter);
    }

    public void setIpParams(Activity activity, String ipId) {
        this.activity = activity;
        this.ipId = ipId;
        // The adapter gets the id here, so it should be set before showIps supplies items.
        adapter.setIpId(ipId);
    }
    public void showIps(List<IpBean> ipBeanList) {
        // A null or empty list hides the view and leaves the adapter's earlier items in place.
        if (ipBeanList ==null || ipBeanList.size() ==0) {
            setVisibility(GONE);
            return;
        }
        adapter.setIps(ipBeanList);
    }

}
