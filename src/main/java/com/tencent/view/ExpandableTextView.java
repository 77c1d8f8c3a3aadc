/*
 * Keeps the full text and shows either all of it or, while shrunk, its first three lines, with the
 * third cut short to fit an ellipsis. Every outside setText stores the text in fullText and
 * displays shownText(). toggle() flips the state and sets settingShown, so its own setText passes
 * the shown text through without overwriting fullText. Lines are counted with a StaticLayout at
 * the width given to setContent, falling back to the view's width and then the screen's.
 */
package com.tencent.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows at most COLLAPSED_LINES lines ending in "…" while shrunk, and the whole
 * text when expanded. toggle() switches the state and tells the OnExpandListener. getText()
 * returns what is shown, so a shortened text differs from the one set.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "\u2026";

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        default void onShrink(ExpandableTextView view) {
        }

        default void onCollapse(ExpandableTextView view) {
        }
    }

    /**
     * The text as last set from outside; a null text is stored as an empty string.
     */
    private CharSequence fullText;
    private int expandState = STATE_SHRINK;
    /**
     * Width in px from setContent; 0 means the width is taken from the view.
     */
    private int layoutWidth;
    /**
     * True only while toggle() sets the shown text, so setText leaves fullText as it is.
     */
    private boolean settingShown;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * @param width       the width the text is laid out in (px)
     * @param expandState STATE_SHRINK or STATE_EXPAND, e.g. as saved for a recycled row
     */
    public void setContent(CharSequence text, int width, int expandState) {
        this.layoutWidth = width;
        this.expandState = expandState;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (settingShown) {
            super.setText(text, type);
            return;
        }
        fullText = text == null ? "" : text;
        super.setText(shownText(), type);
    }

    public void toggle() {
        expandState = expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        settingShown = true;
        setText(shownText());
        settingShown = false;
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
                // Both shrink callbacks fire on every shrink, one after the other.
                expandListener.onCollapse(this);
            }
        }
    }

    private CharSequence shownText() {
        if (expandState == STATE_EXPAND || fullText == null || fullText.length() == 0) {
            return fullText;
        }
        // Width is tried in this order: the setContent width, then the view's width minus padding,
        // then the screen width minus padding. For example, before the first layout getWidth() is
        // 0, so 0 minus 24 px of padding is negative and the screen width is used.
        int width = layoutWidth > 0 ? layoutWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
        }
        // With no positive width the text is shown whole rather than cut.
        if (width <= 0) {
            return fullText;
        }
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Three lines or fewer fit, so nothing is cut.
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            return fullText;
        }
        int lineStart = layout.getLineStart(COLLAPSED_LINES - 1);
        int end = layout.getLineEnd(COLLAPSED_LINES - 1);
        float ellipsisWidth = getPaint().measureText(ELLIPSIS);
        // Steps end back from the end of the third line until that line plus the ellipsis fits and
        // does not end in whitespace. For example, at width 300 px with the ellipsis 12 px wide,
        // characters are dropped until the line measures at most 288 px.
        while (end > lineStart && (getPaint().measureText(fullText, lineStart, end) + ellipsisWidth > width
                || Character.isWhitespace(fullText.charAt(end - 1)))) {
            end--;
        }
        return new SpannableStringBuilder(fullText, 0, end).append(ELLIPSIS);
    }
}
