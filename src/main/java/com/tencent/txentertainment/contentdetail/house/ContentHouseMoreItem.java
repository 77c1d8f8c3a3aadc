/*
 * Shows one question entry as a row: its text, how long ago it was asked and how many answers it
 * has, plus a divider the header can hide on its last row. Tapping the row opens the question
 * detail screen for the entry bound by the last setData call. The same class is used both for
 * adapter rows and for rows the header builds itself.
 */
package com.tencent.txentertainment.contentdetail.house;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.utils.DateUtils;

public class ContentHouseMoreItem extends FrameLayout {

    private TextView questionView;
    private TextView askTimeView;
    private TextView answerCountView;
    private TextView dividerView;
    /**
     * The entry last bound by setData; null until then, and read by the click handler only when
     * the row is tapped.
     */
    private QAInfo data;

    public ContentHouseMoreItem(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ContentHouseMoreItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.include_content_house_more_item, null, false);
        questionView = (TextView) root.findViewById(R.id.mTvQuestion);
        askTimeView = (TextView) root.findViewById(R.id.mTvAskTime);
        answerCountView = (TextView) root.findViewById(R.id.mTvAskCnt);
        dividerView = (TextView) root.findViewById(R.id.mTvDiver);
        // Set once here, but it reads the field at tap time, so a reused row opens the entry it
        // currently shows.
        root.findViewById(R.id.mRlContainer).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionDetailMultiANSActivity.actionStart(getContext(), data);
            }
        });
        addView(root);
    }


    /**
     * INVISIBLE keeps the divider's space, so the last row keeps the same height as the others.
     */
    public void hideDivider() {
        if (dividerView != null)
            dividerView.setVisibility(View.INVISIBLE);
    }


    public void setData(QAInfo data) {
        this.data = data;
        questionView.setText(data.question);
        // create_time is turned into a timestamp and shown relative to now rather than as a date.
        askTimeView.setText(DateUtils.getRelativeTimeMillis(DateUtils.parseTimestamp(data.create_time)));
        // reply_num must be an integer type for %1$d; a value of 3 renders as "3个回答".
        answerCountView.setText(String.format("%1$d个回答", data.reply_num));
    }
}
