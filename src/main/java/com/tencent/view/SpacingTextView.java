/*
 * Imitates letter spacing by putting a non-breaking space between each pair of characters and
 * drawing each inserted space narrower with a ScaleXSpan. The text passed to setText is kept in
 * its own field, and getText returns that text without the spaces. The spannable that is shown is
 * rebuilt on each setText or setLetterSpacing call.
 */
package com.tencent.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * note: 实现间距文字
 */

public class SpacingTextView extends TextView {

    private float letterSpacing = 0.2f;
    private CharSequence text;

    public SpacingTextView(Context context) {
        super(context);
        applySpacing();
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySpacing();
        invalidate();
    }

    public SpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applySpacing();
    }

    /**
     * This value only feeds the scale factor in applySpacing; it is not passed to the platform's
     * own letter spacing.
     */
    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    private void applySpacing() {
        if (this == null || this.text == null)
            return;
        StringBuilder builder = new StringBuilder();
        // "abc" becomes "a b c" with the inserted spaces at odd indices 1 and 3, which the span
        // loop below targets.
        for (int i = 0; i < text.length(); i++) {
            builder.append("" + text.charAt(i));
            if (i + 1 < text.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(
                builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // The scale is (letterSpacing + 1) / 10: the default 0.2 gives 0.12, so each space
                // is drawn at 12% of its normal width, and a spacing of 1.0 gives 0.2.
                finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i,
                        i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calling super.setText skips the override, so applySpacing does not call itself again and
        // the field keeps the text without spaces.
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
