/*
 * Shows a horizontal strip of fan questions, some answered and some not, for one item, with an
 * empty state that invites the user to ask. setData chooses between the empty and content states
 * and fills the adapter. The check-all link appears only when at least six questions exist. Each
 * card reports exposure when it attaches, opens the question detail on tap, and lets signed-in
 * users follow or unfollow an unanswered question. Several handlers cast the view's context to
 * Activity or FragmentActivity, so the view must be hosted directly in such an activity.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.login.AuthType;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PushDialogHelper;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.contentdetail.house.ContentHouseMoreActivity;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionListPresenter;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.view.RichTextView;
import com.tencent.view.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FansFocusView extends FrameLayout {
    private SpeedRecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private TextView askView;
    private FocusAdapter adapter;
    private String itemId;
    private String title;
    private ContentDetailTitleView titleBar;
    private LinearLayout checkAllLayout;
    private int itemType;
    private QuestionListPresenter questionPresenter = new QuestionListPresenter();

    /**
     * A null or empty list shows the empty state. Otherwise the content is shown and the check-all
     * link is set: with 5 items it is INVISIBLE, keeping its space, and with 6 or more it is
     * VISIBLE. That line must come after showContent, which makes the link visible
     * unconditionally.
     */
    public void setData(List<QAInfo> beans) {
        if (beans == null || beans.isEmpty()) {
            showEmpty();
        } else {
            showContent();
            adapter.setQuestions(beans);
            checkAllLayout.setVisibility(beans.size() < 6? View.INVISIBLE: View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemId(String itemId){
        this.itemId = itemId;
    }
    /**
     * An item type of 2 gives the drama-fan heading, and any other value gives the movie-fan
     * heading.
     */
    public void setItemType(int itemType){
        this.itemType = itemType;
        if(titleBar != null)
            titleBar.setTitle(itemType == 2? "剧迷在关注": "影迷在关注");
    }

    public FansFocusView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FansFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.content_fans_focus_view, null, false);
        recyclerView = root.findViewById(R.id.rc_focus);
        emptyLayout = root.findViewById(R.id.mRlEmpty);
        // The empty area and the ask button behave the same way. Guests are asked to log in, while
        // signed-in users open the answer-publishing screen for itemId and title. The click is
        // reported in both cases.
        emptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalInfo.getAuthType() == AuthType.Tourist) {
                    LoginReceiver.requestLogin();
                } else {
                    PublishAnswerActivity.actionStartForTM((Activity) getContext(), itemId,title);
                }
                ReportHelper.reportWantAskClick();
            }
        });
        askView = root.findViewById(R.id.mTvAsk);
        askView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalInfo.getAuthType() == AuthType.Tourist) {
                    LoginReceiver.requestLogin();
                } else {
                    PublishAnswerActivity.actionStartForTM((Activity) getContext(), itemId,title);
                }
                ReportHelper.reportWantAskClick();
            }
        });
        titleBar = root.findViewById(R.id.title_bar);
        adapter = new FocusAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dp2px(9.6f)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports a slide only once scrolling settles, so one fling produces one event
                // rather than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ReportEvents.DetailReport.reportSlideAction();
                }
            }
        });
        checkAllLayout = root.findViewById(R.id.mLlCheckAll);
        checkAllLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list screen for this item.
                ContentHouseMoreActivity.actionStart((Activity) getContext(), itemId, title);
                ReportEvents.DetailReport.reportClickAllButton(itemId, title);
            }
        });
        addView(root);
    }

    /**
     * The empty state also hides the ask button and the check-all link, since the empty area
     * itself takes asks.
     */
    public void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        askView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        checkAllLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        askView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        checkAllLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Feeds question cards to the strip and sends exposure and click reports for them.
     */
    private class FocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<QAInfo> questions = new ArrayList<>();

        /**
         * The adapter keeps its own list, but the QAInfo objects are the caller's, so the follow
         * toggle below changes them in place.
         */
        public void setQuestions(List<QAInfo> data) {
            questions.clear();
            questions.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_fans_focus_item, parent, false);
            return new FocusViewHolder(view);
        }

        /**
         * Sends an exposure report each time a card enters the window, including re-entry after
         * scrolling. The id defaults to question_id, falling back to id when question_id is empty.
         * When both question and answer are present, from becomes "2" and question_id is used as
         * the id.
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            int position = holder.getAdapterPosition();
            QAInfo questionInfo = questions.get(position);
            String from = "1";
            String questionId = StringUtils.isEmpty(questionInfo.question_id)? questionInfo.id: questionInfo.question_id;
            if(!StringUtils.isEmpty(questionInfo.question) && !StringUtils.isEmpty(questionInfo.answer))
            {
                from = "2";
                questionId = questionInfo.question_id;
            } else if(!StringUtils.isEmpty(questionInfo.question))
            {
                from = "1";
            }
            ReportEvents.DetailReport.reportExposeWswFeeds(String.valueOf(8),questionId, from, questionInfo.question);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions outside the list and null entries leave the holder as it was.
            if(CollectionUtils.isIndexOutOfBounds(position,questions))return;
            QAInfo info = questions.get(position);
            if(info == null)return;
            FocusViewHolder focusViewHolder = (FocusViewHolder) holder;
            // Only unanswered questions get the follow button. A wanted value of 1 shows the
            // unfollow label, and any other value shows the follow label.
            if (StringUtils.isEmpty(info.answer)) {
                focusViewHolder.answerText.setText("暂时没有人回答");
                focusViewHolder.focusButton.setVisibility(View.VISIBLE);
                focusViewHolder.focusButton.setText(info.wanted == 1?"取消关注":"关注问题");
            } else {
                focusViewHolder.answerText.setText(info.answer);
                focusViewHolder.focusButton.setVisibility(View.GONE);
            }
            focusViewHolder.questionText.setText(info.question);
            // The hot badge shows for any non-zero hotest value.
            focusViewHolder.dingLayout.setVisibility(info.hotest == 0? View.GONE: View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return questions == null || questions.isEmpty() ? 0 : questions.size();
        }


        private class FocusViewHolder extends RecyclerView.ViewHolder {
            RichTextView answerText;
            RichTextView questionText;
            FrameLayout dingLayout;
            TextView focusButton;
            LinearLayout container;

            public FocusViewHolder(View itemView) {
                super(itemView);
                questionText = itemView.findViewById(R.id.mTvQuestion);
                dingLayout = itemView.findViewById(R.id.mFlDing);
                answerText = itemView.findViewById(R.id.mTvAnswer);
                focusButton = itemView.findViewById(R.id.mTvFocusQuestion);
                // The three report calls run before the login check, so guests generate them too.
                // The follow report gets wanted != 1, meaning the tap is a follow.
                focusButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QAInfo info = questions.get(getAdapterPosition());
                        FromTypeBean fromTypeBean = new FromTypeBean();
                        fromTypeBean.setFromName(info.question);
                        fromTypeBean.setFromType(3);
                        fromTypeBean.setFromId(info.id);
                        ReportEvents.QuestionReport.reportFollowQuestionOnPage(String.valueOf(8), info.id, info.question
                                , info.wanted != 1, fromTypeBean);
                        ReportEvents.QuestionReport.reportClickQuestionFrom(info, 8, itemId, title, "3");
                        ReportEvents.DetailReport.reportClickWswFeeds(String.valueOf(8),info.id,"1",info.question,"0");

                        // Guests only get a login request, and the follow state stays unchanged.
                        if (GlobalInfo.getAuthType() == AuthType.Tourist)
                            LoginReceiver.requestLogin();
                        else if (info != null) {
                            // The push prompt check runs only when a question goes from
                            // not-followed to followed.
                            if(info.wanted == 0) {
                                new PushDialogHelper().checkAndShowPush((FragmentActivity)getContext(), "KEY_HOUSE_ATTENTION_QUESTION");
                            }
                            questionPresenter.praiseQuestion(info.id, info.wanted == 1? OpYszMessager.OpType.UNCHASE: OpYszMessager.OpType.CHASE);
                            // The local flag and label flip right after the request is sent,
                            // without waiting for a result. For example, wanted 0 sends CHASE,
                            // becomes 1 and shows the unfollow label.
                            info.wanted = info.wanted == 1? 0: 1;
                            focusButton.setText(info.wanted == 1?"取消关注":"关注问题");
                        }
                    }
                });
                container = itemView.findViewById(R.id.mLlContainer);
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QAInfo info = questions.get(getAdapterPosition());
                        String from = "1";
                        // Uses the same id and from rules as the exposure report, so click and
                        // exposure events for a card carry the same values.
                        String questionId = StringUtils.isEmpty(info.question_id)? info.id: info.question_id;
                        if(!StringUtils.isEmpty(info.question) && !StringUtils.isEmpty(info.answer))
                        {
                            from = "2";
                            questionId = info.question_id;
                        } else if(!StringUtils.isEmpty(info.question))
                        {
                            from = "1";
                        }
                        ReportEvents.QuestionReport.reportClickQuestionFrom(info, 8, itemId, title, "3");
                        ReportEvents.DetailReport.reportClickWswFeeds(String.valueOf(8),questionId,from,info.question,"0");
                        QuestionDetailMultiANSActivity.actionStart(getContext(), questions.get(getAdapterPosition()));
                    }
                });
            }
        }
    }
}
