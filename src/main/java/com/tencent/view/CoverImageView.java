/*
 * Shows a cover image cropped to fill the view. setCoverBitmap replaces it with the layered
 * drawable that a BlurDrawableHelper builds from the bitmap, or clears the image when the bitmap
 * is null.
 */
package com.tencent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 详情页顶部的封面背景：铺满裁剪，setCoverBitmap显示模糊后的封面。
 */
public class CoverImageView extends ImageView {

    public CoverImageView(Context context) {
        super(context);
        // Each constructor sets CENTER_CROP after the super call, so it overrides any scaleType
        // given in XML: the image keeps its aspect ratio, fills the view and the overflow is cut
        // off.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setCoverBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            setImageDrawable(null);
            return;
        }
        BlurDrawableHelper helper = new BlurDrawableHelper(getResources(), bitmap);
        helper.setBlurAlpha(255);
        setImageDrawable(helper.getLayerDrawable());
    }
}
