/*
 * Wraps a single inflated TextView row and exposes setText, so list adapters can use it as a plain
 * text item.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;

/**
 * 一行文字view
 */

public class ListTextItemView extends FrameLayout {
    private View contentView;
    private  TextView textView;
    private Context context;

    public ListTextItemView(@NonNull Context context) {
        this(context, null);
    }

    public ListTextItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation happens in the two-argument constructor, which the one-argument constructor
        // delegates to, so textView is ready before setText can be called. The null parent means
        // the layout params of the layout root are not applied.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.rv_content_recommend_item, null);
        this.addView(contentView);
        textView = (TextView) contentView.findViewById(R.id.tv_text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
