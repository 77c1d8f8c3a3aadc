/*
 * Renders one followed question in the personal-center list: the linkified question text on a
 * single line, plus a line with the creation time and the answer count. A tap on the whole item
 * opens QuestionDetailMultiANSActivity for the question's id. The delete area gets whatever
 * listener the owner passes to setDeleteClickListener, which needs bindViews to have run first.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.parser.ContentParser;
import com.tencent.utils.StringUtils;
import com.tencent.textVeiwUtil.TextLinkifier;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;

/**
 * @描述 个人中心 - 关注的问题列表
 */
public class PcFollowQuestionListItemView extends BaseWidgetView {
    TextView               questionTitle;
    TextView               publishDate;
    LinearLayout           deleteWrapper;

    public PcFollowQuestionListItemView(@NonNull Context context) {
        super(context);
    }

    public PcFollowQuestionListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PcFollowQuestionListItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context, View root) {
        questionTitle = (TextView) root.findViewById(R.id.tv_question_title);
        publishDate = (TextView) root.findViewById(R.id.tv_publish_date);
        deleteWrapper = (LinearLayout) root.findViewById(R.id.ll_delete_wrapper);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pc_follow_question_list;
    }

    @Override
    protected void bindData(Object data) {
        if (data instanceof QAInfo) {
            QAInfo info = (QAInfo) data;
            // The question text passes through ContentParser and then TextLinkifier before it is
            // shown.
            questionTitle.setText(TextLinkifier.linkify(AppContext.getContext(), ContentParser.parse(info.question), questionTitle, null));
            // Turning off clickability and focus after linkifying stops the title from taking
            // taps, so they reach the item's own click listener.
            questionTitle.setClickable(false);
            questionTitle.setFocusable(false);
            questionTitle.setMaxLines(1);
            // Drops the last three characters and swaps "-" for "/", so "yyyy-MM-dd HH:mm:ss"
            // becomes "yyyy/MM/dd HH:mm". A null or empty time gives an empty string.
            String createTime = StringUtils.isEmpty(info.create_time) ? "" : info.create_time.substring(0, info.create_time.length() - 3).replace("-", "/");
            // Four spaces separate the time from the reply count and its answers label.
            publishDate.setText(String.format("%s    %d个回答", createTime, info.reply_num));
        }
    }

    public void setDeleteClickListener(OnClickListener onClickListener) {

        deleteWrapper.setOnClickListener(onClickListener);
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
                    QuestionDetailMultiANSActivity.actionStart(BaseActivity.getOnResumeActivity(), bean.id);
                }
            }
        };
    }


}
