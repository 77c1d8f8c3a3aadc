/*
 * Crops overly tall bitmaps to their top part.
 */
package com.tencent.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * 只显示图片的哪一半
     */
    public enum HalfType {
        TOP
    }

    /**
     * 长图只取顶部一段，高度至多为宽度的16/9
     */
    public static Bitmap adjustLongImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        // Integer math: a width of 900 gives a cap of 1600. Taller images are cropped from the
        // top; others are returned as they are.
        int maxHeight = width * 16 / 9;
        if (bitmap.getHeight() <= maxHeight) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, maxHeight);
    }
}
