/*
 * Renders the signed-in user's own questions as rows in a load-more RecyclerView list. Each row
 * shows the question text in dark grey, a grey " 【已回答】" (answered) suffix when the bean's answer
 * is non-empty, and a month-day date built from modify_time. After the text is set, a posted
 * Runnable reads the laid-out line count and adjusts the top margins, so one-line and multi-line
 * rows are spaced differently. A click on a row goes through its view holder to the first listener
 * the base adapter supplies, passing the bean at the holder's current adapter position with its
 * type set to 2.
 */
package com.tencent.txentertainment.question;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.PtrListActivity;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.utils.DateUtils;
import com.tencent.utils.DisplayUtils;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class MyQuestionListAdapter extends LoadMoreAdapter<QuestionBean> {
    public MyQuestionListAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list_item,
                parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    protected void onBindItem(final RecyclerView.ViewHolder baseViewHolder, int realPosition,
                              ArrayList onItemClickListeners) {
        if (baseViewHolder instanceof QuestionViewHolder) {
            final QuestionViewHolder viewHolder = (QuestionViewHolder) baseViewHolder;
            // Only index 0 of the listener list is used, so the list must be non-empty and its
            // first element must be a PtrListActivity.ItemClickListener or the cast fails; the
            // listener is reassigned on every bind.
            viewHolder.setItemClickListener((PtrListActivity.ItemClickListener) onItemClickListeners.get(0));

            if (items != null && !items.isEmpty()) {
                QuestionBean bean = items.get(realPosition);
                if (bean != null) {

                    LogUtil.debug("MyQuestionListAdapter", bean.toString());

                    // Clearing is required because the text below is appended, and a recycled view
                    // would otherwise keep the previous row's text.
                    viewHolder.questionView.setText("");
                    // bean.question.length() is called for the span range, so a null question
                    // fails here.
                    SpannableString spannableString = new SpannableString(bean.question);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                            bean.question.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.questionView.append(spannableString);

                    if (!StringUtils.isEmpty(bean.answer)) {
                        SpannableString answeredSpan = new SpannableString(" 【已回答】");
                        answeredSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), 0,
                                " 【已回答】".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.questionView.append(answeredSpan);
                    }
                    // getLineCount is only meaningful after layout, so it is read in a post; if it
                    // is still 0 neither branch runs and the margins stay as they were. Example:
                    // two lines give 15dp on both views, and one line gives 28dp on the question
                    // and 20dp on the time.
                    viewHolder.questionView.post(new Runnable() {
                        @Override
                        public void run() {
                            int lineCount = viewHolder.questionView.getLineCount();
                            if (lineCount > 1) {
                                setTopMarginDp(viewHolder.questionView, 15);
                                setTopMarginDp(viewHolder.timeView, 15);
                            } else if (lineCount == 1) {
                                setTopMarginDp(viewHolder.questionView, 28);
                                setTopMarginDp(viewHolder.timeView, 20);
                            }
                        }
                    });

                    // modify_time is parsed to a timestamp, formatted with the false flag, and
                    // then reduced to a dashed month-day string.
                    viewHolder.timeView.setText(DateUtils.formatMonthDayDash(DateUtils.formatTimestamp(DateUtils
                            .parseTimestamp(bean.modify_time), false)));

                }
            }
        }
    }

    /**
     * The cast requires each TextView's parent to be a LinearLayout; dp is converted with the
     * adapter's context before it is written back as topMargin.
     */
    private void setTopMarginDp(TextView textView, int dp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.topMargin = DisplayUtils.dp2px(context, dp);
        textView.setLayoutParams(params);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        private PtrListActivity.ItemClickListener itemClickListener;
        TextView questionView;
        TextView timeView;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            // The listener is installed once per holder, but it reads itemClickListener at click
            // time, so it uses whatever the latest bind assigned.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        QuestionBean  questionBean = null;

                        if (items != null && !items.isEmpty()) {
                             // getAdapterPosition gives the row's current position rather than the
                             // one it was bound at, so it follows later inserts and removals.
                             questionBean =
                                    items.get(getAdapterPosition());
                        }
                        if (questionBean != null) {
                            // The bean in the adapter's list is changed in place;
                            // QuestionListActivity reports this type value when the click arrives.
                            questionBean.type = 2;
                        }
                        // The listener is still called with null when items is null or empty.
                        itemClickListener.onItemClick(v, questionBean);
                    }
                }
            });
            questionView = (TextView) itemView.findViewById(R.id.mTvQuestion);
            timeView = (TextView) itemView.findViewById(R.id.mTvTime);

        }

        public void setItemClickListener(PtrListActivity.ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
