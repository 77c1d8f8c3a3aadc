/*
 * Section header that inflates a layout holding a title, an optional right-side text action and a
 * background view, and exposes setters for the title, the right text and that text's click
 * listener. Callers such as a comment section use it for a heading plus one action link.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;

public class ContentDetailTitleView extends FrameLayout {
    View headerView;
    TextView titleText;
    TextView rightText;
    View bgView;

    public ContentDetailTitleView(@NonNull Context context) {
        // Delegates to the two-argument constructor, which inflates the header.
        this(context, null);
    }

    public ContentDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with a null parent and then added, so the header takes FrameLayout default
        // params rather than those in its XML root.
        headerView = LayoutInflater.from(context).inflate(R.layout.content_detail_header_item, null);
        addView(headerView);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        rightText = (TextView) headerView.findViewById(R.id.tv_right_text);
        bgView = headerView.findViewById(R.id.mBgView);
    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    public void setRightText(String title){
        rightText.setText(title);
        // The right text is made visible only when set; until then it keeps the layout's own
        // visibility.
        rightText.setVisibility(VISIBLE);
    }

    public void setRightClickListener(OnClickListener clickListener){
        // The listener goes on the right text only, not on the whole header.
        rightText.setOnClickListener(clickListener);
    }

}
