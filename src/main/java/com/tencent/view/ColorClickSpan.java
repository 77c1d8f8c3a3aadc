/*
 * A clickable text span that draws its text in a color given as a string for Color.parseColor,
 * without an underline, and forwards clicks to a listener set after construction.
 */
package com.tencent.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorClickSpan extends ClickableSpan {

    private Context context;
    String color;
    View.OnClickListener clickListener;

    public ColorClickSpan(Context context, String color) {
        this.context = context;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // color name it does not know.
        paint.setColor(Color.parseColor(color));
        paint.setUnderlineText(false);
    }


    @Override
    public void onClick(View widget) {
        // The listener receives null instead of the widget, so it cannot use its view argument.
        clickListener.onClick(null);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
