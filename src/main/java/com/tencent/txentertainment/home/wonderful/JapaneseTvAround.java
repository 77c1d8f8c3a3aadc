/*
 * A pull-to-refresh list fragment whose hooks do nothing or return null, except the no-more-data
 * footer tip. It loads no data and builds no adapter, decorations or click listeners. It also
 * ignores fragment arguments and retry clicks.
 */
package com.tencent.txentertainment.home.wonderful;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 日剧周边的界面实现
 */
public class JapaneseTvAround extends PtrListFragment {
    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onRetryBtnClick(View container) {

    }

    /**
     * The footer tip is the same finish_none_tips resource that QucikLookFragment returns.
     */
    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList datasource) {
        return null;
    }
}
