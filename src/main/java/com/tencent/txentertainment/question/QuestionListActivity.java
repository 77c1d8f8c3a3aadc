/*
 * Lists the user's own questions with paging. onInitView sets up the action bar, a Handler and a
 * loader, then requests the first page through updateData; loadMore requests the next page from
 * the current offset. onQuestionsLoaded replaces the list on the first page, and appends later
 * pages after a 500 ms delay, advancing the offset by each page's size. A QuestionDeleteResponse
 * posted by the detail screen reloads the list from the start.
 */
package com.tencent.txentertainment.question;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListActivity;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.everythinghouse.EveryThingHouseLoader;
import com.tencent.txentertainment.resolver.response.QuestionDeleteResponse;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.utils.DisplayUtils;
import com.tencent.view.DividerItemDecoration;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QuestionListActivity extends PtrListActivity {
    private CustomActionBar mCustomActionBar;
    /**
     * Holds the delayed page appends; its queue is cleared on reload and on destroy.
     */
    private Handler mHandler;
    private static final String TAG = QuestionListActivity.class.getSimpleName();
    private EveryThingHouseLoader model;
    private MyQuestionListAdapter mMyQuestionListAdapter;
    private Context mContext;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_question;
    }

    @Override
    protected void onInitView() {
        mContext = this;
        mCustomActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        mCustomActionBar.setTitle("我的提问");
        mCustomActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View backBtn) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        mHandler = new Handler();

        model = new EveryThingHouseLoader();
        updateData();
    }

    private void updateData() {
        // Dropping pending callbacks keeps a delayed page from an earlier load from being appended
        // after the list is reset.
        mHandler.removeCallbacksAndMessages(null);
        // An offset of 0 marks the next result as a first page, which replaces the list instead of
        // appending to it.
        setOffset(0);
        model.loadQuestions(mEvertThingHouseListener, 0, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportHelper.QuestionReport.reportExposeQuestionList();
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    /**
     * 加载更多
     */
    @Override
    protected void loadMore() {
        // Requests 10 questions starting at the number already loaded.
        model.loadQuestions(mEvertThingHouseListener, getOffset(), 10);
    }


    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return new ArrayList<RecyclerView
                .ItemDecoration>() {
            {
                // Sizes are converted from dp with the application context, and the divider is
                // drawn in #EEEEEE.
                add(new DividerItemDecoration(QuestionListActivity.this, 0, DisplayUtils.dp2px(AppContext.getContext(), 1), DisplayUtils
                        .dp2px(AppContext.getContext(), 14.4f), 0, Color.parseColor("#EEEEEE")));
            }
        };
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        // A single listener is supplied; MyQuestionListAdapter uses index 0.
        return new ArrayList<ItemClickListener>() {
            {
                add(new ItemClickListener<QuestionBean>() {
                    @Override
                    public void onItemClick(View view, final QuestionBean data) {
                        // data.type holds 2, set by MyQuestionListAdapter's click handler just
                        // before this call.
                        ReportHelper.QuestionReport.reportClickQuestionDefault(data.type, data
                                .question, data.id);
                        // mContext is this activity, so the launcher does not add
                        // FLAG_ACTIVITY_NEW_TASK.
                        QuestionDetailActivity.launchQuestionDetailActivity(mContext, data);
                    }
                });
            }
        };
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList data) {
        mMyQuestionListAdapter = new MyQuestionListAdapter(context, data);
        return mMyQuestionListAdapter;
    }

    @Override
    public void onRetryBtnClick(View retryButton) {
        updateData();
    }

    private EveryThingHouseLoader.DataCallback mEvertThingHouseListener = new EveryThingHouseLoader.DataCallback() {


        // Only question results matter on this screen; the sheet, Q&A and module callbacks do
        // nothing.
        @Override
        public void onSheetsLoaded(boolean isSuccess, List<SheetInfo> sheets) {
        }

        @Override
        public void onQaLoaded(boolean isSuccess, List<QAInfo> list, int total, boolean hasMore) {
        }

        @Override
        public void onModulesLoaded(boolean isSuccess, ArrayList<YszModuleInfoBean> infos) {

        }

        @Override
        public void onQuestionsLoaded(boolean isSuccess, final List<QuestionBean> questionBeanList, int
                total) {
            // A null list ends paging: load-more is turned off and the footer shows the
            // finish_load text.
            if (questionBeanList == null) {
                mEnableLoadMore = false;
                mLoadInfo.setLoading(false);
                setPtrFrameShow();
                updateLoadInfo(false, false, getNoMoreDataFooterTips());
                return;
            }

            LogUtil.debug(TAG, "total: " + total);
            LogUtil.debug(TAG, "list size: " + questionBeanList.size());
            mEnableLoadMore = true;
            // The server total lets the base class judge whether more pages remain.
            setTotalCnt(total);
            // Example: the first page returns 10 of a total of 23, so the list is cleared, the
            // offset becomes 10, and the next loadMore asks for 10 starting at 10.
            if (getOffset() == 0) {
                mMyQuestionListAdapter.clearItems();
                setOffset(questionBeanList.size());
                mMyQuestionListAdapter.appendItems(questionBeanList);
                onLoadCompleted(false);

            } else {
                // Later pages are appended after 500 ms; continuing the example, offset 10 plus 10
                // more gives 20.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addOffset(questionBeanList.size());
                        mMyQuestionListAdapter.appendItems(questionBeanList);
                        onLoadCompleted(false);
                    }
                }, 500);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending appends are removed so they cannot run after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs when the detail screen posts a successful delete, reloading the list from offset 0.
     */
    @Subscribe
    public void onRefresh(QuestionDeleteResponse response) {
        if (response != null) {
            updateData();
        }
    }

}
