/*
 * Lists Q&A feed items in pages of PAGE_LIMIT through a QAPresenter, using the PtrListFragment
 * offset to track how many items have been loaded. A full reload from offset 0 runs each time the
 * page becomes visible while resumed, or at creation when the initialWithRequest argument is set.
 * loadMore continues from the current offset. Results replace the adapter items at offset 0 and
 * are appended otherwise, and the lastTime of each result is saved to preferences.
 */
package com.tencent.txentertainment.qanotification;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.QAFeedsInfoBean;
import com.tencent.utils.PreferenceUtils;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyQAFeedsFragment extends PtrListFragment implements QAContract.FeedsView {

    private QAPresenter mPresenter;
    private final int PAGE_LIMIT = 10;
    private FeedsAdapter mAdapter;

    @Override
    protected String getPageName() {
        return "expose_page_33";
    }

    @Override
    public void onRetryBtnClick(View view) {

    }

    @Override
    protected void onFragmentArgument(Bundle initialize) {

    }

    @Override
    protected void onInitView() {
        mPresenter = new QAPresenter(this);
        // Set only when the activity opens directly on this page; other first loads come from
        // setUserVisibleHint.
        if (getArguments() != null && getArguments().getBoolean("initialWithRequest", false)) {
            mPresenter.loadFeedsList(0, PAGE_LIMIT);
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            ReportEvents.PageReport.reportExposePage(33);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resets the offset to 0 first so showFeedsList replaces the items rather than appending
        // them.
        if (isVisibleToUser && isResumed()) {
            ReportEvents.PageReport.reportExposePage(33);
            setOffset(0);
            mPresenter.loadFeedsList(0, PAGE_LIMIT);
        }
    }

    @Override
    protected void loadMore() {
        mPresenter.loadFeedsList(getOffset(), PAGE_LIMIT);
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
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList list) {
        mAdapter = new FeedsAdapter(context);
        return mAdapter;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public void showFeedsList(ArrayList<QAFeedsInfoBean> infoList, int totalCount, int lastTime, boolean isRefresh) {
        // Stores lastTime under SP_EVE_LASTTIME on every result, first page or not, through the
        // activity currently resumed.
        PreferenceUtils.putIntAsync(BaseActivity.getOnResumeActivity().getApplicationContext(),
                "SP_EVE_LASTTIME", lastTime);
        if (getOffset() == 0) {
            mAdapter.setItems(infoList);
        } else {
            mAdapter.appendItems(infoList);
        }

        // Refresh results leave the offset unchanged. A page of 10 at offset 0 moves it to 10, and
        // a null list adds 0.
        if (!isRefresh) {
            addOffset(infoList == null ? 0 : infoList.size());
        }
        setTotalCnt(totalCount);
        // false reports success to the base list; showFeedsListFail passes true.
        onLoadCompleted(false);
    }

    @Override
    public void showFeedsListFail() {
        onLoadCompleted(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }
}
