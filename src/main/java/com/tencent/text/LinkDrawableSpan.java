package com.tencent.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Shows a link icon (a drawable resource) in place of the spanned text, sized to a line of text
 * and sitting on the baseline.
 */
public class LinkDrawableSpan extends ImageSpan {

    public LinkDrawableSpan(Context context, int drawableRes) {
        super(scaled(context, drawableRes), ImageSpan.ALIGN_BASELINE);
    }

    private static Drawable scaled(Context context, int drawableRes) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        int width = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
        drawable.setBounds(0, 0, width, size);
        return drawable;
    }
}
