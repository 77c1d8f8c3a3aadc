package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.view.RichTextView;

/**
 * TextView that can take a separate "empty" size and a placeholder background while its text is
 * empty, and returns to its normal size once text arrives.
 */
public class WaitingTextView extends RichTextView {

    private boolean waitingEnabled = true;
    private int normalWidth;
    private int normalHeight;
    private int emptyWidth;
    private int emptyHeight;

    /**
     * Records the current size as the normal one before forcing the new size, so non-empty text
     * restores it. A second call records the previously forced size as normal.
     */
    public void setWidthAndHeight(float width, float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        normalWidth = params.width;
        normalHeight = params.height;
        params.width = (int) width;
        params.height = (int) height;
        setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Only non-empty text restores the size here. Empty text leaves it unchanged, and
        // onMeasure applies the empty size.
        if (!TextUtils.isEmpty(text)) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = normalHeight;
            params.width = normalWidth;
            setLayoutParams(params);
            // 0 clears the placeholder background.
            setBackgroundResource(0);
        }
        super.setText(text, type);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaitingTextView);
        // The indices 0, 1 and 2 follow the attribute order in R.styleable.WaitingTextView.
        // Reordering the declaration changes which value is read.
        waitingEnabled = a.getBoolean(0, true);

        normalWidth = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android" , "layout_width", ViewGroup.LayoutParams.WRAP_CONTENT);
        normalHeight = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android" , "layout_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each empty size falls back to its normal size. getDimension returns pixels as a float,
        // which is truncated here.
        emptyWidth = (int) a.getDimension(2, normalWidth);
        emptyHeight = (int) a.getDimension(1, normalHeight);
        a.recycle();
    }

    private void updateSizeForText() {
        if (waitingEnabled && TextUtils.isEmpty(getText())) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = emptyWidth;
            params.width = emptyHeight;
            setLayoutParams(params);
            setBackgroundResource(R.color.bg_default);
        } else {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = normalHeight;
            params.width = normalWidth;
            setLayoutParams(params);
            setBackgroundResource(0);
        }
    }

    /**
     * Built from code without attributes: waiting stays enabled and every recorded size is 0.
     */
    public WaitingTextView(Context context) {
        super(context);
    }

    public WaitingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout preview skips attribute reading and keeps the defaults.
        if (isInEditMode()) {
            return;
        }
        initAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after measuring, so the new layout params take effect in the next layout pass, not
        // this one.
        updateSizeForText();
    }
}
