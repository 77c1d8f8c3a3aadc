/*
 * Ping-pongs one pixel array and one buffer of equal size through three horizontal-then-vertical
 * passes. The bitmap returned is the reduced copy, a quarter of each side, so callers display it
 * scaled up.
 */
package com.tencent.image;

import android.graphics.Bitmap;

/**
 * 高斯模糊的近似：对缩小后的位图做三遍盒式模糊（纯Java，可在后台线程调用），原图不变
 */
public class BlurUtils {
    /**
     * Divisor for both sides and for the radius.
     */
    private static final int SCALE = 4;

    /**
     * 默认半径
     */
    public static Bitmap blur(Bitmap src) {
        // 20 px becomes a box radius of 5 on the reduced bitmap.
        return blurBitmap(src, 20f);
    }

    public static Bitmap blurBitmap(Bitmap src, float radius) {
        return blurScaled(src, Math.round(radius));
    }

    /**
     * 先按1/4缩小再模糊，radius按原图像素计
     */
    public static Bitmap blurScaled(Bitmap src, int radius) {
        // Floored at 1, so a source under 4 px on a side still yields a valid bitmap; 400x300
        // becomes 100x75.
        int width = Math.max(1, src.getWidth() / SCALE);
        int height = Math.max(1, src.getHeight() / SCALE);
        // copy() makes a separate mutable ARGB_8888 bitmap, which setPixels can write.
        Bitmap small = Bitmap.createScaledBitmap(src, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        // Radius 20 gives r = 5 and an 11-pixel window; any radius below 8 gives r = 1.
        int r = Math.max(1, radius / SCALE);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            // Rows blur from pixels into buffer, then columns from buffer back into pixels, so the
            // final result is in pixels.
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /**
     * 一个方向上的滑动窗口平均，边缘取边界像素
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        // Horizontally a line is a row of width pixels; vertically it is a column of height
        // pixels.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            // Seeds the window for position 0; clamping repeats the edge pixel, so with r = 1 the
            // sum is p0 + p0 + p1.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division floors each channel mean; each sum is at most 255 times the
                // window, so it cannot overflow.
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // Slides by one: adds the pixel entering at i+r+1 and drops the one leaving at
                // i-r. With r = 1 on 0, 30, 60 the sums are 30, 90, 150 and the outputs 10, 30,
                // 50.
                int add = in[index(line, clamp(i + r + 1, length), width, horizontal)];
                int remove = in[index(line, clamp(i - r, length), width, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                blue += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Vertical mode walks column line, so the row stride is still width.
        return horizontal ? line * width + i : i * width + line;
    }
}
