/*
 * Shows one question and its answer, with a header above the answer, and lets the owner delete the
 * question. The bean arrives in the intent; onInitView sets up the action bar, reads the bean,
 * fills the header and requests the detail. onInitView dereferences mQuestionDetaiHeader, which is
 * only assigned in createListViewAdapter, so that method must run first. mQuestionDetailListener
 * receives both the detail result and the delete result. The static launcher in this class starts
 * QuestionDetailMultiANSActivity rather than this activity.
 */
package com.tencent.txentertainment.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.tencent.app.PtrListActivity;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.resolver.response.QuestionDeleteResponse;
import com.tencent.txentertainment.resolver.response.QuestionDetailResponse;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.DialogUtils;
import com.tencent.view.CustomToast;
import com.tencent.view.DividerItemDecoration;
import com.tencent.view.LoadMoreAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends PtrListActivity {
    /**
     * The same key is used by the launcher to store the bean and by onInitView to read it back.
     */
    private static final String INTENT_QUESTION_BEAN = "intent_question_bean";
    private QuestionManager mQuestionDetailModel;
    private QuestionBean mQuestionBean;
    private CustomActionBar mCustomActionBar;
    private QuestionDetailAdapter mQuestionDetailAdapter;
    private QuestionDetaiHeader mQuestionDetaiHeader;
    private DividerItemDecoration mRecyclerViewDivider;

    public static void launchQuestionDetailActivity(Context context, QuestionBean bean) {
        // The bean is put into the intent as a Serializable extra.
        Intent intent = new Intent(context, QuestionDetailMultiANSActivity.class);
        intent.putExtra(INTENT_QUESTION_BEAN, bean);
        // 不是Activity的Context需要Flag
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected String getPageName() {
        return QuestionDetailActivity.class.getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportHelper.QuestionReport.reportExposeQuestionPage();
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void onInitView() {
        mCustomActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        mCustomActionBar.setTitle("");
        mCustomActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View backBtn) {
                // The transition override runs right after finish so the exit uses the slide-right
                // animation.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });

        // 右侧按钮删除问题
        mCustomActionBar.setRightClick(new CustomActionBar.OnRightClickListener() {
            @Override
            public void onRightClick(View rightView) {

                // Nothing is deleted unless the user confirms with the positive button.
                DialogUtils.showSingleButtonDialog(QuestionDetailActivity.this, "确定要删除吗?",
                        new DialogUtils.DialogCallback() {
                            @Override
                            public void onPositive() {
                                // mQuestionBean is null when the intent carried no bean.
                                if (mQuestionBean == null) {
                                    CustomToast.makeText(QuestionDetailActivity.this, "系统异常，删除失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    ReportHelper.QuestionReport.reportMyQuestionDelete
                                            (mQuestionBean.id,
                                                    mQuestionBean.question,
                                                    String.valueOf(GlobalInfo.mUserId),
                                                    GlobalInfo.mUserName);

                                    // The outcome arrives in onDeleteResult on the shared
                                    // listener.
                                    mQuestionDetailModel.deleteQuestion(mQuestionBean.id,
                                            mQuestionDetailListener);
                                }
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            }
        });

        if (getIntent() != null) {
            mQuestionBean = (QuestionBean) getIntent().getSerializableExtra(INTENT_QUESTION_BEAN);
        }
        // setData tolerates a null bean and then leaves the header empty.
        mQuestionDetaiHeader.setData(mQuestionBean);
        mQuestionDetailModel = new QuestionManager();

        // Load-more is turned off because this screen shows at most one answer item.
        mEnableLoadMore = false;
        updateData();
    }

    /**
     * 下拉刷新处理
     */
    @Override
    protected boolean canRefresh() {
        // Always false, so pull-to-refresh is not offered; a reload happens only through the retry
        // button.
        return false;
    }

    /**
     * Without a bean no request is made. The offset is reset to 0 so the next detail result takes
     * the first-load branch; the request asks for offset 0, count 10.
     */
    private void updateData() {
        if (mQuestionBean != null) {
            setOffset(0);
            mQuestionDetailModel.fetchQuestionDetail(mQuestionBean.id, 0,
                    10, mQuestionDetailListener);
        }
    }

    /**
     * 加载更多
     */
    @Override
    protected void loadMore() {

    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }


    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        // QuestionDetailAdapter never reads its listener list, so no click listeners are provided.
        return null;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList data) {
        // The header is created here and registered as adapter position 0, before onInitView fills
        // it.
        mQuestionDetaiHeader = new QuestionDetaiHeader(QuestionDetailActivity.this);
        mQuestionDetailAdapter = new QuestionDetailAdapter(context);
        mQuestionDetailAdapter.addHeader(mQuestionDetaiHeader);
        return mQuestionDetailAdapter;
    }

    @Override
    public void onRetryBtnClick(View retryButton) {
        updateData();
    }

    private QuestionManager.QuestionCallback mQuestionDetailListener = new QuestionManager.QuestionCallback() {

        @Override
        public void onDeleteResult(boolean isSuccess, QuestionDeleteResponse response) {
            if (isSuccess) {
                // A successful delete posts the response on the default EventBus;
                // QuestionListActivity has a @Subscribe method for this type that reloads its
                // list.
                EventBus.getDefault().post(response);
            } else {
                CustomToast.makeText(QuestionDetailActivity.this, "问题删除失败", Toast.LENGTH_SHORT).show();
            }
            // The screen closes whether the delete succeeded or failed.
            finish();
        }

        @Override
        public void onDetailResult(boolean isSuccess, QuestionDetailResponse data) {
            // A null response stops the loading state and shows the footer with the finish_load
            // text, leaving the list empty.
            if (data == null) {
                mLoadInfo.setLoading(false);
                setPtrFrameShow();
                updateLoadInfo(false, false, getNoMoreDataFooterTips());
                return;
            }

            QAInfo qaInfo = data.faqinfo;
            if (qaInfo != null) {
                // 设置提问头
                mQuestionDetaiHeader.setAnswerSize(qaInfo.followers_num);
                // The more icon is shown only when ismine is 1, that is, when the question belongs
                // to the user.
                if (qaInfo.ismine == 1) {
                    mCustomActionBar.setRightIconFont(getResources().getString(R.string.fg_more),
                            getResources().getColor(R.color.action_bar_icon_color), 0);
                }

                // With no answer text there is no item to show, so only the header and the footer
                // appear.
                if (StringUtils.isEmpty(qaInfo.answer)) {
                    mLoadInfo.setLoading(false);
                    setPtrFrameShow();
                    updateLoadInfo(false, false, getNoMoreDataFooterTips());
                } else {
                    // The total is 1 because the single QAInfo is the only list item.
                    setTotalCnt(1);

                    // Only the first result after updateData adds the item: the offset moves from
                    // 0 to 1, and any later result seen while the offset is 1 is ignored.
                    if (getOffset() == 0) {
                        setOffset(1);
                        mQuestionDetailAdapter.clearItems();
                        mQuestionDetailAdapter.addOrReplaceItem(qaInfo);
                        onLoadCompleted(false);
                    }
                }

            } else {
                mLoadInfo.setLoading(false);
                setPtrFrameShow();
                updateLoadInfo(false, false, getNoMoreDataFooterTips());
            }
        }
    };

}
