/*
 * Highlights each case-insensitive, non-overlapping occurrence of a keyword with a coloured span.
 * A null text becomes empty, and an empty or null keyword shows the plain text.
 */
package com.tencent.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows a text with every occurrence of a keyword in a highlight colour (search
 * results).
 */
public class RichTextView extends TextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text, String keyword, int highlightColor) {
        if (text == null) {
            text = "";
        }
        if (TextUtils.isEmpty(keyword)) {
            setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        // Searching lowercased copies makes matching case-insensitive. Example: text "Abcab" with
        // keyword "AB" matches at 0 and then at 3, giving spans 0–2 and 3–5. The next search
        // starts at end, so "aaa" with "aa" marks only 0–2.
        String lowerText = text.toLowerCase();
        String lowerKey = keyword.toLowerCase();
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            int end = start + lowerKey.length();
            span.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerKey, end);
        }
        setText(span);
    }
}
