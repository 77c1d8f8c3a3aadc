/*
 * All three constructors call applyIconFont, which asks a synchronized static loader for the
 * typeface shared by every instance and sets it only when the typeface is present.
 */
package com.tencent.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text (icon code points from R.string.iconfont_*) with the icon font
 * from assets/iconfont.ttf. The font is loaded once; without it the default typeface is kept.
 */
public class IconFontTextView extends TextView {

    private static final String FONT_PATH = "iconfont.ttf";

    private static Typeface iconFont;
    /**
     * Kept separate from iconFont == null so that a failed load is remembered and not retried for
     * each new view.
     */
    private static boolean fontLoaded;

    public IconFontTextView(Context context) {
        super(context);
        applyIconFont(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconFont(context);
    }

    private void applyIconFont(Context context) {
        // Skipped in the layout editor preview, so no asset load is attempted there.
        if (isInEditMode()) {
            return;
        }
        Typeface font = getIconFont(context);
        if (font != null) {
            setTypeface(font);
        }
    }

    /**
     * synchronized so that concurrent first constructions load the asset only once.
     */
    private static synchronized Typeface getIconFont(Context context) {
        if (!fontLoaded) {
            // Set before the attempt, so even after an exception the flag stays true and later
            // calls return the cached null.
            fontLoaded = true;
            try {
                // The application context keeps the static typeface from being tied to the first
                // view's activity.
                iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
            } catch (RuntimeException e) {
                // assets里没有字体文件
                iconFont = null;
            }
        }
        return iconFont;
    }
}
