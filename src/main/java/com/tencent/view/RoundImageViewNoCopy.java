/*
 * Clips an image view to a rounded rectangle by clipping the canvas on every draw instead of
 * copying the bitmap, and shades it while pressed. Radii come from layout attributes at
 * construction or from setCornerRadius later, and are stored in one array that onDraw passes to
 * Path.addRoundRect.
 */
package com.tencent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tencent.R;
import com.tencent.utils.DensityUtils;

/**
 * Desc：自定义圆角imageview，不拷贝图片
 */
public class RoundImageViewNoCopy extends AppCompatImageView {

    private Paint strokePaint;

    private RectF bounds;

    /**
     * An x and y radius per corner, in the order top-left, top-right, bottom-right, bottom-left;
     * the setters always write both values of a corner alike.
     */
    private float[] cornerRadii = {0, 0, 0, 0, 0, 0, 0, 0}; // see Path#addRoundRect

    private Path clipPath; // clipping path is reused to save allocator calls

    private float defaultRadius;

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius, true);
    }

    public void setCornerRadius(float radius, boolean isInvalidate) {
        setCornerRadius(radius, radius, radius, radius, isInvalidate);
    }

    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        setCornerRadius(leftTop, rightTop, rightBottom, leftBottom, true);
    }

    /**
     * All overloads end here; isInvalidate false only updates the array, which is what
     * construction needs.
     */
    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom, boolean isInvalidate) {
        cornerRadii[0] = leftTop;
        cornerRadii[1] = leftTop;
        cornerRadii[2] = rightTop;
        cornerRadii[3] = rightTop;
        cornerRadii[4] = rightBottom;
        cornerRadii[5] = rightBottom;
        cornerRadii[6] = leftBottom;
        cornerRadii[7] = leftBottom;
        if (isInvalidate) {
            invalidate();
        }
    }

    public RoundImageViewNoCopy(Context context) {
        this(context, null);
    }

    public RoundImageViewNoCopy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageViewNoCopy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(15);
        clipPath = new Path();
        // Fallback when cornerRadius is missing or not positive; getDimension returns -1 for a
        // missing attribute.
        defaultRadius = DensityUtils.dpToPx(3.8f);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundImageViewNoCopy);
        float radius = attributes.getDimension(R.styleable.RoundImageViewNoCopy_cornerRadius, -1);
        float topViewRadius = attributes.getDimension(R.styleable.RoundImageViewNoCopy_topCornerRadius, -1);
        float bottomViewRadius = attributes.getDimension(R.styleable.RoundImageViewNoCopy_bottomCornerRadius, -1);
        attributes.recycle();
        // The base radius is set first, then a positive top or bottom radius overwrites it:
        // topCornerRadius 8px alone gives 8, 8, 0, 0, and a bottom radius set as well runs last
        // and zeroes the top corners.
        setCornerRadius(radius > 0 ? radius : defaultRadius, false);
        if (topViewRadius > 0) {
            setCornerRadius(topViewRadius, topViewRadius, 0, 0, false);
        }
        if (bottomViewRadius > 0) {
            setCornerRadius(0, 0, bottomViewRadius, bottomViewRadius, false);
        }
    }

    // 利用Canvas 进行裁剪
    @Override
    protected void onDraw(Canvas canvas) {
        bounds = new RectF(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW); //Path.Direction.CW 顺时针
        // Clip before super.onDraw so the image and the pressed overlay both stay inside the
        // rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (isPressed()) {
            // Translucent black, alpha 0x40 of 0xFF, drawn over the image as pressed feedback.
            canvas.drawColor(0x40000000);
        }
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Redraw on each pressed change so onDraw adds or drops the overlay.
        invalidate();
    }
}
