/*
 * Builds a two-layer drawable with the source bitmap at the bottom and a blurred copy on top; the
 * top layer's alpha sets how blurred the result looks, from 0 (only the sharp image) to 255 (only
 * the blurred one). blurAndCallback does the building and blurring inside a task passed to
 * ThreadUtils.execute and hands the drawable to the listener from within that task.
 */
package com.tencent.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.tencent.app.AppContext;
import com.tencent.image.BlurUtils;
import com.tencent.utils.ThreadUtils;

/**
 * note: 实现模糊鲜亮的类；
 */

public class BlurDrawableHelper {

    private LayerDrawable layerDrawable;
    private Drawable[] layers = new Drawable[2];

    public interface OnBlurDoneListener {
        void onBlurred(LayerDrawable result);
    }

    public BlurDrawableHelper(Resources res, Bitmap srcBitmap) {
        layers[0] = new BitmapDrawable(res, srcBitmap);
        try {
            // 25 is passed as the radius to BlurUtils.blurScaled; on any exception the top layer
            // falls back to the plain bitmap, so the drawable always has two layers.
            layers[1] = new BitmapDrawable(res, BlurUtils.blurScaled(srcBitmap, 25));
        } catch (Exception e) {
            // 模糊失败时使用原图
            layers[1] = new BitmapDrawable(res, srcBitmap);
        }
        // The blurred layer starts fully transparent, so the drawable first looks like the
        // original image.
        layers[1].setAlpha(0);
        layerDrawable = new LayerDrawable(layers);
        // Zero insets make both layers fill the same bounds, so the fade blends images that line
        // up exactly.
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);
    }

    public LayerDrawable getLayerDrawable() {
        return layerDrawable;
    }

    public void setBlurAlpha(int a) {
        // Takes the Drawable alpha range 0 to 255 and only changes the top layer.
        layers[1].setAlpha(a);
    }

    public static void blurAndCallback(final Bitmap srcBitmap, final int alpha, final OnBlurDoneListener callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                BlurDrawableHelper helper = new BlurDrawableHelper(AppContext.getContext().getResources(), srcBitmap);
                helper.setBlurAlpha(alpha);
                LayerDrawable result = helper.getLayerDrawable();
                if (callback != null) {
                    callback.onBlurred(result);
                }
            }
        });
    }
}
