/*
 * Shows one answer to a question, its comment list and a reply box. onInitView reads the answer id
 * from the intent, builds the three models and calls requestUpdateData. That loads the answer
 * detail; its callback stores the QAInfo in mAnswerBean, fills the header and action bar, and then
 * asks ReplyListLoader for the first page of comments. The comment callback fills the adapter and
 * moves the shared offset and total that loadMore and the local insert of a newly sent comment
 * also use. Sending, sharing, paging and the title clicks all do nothing until mAnswerBean is set.
 */
package com.tencent.txentertainment.question.questionanswerdetail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListActivity;
import com.tencent.parser.ContentParser;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.textVeiwUtil.TextLinkifier;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.ErrorCode;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.ReplyInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.question.newquestiondetail.PlaceholderItem;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.resolver.response.GetReplyResponse;
import com.tencent.txentertainment.resolver.response.QuestionAnswerDetailResponse;
import com.tencent.txentertainment.resolver.response.SendReplayResponse;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.view.LoadMoreAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答详情页面
 */
public class QuestionAnswerDetailActivity extends PtrListActivity {
    private static final String BUNDLE_KEY_ANSWER_ID = "answer_id";
    private static final String BUNDLE_KEY_QUESTION_TITLE = "question_title";
    private static final String BUNDLE_KEY_QUESTION_ANSWER_NUM = "question_answer_num";
    private static final String BUNDLE_KEY_QUESTION = "question_bean";

    /**
     * Page size for every comment request: the first page, each loadMore and each reload after a
     * sort change.
     */
    private static final int PAGE_LIMIT = 14;

    private TextView mTvActionbarAnswerNum;
    private TextView mTvActionbarAnswerTitle;
    private EditText mEtReply;
    private IconFontTextView mShareIcon;

    private QuestionAnswerDetailModel mQuestionAnswerDetailModel;
    private ReplyModel mSendReplyModel;
    private ReplyListLoader mGetReplyModel;

    private View mPtrList;
    private View mLlActionbarNumArea;
    private TextView mTvSubmitCommentButton;
    /**
     * Null until the detail callback succeeds, unless the intent carried a QAInfo under
     * BUNDLE_KEY_QUESTION. actionStart never adds that extra, so pages it opens start with null
     * here.
     */
    private QAInfo mAnswerBean;
    private QuestionAnswerCommentAdapter mQuestionAnswerDetailAdapter;
    private ShareDialog mShareDialog;
    private View topBarArea;
    private View mLlOp;
    private View mRlEmptyArea;
    private View mBtnJump;
    private int mQuestionAnswerNum;
    private String mAnswerId = "";
    private String mQuestionTitle;

    /**
     * Set to true just before a comment is sent. The send callback clears it on success and on
     * failure, so only one send is in flight at a time.
     */
    private Boolean isSubmiting = false;
    private QuestionAnswerHeader mQuestionAnswerHeader;

    /**
     * Passes only the answer id. FLAG_ACTIVITY_NEW_TASK lets the caller's context be something
     * other than an Activity.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, QuestionAnswerDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ANSWER_ID, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps the text that was actually sent, so the row added locally on success shows that text
     * even if the input field changed during the request.
     */
    private String mSubmitString = "";

    @Override
    public void onRetryBtnClick(View v) {
        // Retry restarts from the detail request, not from the comment list.
        requestUpdateData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reports the exposure again.
        ReportHelper.QuestionReport.reportExposeAnswerPage();
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_question_answer_detail;
    }

    @Override
    protected void onInitView() {
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra(BUNDLE_KEY_QUESTION) != null) {
                mAnswerBean = (QAInfo) getIntent().getSerializableExtra(BUNDLE_KEY_QUESTION);
            }
            // Stays null if the extra is missing. The later requests then get a null id, and
            // share() returns early.
            mAnswerId = getIntent().getStringExtra(BUNDLE_KEY_ANSWER_ID);
        }
        mQuestionAnswerDetailModel = new QuestionAnswerDetailModel();
        mSendReplyModel = new ReplyModel();
        mGetReplyModel = new ReplyListLoader();
        mTvActionbarAnswerNum = (TextView) findViewById(R.id.tv_actionbar_answer_num);
        mTvActionbarAnswerTitle = (TextView) findViewById(R.id.actionbar_title);
        mEtReply = (EditText) findViewById(R.id.et_search_word);
        mShareIcon = (IconFontTextView) findViewById(R.id.iftv_share_icon_wrapper);
        mShareDialog = new ShareDialog(this);
        mLlActionbarNumArea = findViewById(R.id.ll_actionbar_num_area);
        mTvSubmitCommentButton = (TextView) findViewById(R.id.tv_submit_comment_button);
        // Tourists are sent to login instead. Everyone else can send only when no send is pending,
        // the text is non-empty and the answer detail has loaded.
        mTvSubmitCommentButton.setOnClickListener(view -> {
            if (GlobalInfo.getAuthType() == AuthType.Tourist) {
                LoginReceiver.requestLogin();
            } else {
                String comment = mEtReply.getText().toString();
                if (!isSubmiting && !StringUtils.isEmpty(comment) && mAnswerBean != null) {
                    String id = mAnswerId;
                    isSubmiting = true;
                    mSubmitString = comment;
                    mSendReplyModel.sendReply(2, id, comment, mSendReplyListener);
                    if (mAnswerBean != null) {
                        ReportEvents.QuestionReport.reportSendComment(comment, id, mAnswerBean.answer);
                    }
                }
            }
        });
        topBarArea = findViewById(R.id.topBarArea);
        mLlOp = findViewById(R.id.ll_op);
        mRlEmptyArea = findViewById(R.id.rl_empty_area);

        mShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });

        mPtrList = findViewById(R.id.mPtrList);
        mBtnJump = findViewById(R.id.mBtnJump);

        mBtnJump.setOnClickListener(view -> finish());

        // The first load starts before initListeners runs. That is harmless because those
        // listeners only act on clicks.
        requestUpdateData();
        initListeners();
    }

    private void initListeners() {
        // Opens the question page built from the loaded answer. The report passes 1 when the
        // answer's user_id equals the current user's id and 0 otherwise.
        mTvActionbarAnswerTitle.setOnClickListener(v -> {
            if (mAnswerBean != null) {
                QAInfo qaInfo = generateQuestionInfoBean();
                QuestionDetailMultiANSActivity.actionStart(QuestionAnswerDetailActivity.this, qaInfo);
                ReportHelper.QuestionReport.reportClickQuestionWithPage(mAnswerBean.user_id == GlobalInfo.mUserId ? 1 : 0,
                        mAnswerBean.question, mAnswerBean.question_id, String.valueOf(23));
            }

        });

        mTvActionbarAnswerNum.setOnClickListener(v -> {
            if (mAnswerBean != null) {
                QAInfo qaInfo = generateQuestionInfoBean();
                QuestionDetailMultiANSActivity.actionStart(QuestionAnswerDetailActivity.this, qaInfo);
            }
        });
    }

    @NonNull
    protected QAInfo generateQuestionInfoBean() {
        QAInfo qaInfo = new QAInfo();
        qaInfo.id = mAnswerBean.question_id;
        qaInfo.question = mAnswerBean.question;
        return qaInfo;
    }

    /**
     * Delivered on the main thread. Only the string "edit_ok" reloads the page, so the "answer_ok"
     * this class posts after a send does not trigger it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPost(String from) {
        if (!StringUtils.isEmpty(from)) {
            if (from.equals("edit_ok")) {
                requestUpdateData();
            }
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm
                = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void requestUpdateData() {
        // A zero offset makes the comment callback that follows the detail load treat its result
        // as a first page. It clears the list instead of appending.
        setOffset(0);
        mQuestionAnswerDetailModel.loadDetail(mAnswerId, getOffset(), PAGE_LIMIT, mQuestionAnswerlListener);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return 0;
    }

    @Override
    protected void loadMore() {
        // Paging waits until the detail has loaded. The offset is the number of rows already
        // shown; for example, after a full first page of 14 the next request starts at 14.
        if (mAnswerBean != null) {
            int offset = getOffset();
            LogUtil.debug("QuestionAnswerDetailActivity", "loadMore + offset + " + offset);
            mGetReplyModel.loadReplies(mAnswerId, curSortType, 2, offset, PAGE_LIMIT, mGetReplyListener);
        }
    }

    /**
     * Starts at 2 and is changed by the sort listener. It is sent with each comment request and
     * decides where a newly sent comment is inserted locally.
     */
    private int curSortType = 2;

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context ctx, ArrayList list) {
        // The detail callback calls bindData on this header, and this is the only place it is
        // created.
        mQuestionAnswerHeader = new QuestionAnswerHeader(this);
        mQuestionAnswerDetailAdapter = new QuestionAnswerCommentAdapter(ctx);
        mQuestionAnswerDetailAdapter.setHeader(mQuestionAnswerHeader);
        return mQuestionAnswerDetailAdapter;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    //发表评论回调
    private ReplyModel.SendReplyCallback mSendReplyListener = new ReplyModel.SendReplyCallback() {
        @Override
        public void onResult(boolean success, SendReplayResponse response, int errorCode) {
            // Cleared before the success check, so a failed send also re-enables the button.
            isSubmiting = false;
            if (success) {
                mEtReply.setText("");
                hideKeyboard();
                // Only subscribers that check for "answer_ok" react; this class's own onNewPost
                // ignores it.
                EventBus.getDefault().post(new String("answer_ok"));
                Toast.makeText(QuestionAnswerDetailActivity.this, "评论发表成功", Toast.LENGTH_SHORT).show();
                //手动添加一条评论记录到列表
                if (curSortType == 1) {
                    // For sort type 1 the new comment goes to the end of the list. If the list
                    // holds only the empty-state placeholder, the list is cleared first and the
                    // comment becomes the head row.
                    ArrayList mList = mQuestionAnswerDetailAdapter.getItems();
                    if (mList != null) {
                        ReplyInfoBean bean = new ReplyInfoBean();
                        bean.setText(mSubmitString);
                        bean.setHeadimg_url(GlobalInfo.mUserAvatarUrl);
                        bean.setNick_name(GlobalInfo.mUserName);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        bean.setCreate_time(sdf.format(new Date(System.currentTimeMillis())));
                        bean.setLike_num(0);
                        bean.setUser_id((int) GlobalInfo.mUserId);
                        bean.liked = 0;
                        if (mList.size() == 1 && mList.get(0) instanceof PlaceholderItem) {
                            bean.isHead = true;
                            mQuestionAnswerDetailAdapter.clearItems();
                        }

                        // Only the adapter's total changes here; the base-class total and offset
                        // are left as they were.
                        mQuestionAnswerDetailAdapter.total = mQuestionAnswerDetailAdapter.total + 1;
                        mQuestionAnswerDetailAdapter.addOrReplaceItem(bean);
                        // Scrolls toward the end of the list, where the new comment was added.
                        mRecyclerView.smoothScrollToPosition(mList.size());
                    }
                } else {
                    // For the other sort type the comment goes to the top as the new head row.
                    ArrayList mList = mQuestionAnswerDetailAdapter.getItems();
                    if (mList != null) {
                        ReplyInfoBean bean = new ReplyInfoBean();
                        bean.setText(mSubmitString);
                        bean.setHeadimg_url(GlobalInfo.mUserAvatarUrl);
                        bean.setNick_name(GlobalInfo.mUserName);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        bean.setCreate_time(sdf.format(new Date(System.currentTimeMillis())));
                        bean.setLike_num(0);
                        bean.setUser_id((int) GlobalInfo.mUserId);
                        bean.liked = 0;
                        bean.isHead = true;
                        // Replacing the placeholder resets the offset to 0, so the addOffset(1)
                        // below leaves it at 1. The total is not increased, because the
                        // placeholder had already set it to 1, which now matches the single real
                        // row.
                        if (mList.size() == 1 && mList.get(0) instanceof PlaceholderItem) {
                            mList.remove(0);
                            setOffset(0);
                        } else if (mList.size() > 0 && mList.get(0) instanceof ReplyInfoBean) {
                            ((ReplyInfoBean) mList.get(0)).isHead = false;
                            setTotalCnt(getTotalCnt() + 1);
                        }
                        mQuestionAnswerDetailAdapter.total = mQuestionAnswerDetailAdapter.total + 1;
                        mList.add(0, bean);
                        // Keeps the offset equal to the rows shown: 14 loaded plus this insert
                        // gives 15 for the next loadMore.
                        addOffset(1);
                        // Rebinds the whole list, so the inserted row, the shifted rows and
                        // the head flags redraw together.
                        mQuestionAnswerDetailAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ErrorCode.showErrorTips(errorCode, "提交失败");
            }
        }
    };

    /**
     * 分享
     */
    private void share() {
        // Nothing is shared until the detail has loaded and an answer id is known.
        if (mAnswerBean == null || StringUtils.isEmpty(mAnswerId)) {
            return;
        }

        String shareUrl = ShareDialog.buildAnswerUrl(mAnswerId);
        String shareTitle = "【万事屋】 " + mAnswerBean.question + "【" +
                mAnswerBean.nick_name + "的回答 · " + mAnswerBean.like_num + "赞】";

        // Caps the title at 40 characters; a 55-character title keeps its first 40, and a shorter
        // one is unchanged.
        shareTitle = shareTitle.substring(0, shareTitle.length() > 40 ? 40 : shareTitle.length());
        String answer = mAnswerBean.answer;
        // The answer text is capped to 40 characters the same way and used as the share
        // description.
        answer = answer.substring(0, answer.length() > 40 ? 40 : answer.length());
        mShareDialog.showShare(shareTitle, answer, "https://static.example/images/logo.jpg", shareUrl);

        ReportHelper.reportClickShareSimple(23, "",
                "", mAnswerBean.id, mAnswerBean.answer, 5);
    }

    //评论列表加载回调
    private ReplyListLoader.ReplyCallback mGetReplyListener = new ReplyListLoader.ReplyCallback() {
        @Override
        public void onResult(boolean success, GetReplyResponse replyModel) {
            // A missing response counts as failure and goes to onLoadCompleted(true) with the list
            // untouched.
            if (success && replyModel != null) {
                onLoadCompleted(false);
                ArrayList<ReplyInfoBean> replyInfoBeanList = replyModel.vec_info;
                LogUtil.debug("QuestionAnswerDetailActivity","response + lastdata + " + (replyModel.base_res != null ? replyModel.getBase_res().getLatest_data() : null));
                //刷新或第一页加载
                if (getOffset() == 0) {
                    // No total, or a total of 0, shows the empty state: one PlaceholderItem, with
                    // total and offset both 1 so they match the one row in the list.
                    if (replyModel.base_res == null || replyModel.base_res.db_param == null ||
                            replyModel.base_res.db_param.getTotal() == 0) {
                        //添加一个占位item用于显示空布局
                        mListViewAdapter.clearItems();
                        setTotalCnt(1);
                        setOffset(1);
                        mListViewAdapter.addOrReplaceItem(new PlaceholderItem());
                    } else {
                        setTotalCnt(replyModel.base_res.db_param.getTotal());
                        mQuestionAnswerDetailAdapter.total = replyModel.base_res.db_param.getTotal();
                        // Reinstalled on every non-empty first page. Choosing a sort clears the
                        // list, resets the offset and reloads from 0. Type 1 selects sort 1, and
                        // any other type falls back to 2.
                        mQuestionAnswerDetailAdapter.sortClickListener = new QuestionAnswerCommentAdapter.SortClickListener() {
                            @Override
                            public void onSortSelected(int type) {
                                mQuestionAnswerDetailAdapter.clearItems();
                                if (mAnswerBean != null) {
                                    setOffset(0);
                                    if (type == 1) {
                                        curSortType = 1;
                                        mGetReplyModel.loadReplies(mAnswerId, curSortType, 2, 0, PAGE_LIMIT, mGetReplyListener);
                                    } else {
                                        curSortType = 2;
                                        mGetReplyModel.loadReplies(mAnswerId, curSortType, 2, 0, PAGE_LIMIT, mGetReplyListener);
                                    }
                                }
                            }
                        };
                        mListViewAdapter.clearItems();

                        if (replyInfoBeanList != null) {
                            if (replyInfoBeanList.size() > 0) {
                                // Only the first comment of a first page is flagged as the head
                                // row.
                                replyInfoBeanList.get(0).isHead = true;
                            }
                            mListViewAdapter.appendItems(replyInfoBeanList);
                            // Advances the offset by the rows received; for example, 14 rows move
                            // it from 0 to 14.
                            addOffset(replyInfoBeanList.size());
                        } else {
                            //添加一个占位item用于显示空布局
                            mListViewAdapter.clearItems();
                            setTotalCnt(1);
                            setOffset(1);
                            mListViewAdapter.addOrReplaceItem(new PlaceholderItem());
                        }
                    }
                } else {
                    // Later pages append only when the response has a comment list. The total is
                    // refreshed from the server on each page.
                    if (replyInfoBeanList != null) {
                        setTotalCnt(replyModel.base_res.db_param.getTotal());
                        mQuestionAnswerDetailAdapter.total = replyModel.base_res.db_param.getTotal();
                        mListViewAdapter.appendItems(replyInfoBeanList);
                        addOffset(replyInfoBeanList.size());
                    }
                }
            } else {
                onLoadCompleted(true);
            }
        }
    };

    //详情加载回调
    private QuestionAnswerDetailModel.DetailCallback mQuestionAnswerlListener =
            new QuestionAnswerDetailModel.DetailCallback() {
                @Override
                public void onResult(boolean success, QuestionAnswerDetailResponse answerResponse) {

                    LogUtil.debug("onQuestionDetailCallback", "in");

                    // Failure covers an unsuccessful call, a null response, a null qa_info, or
                    // qa_info with an empty id.
                    if (!success || answerResponse == null || (answerResponse.qa_info == null ||
                            StringUtils.isEmpty(answerResponse.qa_info.id))) {
                        // On failure, the top bar, the reply bar and the list are hidden and only
                        // the empty area with its back button stays visible.
                        onLoadCompleted(true);
                        topBarArea.setVisibility(View.GONE);
                        mRlEmptyArea.setVisibility(View.VISIBLE);
                        mLlOp.setVisibility(View.GONE);
                        mPtrList.setVisibility(View.GONE);
                    } else {
                        QAInfo qaInfo = answerResponse.qa_info;
                        // From here on, sending, sharing, paging and the title clicks are enabled.
                        mAnswerBean = qaInfo;
                        if (qaInfo != null) {
                            // Overwrites the server id with the requested id, so sharing and
                            // reports use the id this page was opened with.
                            qaInfo.id = mAnswerId;
                            if (!StringUtils.isEmpty(qaInfo.create_time) && qaInfo.create_time.length() > 0) {
                                String result = StringUtils.formatTime(qaInfo.create_time);
                                // The raw create time is replaced in place by the formatted string
                                // that the header shows.
                                qaInfo.create_time = result;
                            }
                            //评论列表加载
                            mGetReplyModel.loadReplies(mAnswerId, curSortType, 2, getOffset(), PAGE_LIMIT, mGetReplyListener);
                            mQuestionAnswerHeader.bindData(qaInfo);
                            mTvActionbarAnswerNum.setText(answerResponse.answer_num + "个回答");
                            mLlActionbarNumArea.setVisibility(View.VISIBLE);
                            String title = qaInfo.question;
                            if (StringUtils.isEmpty(title)) {
                                // Falls back to a fixed title when the answer has no question
                                // text.
                                title = "回答详情";
                            }
                            mTvActionbarAnswerTitle.setText(title);
                            // Replaces the plain text set just above with the parsed, linkified
                            // version of the same title.
                            mTvActionbarAnswerTitle.setText(TextLinkifier.linkify(AppContext.getContext(),
                                    ContentParser.parse(title), mTvActionbarAnswerTitle, null));
                        }
                    }
                }
            };
}
