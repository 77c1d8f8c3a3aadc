/*
 * Shows the user's Q&A: a header filled by showQAInfo and a list whose content depends on the
 * adapter's current type. loadMore pages the list in steps of 10 from the PtrListFragment offset.
 * QAPresenter.start runs at init and on retry, and results come back through the QAView callbacks.
 * Question deletion goes from the adapter through requestDeleteQuestion to the presenter, whose
 * outcome either removes the question or shows the message. A NameHolder event received through
 * EventBus removes a pending answer.
 */
package com.tencent.txentertainment.qanotification;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.MyQAInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.model.NameHolder;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyQAFragment extends PtrListFragment implements QAContract.QAView {
    private QAPresenter mPresenter;
    private MyQAAdapter mAdapter;

    @Override
    protected String getPageName() {
        return "expose_page_31";
    }

    @Override
    public void onRetryBtnClick(View view) {
        mPresenter.start();
    }

    @Override
    protected void onFragmentArgument(Bundle initialize) {

    }

    @Override
    protected void onInitView() {
        mPresenter = new QAPresenter(this);
        mPresenter.start();
        // Applies qaViewType from the activity. mAdapter is non-null here only if
        // createListViewAdapter has already run.
        if (mAdapter != null && getArguments() != null) {
            mAdapter.setCurrentType(getArguments().getInt("qaViewType", 0));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            ReportEvents.PageReport.reportExposePage(31);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            ReportEvents.PageReport.reportExposePage(31);
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    protected void loadMore() {
        // Requests the next 10 items of the type the adapter currently shows.
        mPresenter.loadQAList(mAdapter.getCurrentType(), getOffset(), 10);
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
        mAdapter = new MyQAAdapter(context);
        mAdapter.setFragment(MyQAFragment.this);
        return mAdapter;
    }

    @Override
    public void showQAList(int type, ArrayList<QAInfo> infoList, int totalCount, boolean isRefresh) {
        if (mAdapter != null) {
            // Results replace the list when loading from offset 0 or when they are for a type
            // other than the one shown, and are appended otherwise.
            mAdapter.setListData(infoList, type, totalCount,
                    getOffset() == 0 || mAdapter.getCurrentType() != type);

            //更新的是当前选中的类型才添加到下一次的offset
            if (type == mAdapter.getCurrentType()) {
                // Refresh results do not move the offset; otherwise 10 items at offset 20 move it
                // to 30.
                if (!isRefresh) {
                    addOffset(infoList == null ? 0 : infoList.size());
                }
                setTotalCnt(totalCount);
            }
        }
        onLoadCompleted(false);
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public void showQAInfo(MyQAInfoBean info) {
        if (mAdapter != null && mAdapter.getHeaderHolder() != null) {
            mAdapter.getHeaderHolder().bindInfo(info);
        }
    }

    @Override
    public void showQAInfoFail() {
        // Header failure still ends the loading state, reported with false so the list is not
        // marked failed.
        onLoadCompleted(false);
    }

    @Override
    public void showQAListFail() {
        onLoadCompleted(true);
    }

    @Override
    public void deleteQuestionSuccess(int questionId) {
        if (mAdapter != null) {
            mAdapter.removeQuestion(questionId);
        }
    }

    @Override
    public void deleteQuestionFail(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        if (mAdapter != null) {
            // Calls removeQuestion with -1 after a failure, instead of the deleted id passed on
            // success.
            mAdapter.removeQuestion(-1);
        }
    }

    /**
     * Called by the adapter, which receives this fragment through setFragment. It does nothing
     * before onInitView creates the presenter.
     */
    public void requestDeleteQuestion(int id, String reason) {
        if (mPresenter != null) {
            mPresenter.deleteQuestion(id, reason);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    /**
     * Runs for each NameHolder event posted on EventBus, whatever its content.
     */
    @Subscribe
    public void deleteAnswerEvent(NameHolder event) {
        if (mAdapter != null) {
            mAdapter.removePendingAnswer();
        }
    }
}
