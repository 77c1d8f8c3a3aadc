/*
 * A TextView that draws a filled circle centred in its bounds on top of its text. The circle's
 * colour follows the selected state, and its radius and colours can be changed through setters.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class CircleView extends TextView {
    /**
     * Created by initPaint in both constructors; onDraw depends on it being non-null.
     */
    private Paint paint;
    /**
     * Radius in pixels, passed straight to drawCircle; the default is 10.
     */
    private int radius = 10;
    private int selectColor = Color.parseColor("#FE3696");
    private int unSelectColor = Color.parseColor("#EEEEEE");
    /**
     * The colour onDraw paints: selectColor while the view is selected, otherwise unSelectColor.
     */
    private int drawColor = unSelectColor;
    public CircleView(Context context) {
        super(context);
        initPaint(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
        public int radius = 10;
    }


    public void initPaint(Context context) {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draws first, so the circle is painted over any text.
        super.onDraw(canvas);
        // The colour is chosen on each draw, so a new selection state or colour shows only at the
        // next redraw; the setters below do not invalidate the view.
        drawColor = isSelected() ? selectColor : unSelectColor;
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setColor(drawColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3);
        // The circle is centred on half the width and height, so a 40 by 30 view gets its centre
        // at (20, 15).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
    public void setRadius(int radius){
        this.radius = radius;
    }
    public void setSelectColor(int color){
        this.selectColor = color;
    }
    public void setUnSelectColor(int color){
        this.unSelectColor = color;

    }

}
