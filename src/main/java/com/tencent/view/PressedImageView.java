/*
 * Draws a translucent black layer over the image while the view is pressed. drawableStateChanged
 * invalidates on every state change, so onDraw runs again and adds or drops the layer.
 */
package com.tencent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时在图片上盖一层半透明黑色，松开恢复。
 */
public class PressedImageView extends ImageView {

    private static final int PRESSED_MASK = 0x33000000;

    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this redraw, the layer would keep its old look until something else invalidated
        // the view.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            canvas.drawColor(PRESSED_MASK);
        }
    }
}
