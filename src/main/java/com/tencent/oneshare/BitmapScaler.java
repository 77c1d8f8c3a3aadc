/*
 * Scales a share bitmap to the 720-pixel width through ShareUtils.scaleBitmap.
 */
package com.tencent.oneshare;

import android.graphics.Bitmap;

import com.tencent.share.ShareUtils;

/**
 * 把待分享的图片缩到分享所用的宽度（720），不放大，不回收原图。
 */
class BitmapScaler {

    static final int MAX_WIDTH = 720;

    static Bitmap scale(Bitmap bitmap) {
        return ShareUtils.scaleBitmap(bitmap, MAX_WIDTH, false);
    }
}
