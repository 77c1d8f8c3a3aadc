/*
 * Renders one of the user's own answers: the linkified question and answer texts, a trimmed
 * creation time, and the reply and like counts. A tap on the whole item opens
 * QuestionAnswerDetailActivity for the answer's id. setDeleteIconVisible shows or hides the delete
 * icon and setDeleteClickListener gives it a listener. Both work on the view found in bindViews,
 * so they must be called after it.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.parser.ContentParser;
import com.tencent.utils.StringUtils;
import com.tencent.textVeiwUtil.TextLinkifier;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;

/**
 * @描述 - 我的回答
 */

public class PcMyAnswerListItemView extends BaseWidgetView {

    TextView               questionTitle;
    TextView               answerContent;
    TextView               publishDate;
    TextView               commentCount;
    TextView               likeCount;
    View                   deleteIcon;

    public PcMyAnswerListItemView(@NonNull Context context) {
        super(context);
    }

    public PcMyAnswerListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PcMyAnswerListItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context, View root) {
        questionTitle = (TextView) root.findViewById(R.id.tv_question_title);
        answerContent = (TextView) root.findViewById(R.id.tv_answer_content);
        publishDate = (TextView) root.findViewById(R.id.tv_publish_date);
        commentCount = (TextView) root.findViewById(R.id.tv_comment_count);
        likeCount = (TextView) root.findViewById(R.id.tv_zan_count);
        // Looked up as a plain View, so any view type in the layout can serve as the delete
        // control.
        deleteIcon = root.findViewById(R.id.iftv_delete_icon);
    }

    /**
     * Does nothing when the delete icon is missing from the layout. Hiding uses GONE rather than
     * INVISIBLE, so the icon's space is freed.
     */
    public void setDeleteIconVisible(Boolean isVisible) {
        if (deleteIcon != null) {
            if (isVisible) {
                deleteIcon.setVisibility(VISIBLE);
            } else {
                deleteIcon.setVisibility(GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pc_qa_answer_list;
    }

    @Override
    protected void bindData(Object data) {
        if (data instanceof QAInfo) {
            QAInfo info = (QAInfo) data;
            // The question and the answer both pass through ContentParser and TextLinkifier, then
            // lose clickability and focus so that a tap anywhere lands on the item.
            questionTitle.setText(TextLinkifier.linkify(AppContext.getContext(), ContentParser.parse(info.question), questionTitle, null));
            questionTitle.setClickable(false);
            questionTitle.setFocusable(false);
            answerContent.setText(TextLinkifier.linkify(AppContext.getContext(), ContentParser.parse(info.answer), answerContent, null));
            answerContent.setClickable(false);
            answerContent.setFocusable(false);
            // Requires more than three characters before trimming the last three. With a shorter
            // or empty time, the date view is cleared.
            if (!StringUtils.isEmpty(info.create_time) && info.create_time.length() > 3) {
                // For "yyyy-MM-dd HH:mm:ss" this gives "yyyy/MM/dd HH:mm".
                publishDate.setText(info.create_time.substring(0, info.create_time.length() - 3).replace("-", "/"));
            } else {
                publishDate.setText("");
            }

            // The comment count shows reply_num and the like count shows like_num, both as plain
            // decimal text.
            commentCount.setText(String.valueOf(info.reply_num));
            likeCount.setText(String.valueOf(info.like_num));
        }
    }

    public void setDeleteClickListener(OnClickListener onClickListener) {

        // The owner decides what deleting does; this view only passes the listener on to the icon.
        deleteIcon.setOnClickListener(onClickListener);
    }

    @Override
    protected View getClickTarget() {
        return this;
    }

    @Override
    protected OnClickListener getOnClickLister() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getData() != null && getData() instanceof QAInfo) {
                    QAInfo bean = (QAInfo) getData();
                    // Reads the bound data when tapped; if no QAInfo is bound, nothing opens.
                    QuestionAnswerDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), bean.id);
                }
            }
        };
    }
}
