/*
 * Sets up a vertical list of related items on a content detail page, backed by an IpListAdapter.
 * The constructor runs setupViews, which inflates the layout and attaches a spacing decoration and
 * the adapter. The list and the adapter are package-visible fields, and this class itself supplies
 * the adapter no data.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.contentdetail.IpListAdapter;
import com.tencent.txentertainment.uicomponent.GridSpacingDecoration;
import com.tencent.utils.DensityUtils;

/**
 * 内容相关ip
 */

public class IPView extends FrameLayout {
    View contentView;
    RecyclerView recyclerView;
    IpListAdapter adapter;

    public IPView(@NonNull Context context) {
        this(context, null);
    }

    public IPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public void setupViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.content_ips_view, null);
        this.addView(contentView);
        // The layout manager, the decoration sizes and the adapter all use the application context
        // from AppContext. Only the inflation above uses the context passed in.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppContext.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rcView);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Both spacing values are converted from dp to px and cast to int, which drops any
        // fraction: 0 dp for the first argument and 19.23 dp for the second.
        recyclerView.addItemDecoration(new GridSpacingDecoration(
                (int) DensityUtils.dip2px(AppContext.getContext(), 0f),
                (int) DensityUtils.dip2px(AppContext.getContext(), 19.23f)));
        adapter = new IpListAdapter(AppContext.getContext());
        recyclerView.setAdapter(adapter);
    }

}
