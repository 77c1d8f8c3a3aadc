/*
 * Shows one question-or-answer search result. bindData stores the bean in houseInfo and switches
 * between the answer-count view and the answer-text view according to the bean's type. Taps on the
 * question text or on the container both go to onItemClick, which sends the click reports and
 * opens the question or answer detail screen. isQuestionType is always tested before isAnswerType,
 * so a bean with type 1 is treated as a question even when its answer text is set. The two divider
 * methods choose which of the two separator views appears under the row.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.SearchHouseInfoBean;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.view.RichTextView;
import com.tencent.view.CustomToast;
import com.tencent.utils.StringUtils;

public class SearchHouseItemList  extends BaseWidgetView<SearchHouseInfoBean> {
    private LinearLayout llContainer;
    private RichTextView tvQuestion;
    private RichTextView tvAnswer;
    private TextView tvAnswerNum;
    public View mDiver;
    public View mDiver1;
    private LinearLayout llTags;
    private TextView tvTag;
    /**
     * Sent as a string with every click report; this class never assigns it, so it stays 0 unless
     * a caller sets it.
     */
    public int pageId;
    /**
     * Bean from the last bindData call; it is null until then, and the click path and both type
     * checks read it.
     */
    private  SearchHouseInfoBean houseInfo;


    public SearchHouseItemList(@NonNull Context context) {
        super(context);
    }

    public SearchHouseItemList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindViews(Context context, View view) {
        tvQuestion = (RichTextView) view.findViewById(R.id.mTvQuestionTxt);
        // Tapping the question text runs the same onItemClick as the container listener returned
        // by getOnClickLister.
        tvQuestion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        tvAnswer = (RichTextView) view.findViewById(R.id.mTvAnswer);
        tvAnswerNum = (TextView) view.findViewById(R.id.mTvAnswerNum);
        mDiver = view.findViewById(R.id.mDiver);
        mDiver1 = view.findViewById(R.id.mDiver1);
        llContainer = (LinearLayout) view.findViewById(R.id.mLlContainer);
        llTags = (LinearLayout) view.findViewById(R.id.llTags);
        tvTag = (TextView) view.findViewById(R.id.tvTag);


    }

    private void onItemClick() {
        // Handles a click that arrives before bindData by showing a short error toast, so the type
        // checks never read a null bean.
        if(null==houseInfo){
            CustomToast.makeText(context,"系统异常，请稍候再试",Toast.LENGTH_SHORT).show();
            return;
        }

        // Each branch sends three reports with fixed codes, then starts the detail activity keyed
        // by the matching id.
        if(isQuestionType()){ //问题
            ReportHelper.reportSearchClickCollection(String.valueOf(pageId),houseInfo.searchTxt,19,houseInfo.question);
            ReportHelper.reportClickQuestionWithType(String.valueOf(pageId), houseInfo.question_id, houseInfo.question, 2);
            ReportHelper.reportClickWswFeedsType(String.valueOf(pageId),houseInfo.question_id,houseInfo.question,2,0);
            QuestionDetailMultiANSActivity.actionStart(context, houseInfo.question_id);
        }else if(isAnswerType()){  //回答
            ReportHelper.reportSearchClickCollection(String.valueOf(pageId),houseInfo.searchTxt,19,houseInfo.answer);
            ReportHelper.reportClickAnswerWithType(String.valueOf(pageId), houseInfo.answer_id, houseInfo.answer, houseInfo.answer_name, 2);
            ReportHelper.reportClickWswFeedsType(String.valueOf(pageId),houseInfo.answer_id,houseInfo.answer,2,4);
            QuestionAnswerDetailActivity.actionStart(context,houseInfo.answer_id);
        }
    }


    @Override
    protected View getClickTarget() {
        return llContainer;
    }

    @Override
    protected OnClickListener getOnClickLister() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_house_item;
    }

    @Override
    protected void bindData(SearchHouseInfoBean houseInfo) {
        this.houseInfo = houseInfo;
        String question = this.houseInfo.question;
        tvQuestion.setText(question);
        // Uses the same branch order as onItemClick, so a row's layout matches where a tap leads.
        // The count text comes from %1$d, e.g. answer_size 5 gives "5个回答".
        if(isQuestionType()){
            tvAnswerNum.setVisibility(VISIBLE);
            tvAnswerNum.setText(String.format("%1$d个回答", this.houseInfo.answer_size));
            tvAnswer.setVisibility(GONE);
        }else if(isAnswerType()){
            // Only a type 2 bean can reach here with an empty answer, because otherwise
            // isAnswerType needs a non-empty answer; such a row falls back to the answer count.
            if(StringUtils.isEmpty(this.houseInfo.answer)){
                tvAnswerNum.setVisibility(VISIBLE);
                tvAnswer.setVisibility(GONE);
                tvAnswerNum.setText(String.format("%1$d个回答", this.houseInfo.answer_size));
            }else{
                tvAnswerNum.setVisibility(GONE);
                tvAnswer.setVisibility(VISIBLE);
                // Shown as author name, a colon and a space, then the answer text.
                tvAnswer.setText(this.houseInfo.answer_name+": "+this.houseInfo.answer);
            }
        }
        // Visibility is set in both directions on every bind, so a rebind with no ysz_name hides a
        // tag left by the previous bean.
        if (!TextUtils.isEmpty(this.houseInfo.ysz_name)) {
            llTags.setVisibility(VISIBLE);
            tvTag.setText(this.houseInfo.ysz_name);
        } else {
            llTags.setVisibility(GONE);
        }
    }

    /**
     * Reads houseInfo directly, so houseInfo must be non-null. Only bindData sets it.
     */
    private boolean isQuestionType(){
        return houseInfo.type==1;
    }

    private boolean isAnswerType(){
        // True for type 2, or whenever answer text is present whatever the type; callers rely on
        // checking isQuestionType first.
        return houseInfo.type==2 || !StringUtils.isEmpty(houseInfo.answer);
    }

    /**
     * 展示第二个分割线
     */
    public void showSecondDivider() {
        // Acts only when both divider views were found; afterwards exactly one of them is visible.
        if (mDiver != null && mDiver1 != null) {
            mDiver.setVisibility(GONE);
            mDiver1.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示正常分割线
     */
    public void showFirstDivider() {
        // Mirror of showSecondDivider: with both views present, only the first divider stays
        // visible.
        if (mDiver != null && mDiver1 != null) {
            mDiver.setVisibility(VISIBLE);
            mDiver1.setVisibility(GONE);
        }
    }

}
