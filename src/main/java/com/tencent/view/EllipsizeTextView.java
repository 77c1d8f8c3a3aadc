/*
 * Measures the text normally and, when it runs past the max line count, replaces it with a spanned
 * copy cut on the last allowed line, leaving room for an ellipsis, then measures again. The
 * cutting flag keeps the setText call made inside onMeasure from starting another cut.
 */
package com.tencent.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that cuts text (spans kept) to its max lines and ends it with "…", also for spanned
 * text where the platform ellipsize does not apply.
 */
public class EllipsizeTextView extends TextView {

    private static final String ELLIPSIS = "\u2026";

    private boolean cutting;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        // getMaxLines() of zero or less is taken as no limit, and nothing is cut.
        if (cutting || layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        int end = layout.getLineEnd(maxLines - 1);
        float width = layout.getWidth();
        float ellipsisWidth = getPaint().measureText(ELLIPSIS);
        int lineStart = layout.getLineStart(maxLines - 1);
        // 最后一行留出省略号的宽度
        while (end > lineStart && getPaint().measureText(text, lineStart, end) + ellipsisWidth > width) {
            end--;
        }
        // Drops trailing newlines and spaces so the ellipsis sits right after the last visible
        // character, not after a gap or on a line of its own.
        while (end > lineStart && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(text, 0, end).append(ELLIPSIS);
        // The cut copy keeps the original spans from 0 to end; from here on getText() returns this
        // shortened version.
        cutting = true;
        setText(cut);
        cutting = false;
        // Measures again so the view's height matches the shortened text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
