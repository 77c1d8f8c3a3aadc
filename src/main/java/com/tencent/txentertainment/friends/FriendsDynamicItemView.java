/*
 * A custom View whose instances all share one anti-aliased TextPaint, created lazily by whichever
 * constructor runs first.
 */
package com.tencent.txentertainment.friends;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class FriendsDynamicItemView extends View {
    /**
     * Static, so it outlives any single view and is reused by every later instance.
     */
    private static TextPaint textPaint = null;

    public FriendsDynamicItemView(Context context) {
        super(context);
        initPaint();
    }

    public FriendsDynamicItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        if (null == textPaint) {
            textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        }
    }
}
