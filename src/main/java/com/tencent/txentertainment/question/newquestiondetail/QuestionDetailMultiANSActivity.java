/*
 * Shows one question with a paged list of its answers, loading pages through a
 * QuestionListPresenter whose listener fills the header, the top bar and the adapter. The base
 * list activity keeps an offset that drives paging: a first-page request resets it to zero, and
 * each page of results advances it by the number of answers received. A first page also replaces
 * the question bean with the server's copy, which the follow, answer and share actions then read.
 * EventBus messages about edits, new answers and deletions reload from offset zero, and so do
 * likes that arrive while the page is not resumed. The bottom follow button sends a chase or
 * unchase call, and its result flips the button's label and icon.
 */
package com.tencent.txentertainment.question.newquestiondetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListActivity;
import com.tencent.parser.ContentParser;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PushDialogHelper;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionAnswerlistBean;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.model.LikeAction;
import com.tencent.txentertainment.model.NameHolder;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.resolver.response.NewQuestionDetailResponse;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.searchpage.SearchActivity;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.uicomponent.SearchBarView;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.ThrottleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问题详情列表
 */
public class QuestionDetailMultiANSActivity extends PtrListActivity {

    /**
     * Page size for every loadQuestions call; the offset advances by the count actually returned,
     * not by this value.
     */
    private static final int PAGE_LIMIT = 7;
    /**
     * Extra key under which actionStart stores the serialized QuestionBean that onInitView reads
     * back.
     */
    private static final String INTENT_QUESTION_BEAN = "intent_question_bean";

    private QuestionListPresenter mNewQuestionDetailModel;
    private NewQuestionDetaiHeader mQuestionDetaiHeader;
    private QuestionDetailAdapter mQuestionDetailAdapter;

    /**
     * Sort passed to each loadQuestions call; it starts as SORT_TYPE_PRISE and only the header's
     * sort listener changes it.
     */
    private int commentSortType = QuestionListPresenter.SORT_TYPE_PRISE;

    /**
     * Starts as the bean from the launch intent and is replaced by the server's copy when a first
     * page arrives; its id keys every load, follow and share.
     */
    private QuestionBean mQuestionBean;
    private ShareDialog mShareDialog;
    private SearchBarView mTopSearchBar;
    private IconFontTextView mIftvQuestionShare;

    private ImageView ivTopAnswerHear;
    private TextView tvTopAnswerNameA;
    private View topBarArea;
    private View mRlEmptyArea;
    private View mPtrList;
    private View mBtnJump;

    /**
     * 底部追问功能按钮
     */
    private LinearLayout mChaseQuestion;
    /**
     * 追问问题/已追问
     */
    private TextView mChaseQuestionText;

    /**
     * 追问问题/已追问的图标
     */
    private IconFontTextView mChaseQuestionIcon;


    /**
     * 底部浮层包裹层
     */
    private LinearLayout mllFloatBottomWrapper;

    /**
     * 我要回答
     */
    private LinearLayout mWantAnswer;

    /**
     * True between onResume and onStop; onNewPostLike reloads only while it is false.
     */
    private Boolean isResume = false;


    /**
     * Adds NEW_TASK when the context is not an Activity, because the platform refuses to start an
     * activity from a non-Activity context without that flag.
     */
    public static void actionStart(Context context, QuestionBean questionBean) {
        Intent intent = new Intent(context, QuestionDetailMultiANSActivity.class);
        intent.putExtra(INTENT_QUESTION_BEAN, questionBean);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Marks type 0 when the question's author is the current user and 1 otherwise; the same rule
     * is applied again when the first page loads.
     */
    public static void actionStart(Context context, QAInfo qaInfo) {
        QuestionBean questionBean = new QuestionBean(qaInfo);
        questionBean.type = (qaInfo.user_id == GlobalInfo.mUserId) ? 0 : 1;
        actionStart(context, questionBean);
    }

    /**
     * Builds a bean holding only the id, in both id fields; the rest of the question is filled in
     * from the first page response.
     */
    public static void actionStart(Context context, String questionId) {
        QuestionBean questionBean = new QuestionBean();
        questionBean.id = questionId;
        questionBean.question_id = questionId;
        actionStart(context, questionBean);
    }

    /**
     * Creates the header as well as the adapter; onInitView dereferences mQuestionDetaiHeader, so
     * it depends on this having run first.
     */
    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList items) {
        mQuestionDetaiHeader = new NewQuestionDetaiHeader(this);
        mQuestionDetailAdapter = new QuestionDetailAdapter(context);
        mQuestionDetailAdapter.setHeader(mQuestionDetaiHeader);
        return mQuestionDetailAdapter;
    }


    /**
     * No item decorations or item click listeners are supplied; both hooks return null.
     */
    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    public void onRetryBtnClick(View view) {
        // Retry reloads from offset zero.
        requestUpdateData();
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_question_multi_ans_detail;
    }

    @Override
    protected void onInitView() {
        if (getIntent() != null) {
            mQuestionBean = (QuestionBean) getIntent().getSerializableExtra(INTENT_QUESTION_BEAN);
            // Clears the picture URL on the passed bean before the header is built from it.
            mQuestionBean.setPic_url("");
        }

        mShareDialog = new ShareDialog(this);
        mQuestionDetaiHeader.setData(QuestionBean.covertQAInfoToQuestionBean(mQuestionBean));
        mQuestionDetaiHeader.setCommentSorted(commentSortType);
        mQuestionDetaiHeader.sortClickListener = new NewQuestionDetaiHeader.OnSortClickListener() {
            @Override
            public void onSortSelected(int sortType) {
                // Changing the sort restarts paging: the offset goes back to zero and the list is
                // emptied before the first page is requested in the new order, so answers from the
                // old order are not mixed in.
                commentSortType = sortType;
                setOffset(0);
                mQuestionDetailAdapter.clearItems();
                String id = mQuestionBean.id;
                mNewQuestionDetailModel.loadQuestions(id, commentSortType, getOffset(), PAGE_LIMIT);

            }
        };
        mNewQuestionDetailModel = new QuestionListPresenter();
        // The listener is set before requestUpdateData below, so every result reaches
        // onListResult.
        mNewQuestionDetailModel.setListener(mNewQuestionDetailListener);

        mTopSearchBar = (SearchBarView) findViewById(R.id.top_search_bar);
        mTopSearchBar.setHint("搜索更多内容");
        mIftvQuestionShare = (IconFontTextView) findViewById(R.id.iftv_question_share);
        mIftvQuestionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mQuestionBean != null) {
                    share();
                }
            }
        });


        // The search bar stays hidden even though initListeners still wires its listener.
        mTopSearchBar.setVisibility(View.GONE);
        initListeners();
        requestUpdateData();

        // The guard matters because EventBus rejects a second register call for the same
        // subscriber; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ivTopAnswerHear = (ImageView) findViewById(R.id.ivTopAnswerHear);
        tvTopAnswerNameA = (TextView) findViewById(R.id.tvTopAnswerNameA);
        topBarArea = findViewById(R.id.topBarArea);
        mRlEmptyArea = findViewById(R.id.rl_empty_area);
        mPtrList = findViewById(R.id.mPtrList);

        mBtnJump = findViewById(R.id.mBtnJump);

        mBtnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //*************追问和我要作答功能
        //追问问题的按钮
        mChaseQuestion = (LinearLayout) findViewById(R.id.ll_chase_question);
        //底部两个按钮整个ui的包裹容器
        mllFloatBottomWrapper = (LinearLayout) findViewById(R.id.ll_float_bottom_wrapper);
        //"追问"icon的布局
        mChaseQuestionIcon = (IconFontTextView) findViewById(R.id.iftv_chase_question_icon);
        //“已追问”或者“已关注”的文字ui
        mChaseQuestionText = (TextView) findViewById(R.id.tv_chase_question_text);
        mChaseQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //上报使用
                FromTypeBean bean = new FromTypeBean();
                // The report runs before the login check, so taps by tourists are reported too;
                // its flag is true when the tap is a follow, that is, when wanted is not 1.
                bean.setFromName(mQuestionBean.question);
                bean.setFromType(17);
                bean.setFromId(mQuestionBean.id);


                ReportEvents.QuestionReport.reportFollowQuestion(mQuestionBean.id, mQuestionBean.question, mQuestionBean.wanted == 1 ? false : true, bean);



                // Tourists are sent to login. Otherwise wanted 1 means the question is already
                // followed, so the tap requests UNCHASE, and any other value requests CHASE;
                // onPraiseResult then updates wanted and the button.
                if(GlobalInfo.getAuthType() == AuthType.Tourist) {
                    LoginReceiver.requestLogin();
                } else {
                    if(mQuestionBean != null) {
                        mNewQuestionDetailModel.praiseQuestion(mQuestionBean.id, (mQuestionBean.wanted == 1) ? OpYszMessager.OpType.UNCHASE : OpYszMessager.OpType.CHASE);
                    }
                }

            }
        });

        //我要作答/已作答
        mWantAnswer = (LinearLayout) findViewById(R.id.ll_want_answer);
        mWantAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToAnswer();
            }
        });




    }

    /**
     * Uses the same login gate as the follow button; the report's last argument is 0 when the
     * current user asked the question and 1 otherwise.
     */
    protected void clickToAnswer() {
        if(GlobalInfo.getAuthType() == AuthType.Tourist) {
            LoginReceiver.requestLogin();
        } else {
            if(mQuestionBean != null) {
                PublishAnswerActivity.actionStartForPublish(getOnResumeActivity(), mQuestionBean.id);
                //上报
                ReportHelper.reportWantAnswerClick(String.valueOf(32), mQuestionBean.id, mQuestionBean.question,
                        mQuestionBean.uid == GlobalInfo.mUserId ? 0 : 1);
            }
        }
    }

    private void requestUpdateData() {
        // Reloads the first page: resetting the offset to zero makes onListResult take its
        // first-page branch, which rebuilds the header and replaces the list. Does nothing while
        // no question bean is held.
        if (mQuestionBean != null) {
            setOffset(0);
            String id = mQuestionBean.id;
            mNewQuestionDetailModel.loadQuestions(id, commentSortType, getOffset(), PAGE_LIMIT);
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // Requests the next page from the current offset, which onListResult advanced by the
        // answers already appended; after a full first page of 7, for example, the call asks for
        // offset 7 with limit 7.
        String id = mQuestionBean.id;
        mNewQuestionDetailModel.loadQuestions(id, commentSortType, getOffset(), PAGE_LIMIT);
    }

    @Override
    protected String getPageName() {
        return "QuestionDetailMultiANSActivity";
    }



    private void initListeners() {
        mTopSearchBar.setSearchBarListener(new SearchBarView.SearchListener() {
            @Override
            public void onClear(View v) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event, String strText) {

                // Only the editor action searches; clear and text-change callbacks do nothing.
                requestSearchResult(strText);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewEdit(String s) {
        // Only the strings edit_ok and answer_ok trigger a reload; an empty or any other message
        // is ignored.
        if(StringUtils.isEmpty(s)) {
            return ;
        }

        if(s.equals("edit_ok")) {
            requestUpdateData();
        } else if(s.equals("answer_ok")) {
            requestUpdateData();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewDelete(NameHolder nameHolder) {
        // Any NameHolder event reloads from offset zero.
        requestUpdateData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPostLike(LikeAction action) {
        // Reloads only when the activity is not between onResume and onStop, which includes the
        // time before the first onResume.
        if(!isResume) {
            requestUpdateData();
        }

    }


    public void requestSearchResult(String strText) {
        // Empty text opens nothing.
        if (!StringUtils.isEmpty(strText)) {
            SearchActivity.actionStart(QuestionDetailMultiANSActivity.this, strText, 99);
        }
    }


    /**
     * Receives both answer pages and follow results from the presenter; each page result reads
     * getOffset to tell a first page (offset 0) from a later one.
     */
    private QuestionListPresenter.Listener mNewQuestionDetailListener = new QuestionListPresenter.Listener() {

        @Override
        public void onListResult(boolean success, NewQuestionDetailResponse result) {

            LogUtil.debug("QuestionDetailMultiANSActivity", "in");

            // On a first-page failure the top bar, list and bottom bar are hidden and the empty
            // area is shown; a failed later page only completes the loading state.
            if (!success || result == null) {//数据错误或者没取到数据，使用空白页面
                if (getOffset() != 0) {
                    onLoadCompleted(false);
                    return;
                }
                //隐藏标题栏
                topBarArea.setVisibility(View.GONE);
                mRlEmptyArea.setVisibility(View.VISIBLE);
                mPtrList.setVisibility(View.GONE);
                mllFloatBottomWrapper.setVisibility(View.GONE);
                return;
            } else {
                mllFloatBottomWrapper.setVisibility(View.VISIBLE);
            }

            onLoadCompleted(false);


            // First page: the bean, the header and the top bar are rebuilt from question_info
            // before the answers replace the list.
            if (getOffset() == 0) {

                if (result.question_info != null) {

                    QAInfo qaInfo = result.question_info;

                    QuestionBean questionBean = new QuestionBean(qaInfo);
                    // From here on, the follow, answer and share actions use the server's copy of
                    // the question, including its wanted flag.
                    mQuestionBean = questionBean;
                    //type 为非0时代表关注的问题
                    mQuestionBean.type = qaInfo.user_id == GlobalInfo.mUserId ? 0 : 1;

                    resolveChaseQuestionUI(questionBean.wanted == 1);

                    mQuestionDetaiHeader.setData(qaInfo);
                    final QAInfo finalQaInfo = qaInfo;
                    // The avatar and the name in the top bar share one throttled listener, which
                    // reports the tap and opens the asker's profile page.
                    ThrottleClickListener answerClickListener = new ThrottleClickListener() {
                        @Override
                        protected void onThrottledClick(View v) {
                            FromTypeBean fromTypeBean = new FromTypeBean();
                            fromTypeBean.setFromName(finalQaInfo.question);
                            fromTypeBean.setFromType(17);
                            fromTypeBean.setFromId(finalQaInfo.id);

                            ReportEvents.UserReport.reportClickUser(String.valueOf(32), String.valueOf(finalQaInfo.user_id), finalQaInfo.nick_name, fromTypeBean, 0);
                            OtherPcActivity.actionStart(QuestionDetailMultiANSActivity.this, finalQaInfo.user_id);
                        }
                    };
                    ivTopAnswerHear.setOnClickListener(answerClickListener);
                    tvTopAnswerNameA.setOnClickListener(answerClickListener);
                    if (result.base_res != null && result.base_res.db_param != null) {
                        mQuestionDetaiHeader.setCommentNum(result.base_res.db_param.getTotal());
                    }
                    mQuestionDetaiHeader.setCommentSorted(commentSortType);

                    if (ivTopAnswerHear != null) {
                        ImageLoader.loadCircleImage(AppContext.getContext(), PhotosUrlUtils.getSizedUrl(qaInfo.headimg_url, PhotosUrlUtils.Size.SMALL), ivTopAnswerHear, R.drawable.default_head_circle);
                    }

                    if (tvTopAnswerNameA != null && !StringUtils.isEmpty(qaInfo.nick_name)) {

                        String nick_name = qaInfo.nick_name;
                        int length = nick_name.length();

                        // A name longer than 13 characters keeps its first 13 plus an ellipsis: a
                        // 20-character name shows 13 characters, then "...", then 的问题.
                        if(length > 13) {
                            nick_name = nick_name.substring(0, 13) + "...";
                        }

                        String nameText = nick_name + "的问题";
                        tvTopAnswerNameA.setText(nameText);
                    }

                    // An empty id hides the top bar and the list, but the bottom bar stays visible
                    // because it was already shown for this successful result.
                    if (StringUtils.isEmpty(qaInfo.id)) {//问题id是空的，使用空白页面
                        //隐藏标题栏
                        topBarArea.setVisibility(View.GONE);
                        mRlEmptyArea.setVisibility(View.VISIBLE);
                        mPtrList.setVisibility(View.GONE);
                    }
                }


                // A non-zero total sets the count that limits loading more; the list is then
                // cleared and the first page appended, which moves the offset from 0 to the answer
                // count, for example 7 of a total of 20.
                if (result.base_res != null && result.base_res.db_param != null && result.base_res.db_param.getTotal() != 0){
                    //获取数据，用于决定是否能够加载更多
                    setTotalCnt(result.base_res.db_param.getTotal());
                    mListViewAdapter.clearItems();

                    if (result.answer_list != null) {
                        ArrayList<QuestionAnswerlistBean> answer_list = ((ArrayList<QuestionAnswerlistBean>)result.answer_list);
                        mListViewAdapter.appendItems(answer_list);
                        addOffset(answer_list.size());
                    }

                } else {
                    // Total and offset are both set to 1, so the loaded count already matches the
                    // total, and the list holds only the placeholder row.
                    mListViewAdapter.clearItems();
                    setTotalCnt(1);//只会加载一次
                    setOffset(1);//offset置为1，用于告知ViewAdapter不要让其再加载更多
                    //显示空白列表条目
                    mQuestionDetailAdapter.addOrReplaceItem(new PlaceholderItem());
                }


            } else {

                // Later pages only append, advancing the offset by the number of answers received;
                // a null list leaves the offset unchanged.
                if (result.answer_list != null) {
                    ArrayList<QuestionAnswerlistBean> answer_list = ((ArrayList<QuestionAnswerlistBean>)result.answer_list);
                    mListViewAdapter.appendItems(answer_list);
                    addOffset(answer_list.size());
                }


            }
        }

        @Override
        public void onPraiseResult(boolean success, int action) {
            // The failure text stays unless the call succeeded. On success the push prompt check
            // runs, and then the label, the icon and the wanted flag follow the action that was
            // sent: CHASE gives 1 and UNCHASE gives 0.
            String toast = "操作失败";
            if(success) {
                PushDialogHelper helper = new PushDialogHelper();
                helper.checkAndShowPush(QuestionDetailMultiANSActivity.this, "KEY_HOUSE_ATTENTION_QUESTION");
                toast = action == OpYszMessager.OpType.CHASE ? "关注成功" : "取消关注成功";


                resolveChaseQuestionUI(action == OpYszMessager.OpType.CHASE);
                mQuestionBean.wanted = action == OpYszMessager.OpType.CHASE ? 1 : 0;
            }

            Toast.makeText(QuestionDetailMultiANSActivity.this, toast, Toast.LENGTH_SHORT).show();
        }

    };


    public void share() {
        // Does nothing without a question id.
        if (mQuestionBean == null || StringUtils.isEmpty(mQuestionBean.id)) {
            return;
        }


        String url = ShareDialog.buildQuestionUrl(mQuestionBean.id);

        // The title is the prefix plus the question, parsed, passed through unescapeHtml and cut to at most
        // 40 characters: a 55-character result keeps its first 40.
        String title = "【万事屋】 " + mQuestionBean.question;
        title = StringEscapeUtils.unescapeHtml(ContentParser.parse(title));
        title = title.substring(0, title.length() > 40 ? 40 : title.length());

        // The description gets the same parsing, unescaping and 40-character cut, applied to the
        // question alone without the prefix.
        String desc = StringEscapeUtils.unescapeHtml(ContentParser.parse(mQuestionBean.question));
        desc = desc.substring(0, desc.length() > 40 ? 40 : desc.length());

        mShareDialog.showShare(title, desc, "https://static.example/images/logo.jpg", url);
        ReportHelper.reportClickShareSimple(32, "", "", mQuestionBean.id, mQuestionBean.question, 17);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives events posted through the
        // default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume and cleared in onStop, so a like posted while this page is
        // stopped leads to a reload.
        isResume = true;
        super.onResume();

        ReportHelper.QuestionReport.reportExposeQuestionPage();
    }

    @Override
    protected void onStop() {
        isResume = false;
        super.onStop();
    }


    /**
     * 重新设置追问按钮的状态
     */
    private void resolveChaseQuestionUI(boolean isChased) {

        //如果追过问题了，则点击可以取消
        if(isChased){
            // The label and the icon are set together from the same flag; callers pass wanted == 1
            // when a page loads and the sent action when a follow result arrives.
            mChaseQuestionText.setText("已关注");
            //如果没追过问题了，则点击可以追问
        }else{
            mChaseQuestionText.setText("关注问题");
        }


        //更换icon图标
        mChaseQuestionIcon.setText(isChased ? getResources().getString(R.string.fg_parise_solid) : getResources().getString(R.string.fg_parise_hollow));
    }


}
