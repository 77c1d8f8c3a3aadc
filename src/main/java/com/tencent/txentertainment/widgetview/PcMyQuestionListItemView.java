/*
 * Renders one of the user's own questions: the linkified question title, the trimmed creation time
 * with the answer count, and a delete icon. Every bindData call points the delete icon at
 * runPreClick and replaces any listener set before. A listener from setDeleteClickListener
 * therefore stays in force only if it is set after the latest bind. A tap on the whole item opens
 * QuestionDetailMultiANSActivity for the question's id.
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
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;

public class PcMyQuestionListItemView extends BaseWidgetView {

    TextView questionTitle;
    TextView publishDate;
    View     deleteIcon;

    public PcMyQuestionListItemView(@NonNull Context context) {
        super(context);
    }

    public PcMyQuestionListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PcMyQuestionListItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context, View root) {
        questionTitle = (TextView) root.findViewById(R.id.tv_question_title);
        publishDate = (TextView) root.findViewById(R.id.tv_publish_date);
        deleteIcon = root.findViewById(R.id.iftv_delete_icon);
    }

    /**
     * Skips the work when the delete icon is missing. Hiding uses GONE so the row reflows.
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
        return R.layout.item_pc_my_question_list;
    }

    @Override
    protected void bindData(Object data) {
        if (data instanceof QAInfo) {
            QAInfo info = (QAInfo) data;
            // Clickability and focus are turned off after linkifying so that a tap on the title
            // reaches the item.
            questionTitle.setText(TextLinkifier.linkify(AppContext.getContext(), ContentParser.parse(info.question), questionTitle, null));
            questionTitle.setClickable(false);
            questionTitle.setFocusable(false);
            // Cuts the last three characters and replaces "-" with "/", so "yyyy-MM-dd HH:mm:ss"
            // becomes "yyyy/MM/dd HH:mm". A null or empty time yields an empty string.
            String createTime = StringUtils.isEmpty(info.create_time) ? "" : info.create_time.substring(0, info.create_time.length() - 3).replace("-", "/");
            publishDate.setText(String.format("%s    %d个回答", createTime, info.reply_num));
            // Set again on every bind. A later setDeleteClickListener call can still override it.
            deleteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    runPreClick(v);
                }
            });
        }
    }

    public void setDeleteClickListener(OnClickListener onClickListener) {

        deleteIcon.setOnClickListener(onClickListener);
    }

    @Override
    protected View getClickTarget() {
        // The whole item view takes the click listener from getOnClickLister.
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
