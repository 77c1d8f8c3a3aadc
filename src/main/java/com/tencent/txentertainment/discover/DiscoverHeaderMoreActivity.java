/*
 * Shows a full-screen list of either labels or top lists, chosen by the int extra "TYPE" that
 * actionStart puts in the launching Intent. onCreate reads that extra to pick the title, sets up
 * the status view and a vertical RecyclerView with DiscoverHeaderAdapter, and then fills the
 * adapter once from LabelDataManager. The status view switches to content when a list has items
 * and to an empty message otherwise. getPageName reads the same extra to build the page name.
 */
package com.tencent.txentertainment.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.DiscoverHeaderAdapter;
import com.tencent.txentertainment.bean.LabelInfoBean;
import com.tencent.txentertainment.core.AppContext;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.DensityUtils;
import com.tencent.view.PulltoRefresh.PullToRefreshLayout;
import com.tencent.view.StatusView;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 发现页头部 更多点击跳转
 * 需要传入type
 * 按照不同type显示不同的数据和标题
 */
public class DiscoverHeaderMoreActivity extends BaseActivity {

    /**
     * Log tag, used by actionStart when it records the requested type.
     */
    private static final String TAG = DiscoverHeaderMoreActivity.class.getSimpleName();

    /**
     * 跳转到{@link DiscoverHeaderMoreActivity}
     *
     * @param from 跳转来源
     * @param type {@link #PAGE_TYPE_LABEL} 标签
     *             {@link #PAGE_TYPE_TOP} 榜单
     */
    public static void actionStart(Activity from, int type) {
        // The extra key "TYPE" must match the key read in onCreate and getPageName.
        Intent intent = new Intent(from, DiscoverHeaderMoreActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("TYPE", type);
        LogUtil.log(TAG, "actionStart|type: " + type);
        from.startActivity(intent);
        // Called after startActivity so the new screen slides in from the right while the caller
        // slides out to the left.
        from.overridePendingTransition(R.anim.common_slide_in_right, R.anim.common_slide_out_left);
    }


    /**
     * 列表头部 点击更多 标签
     */
    public static final int PAGE_TYPE_LABEL = 1000;
    /**
     * 列表头部 点击更多 榜单
     */
    public static final int PAGE_TYPE_TOP = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_discover_header_more, null, false);
        setContentView(view);
        CustomActionBar actionBar = (CustomActionBar) view.findViewById(R.id.title_bar);
        actionBar.initViews();
        // Any TYPE other than PAGE_TYPE_LABEL gets the top-list title, including a missing extra,
        // which reads as 0.
        if (getIntent().getIntExtra("TYPE", 0) == PAGE_TYPE_LABEL) {
            actionBar.setTitle(getString(R.string.discover_header_label_title));
        } else {
            actionBar.setTitle(getString(R.string.discover_header_top_title));
        }
        actionBar.updateViews();
        actionBar.setActionBarBackListener(new BackClickListener(this));
        StatusView statusView = (StatusView) view.findViewById(R.id.common_status_view);
        statusView.attach(view, new RetryClickListener(this));

        PullToRefreshLayout refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.common_pull);
        // The list is filled once in onCreate and both pull gestures are turned off, so this
        // screen has no refresh or load-more path.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setRefreshEnabled(false);

        DiscoverHeaderAdapter mAdapter = new DiscoverHeaderAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContext.getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.common_recycler);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The spacing sizes are given in dp and converted to pixels; the int cast drops the
        // fraction, so 13.5 dp at a density of 3 gives 40 px.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(this, (int) DensityUtils.dp2px(AppContext.getContext(), 13.5f), (int) DensityUtils.dp2px(AppContext.getContext(), 16.4f)));

        // A JSONException is printed and the status view shows the empty message, and the adapter
        // keeps the page type already set before the throw.
        try {
            // Unlike the title check, a TYPE matching neither constant, such as 0 when the extra
            // is absent, enters no branch, so the adapter gets no page type or data and the status
            // view stays as attach left it.
            if (getIntent().getIntExtra("TYPE", 0) == PAGE_TYPE_LABEL) {
                mAdapter.setPageType(PAGE_TYPE_LABEL);
                ArrayList<LabelInfoBean> labelList = LabelDataManager.getLabelList();
                // A null and an empty list are both shown as the same empty message.
                if (labelList == null || labelList.isEmpty()) {
                    statusView.showEmpty("\u7a7a\u7a7a\u5982\u4e5f");
                } else {
                    // The status view switches to content before the adapter receives the list.
                    statusView.showContent();
                    mAdapter.setData(labelList);
                }
            } else if (getIntent().getIntExtra("TYPE", 0) == PAGE_TYPE_TOP) {
                mAdapter.setPageType(PAGE_TYPE_TOP);
                ArrayList<LabelInfoBean> topList = LabelDataManager.getTopList();
                if (topList == null || topList.isEmpty()) {
                    statusView.showEmpty("\u7a7a\u7a7a\u5982\u4e5f");
                } else {
                    statusView.showContent();
                    mAdapter.setData(topList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            statusView.showEmpty("\u7a7a\u7a7a\u5982\u4e5f");
        }
    }

    @Override
    protected String getPageName() {
        // The type number is appended as is, e.g. UV_DiscoverHeaderMoreActivity_1000 for the label
        // page, or a trailing 0 when the extra is missing.
        return "UV_DiscoverHeaderMoreActivity_" + getIntent().getIntExtra("TYPE", 0);
    }
}
