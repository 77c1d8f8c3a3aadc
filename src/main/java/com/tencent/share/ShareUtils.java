/*
 * Static helpers for sharing: detecting QQ packages, turning drawables into bitmaps, shrinking
 * bitmaps by width or by JPEG size, decoding sampled and optionally center-cropped thumbnails,
 * saving a PNG into one temp directory on external storage, and showing log-backed toasts. The
 * static toast field is the only shared state and is touched only inside runnables posted to
 * MainThreadHandler. With shouldRecycle set, the input bitmap must not be used afterwards.
 */
package com.tencent.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareUtils {

    /**
     * True if any of three QQ package names resolves.
     */
    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq") || isPackageInstalled(context, "com.tencent.mqq") || isPackageInstalled(context,
                "com.tencent.qq");
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;    // Don't do anything without a proper drawable
        }

        // Create an empty bitmap
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);

        // Render drawable into bitmap
        Canvas canvas = new Canvas(bitmap);
        // Fills opaque white first, so transparent parts of the drawable come out white rather
        // than transparent.
        canvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Null or empty names give false without a query; a NameNotFoundException from the package
     * manager also means not installed.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean installed = false;

        if (packagename == null || "".equals(packagename)) {
            return installed;
        }

        try {
            context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the last JPEG attempt even if it still exceeds limit, or null if the first encode
     * throws.
     */
    public static byte[] compressToLimit(Bitmap bmp, boolean shouldRecycle, long limit) {
        int quality = 0;
        byte[] bytes = null;
        do {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // quality steps by 2, so JPEG quality runs 100, 90, 80 down to 0: eleven passes at
                // most, ending when quality reaches 22.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100 - quality * 5, baos);
                bytes = baos.toByteArray();
                baos.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            quality += 2;

            // stop once the JPEG quality has gone down to 0
        } while (bytes != null && bytes.length > limit && quality <= 20);

        // Recycles only after the loop, because every pass re-reads bmp.
        if (shouldRecycle) {
            bmp.recycle();
        }
        return bytes;
    }

    /**
     * Keeps aspect ratio in integer math: 1000x500 with maxWidth 400 gives 400x(400*500/1000) =
     * 400x200; null and narrower bitmaps come back unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int maxWidth, boolean shouldRecycle) {
        Bitmap bitmap = null;
        if (origin != null) {
            int originHeight = origin.getHeight();
            int originWidth = origin.getWidth();
            if (originWidth > maxWidth) {
                int heightTarget = maxWidth * originHeight / originWidth;
                if (!origin.isRecycled()) {
                    bitmap = Bitmap.createScaledBitmap(origin, maxWidth, heightTarget, false);
                } else {
                    bitmap = origin;
                }
                // Recycling is limited to the shrinking path, since otherwise origin is the
                // returned bitmap.
                if (shouldRecycle) {
                    origin.recycle();
                }
            } else {
                bitmap = origin;
            }
        }
        return bitmap;
    }

    /**
     * Last toast shown, kept so a new message cancels it rather than queueing behind it.
     */
    private static Toast toast;

    /**
     * prio "w" and "e" pick warning and error logs, anything else debug; logging runs on the
     * calling thread, the toast later in the posted runnable.
     */
    public static final void showToast(final Context context, final String s, final String prio) {
        if ("w".equals(prio)) {
            Log.w("OneShare", s);
        } else if ("e".equals(prio)) {
            Log.e("OneShare", s);
        } else {
            Log.d("OneShare", s);
        }
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Returns the PNG's absolute path, or null for null arguments, an uncreatable directory or a
     * failed write. Every file already in the temp directory is deleted first, so a path returned
     * by an earlier call no longer exists.
     */
    public static String saveBitmapToTemp(Bitmap bitmap, String prefix) {
        String filePath = null;
        if (prefix == null || bitmap == null) {
            return filePath;
        }
        // 保存PNG
        File tmpDir = null;
        OutputStream os = null;
        try {
            tmpDir = new File(Environment.getExternalStorageDirectory(), "/tencent/Qtl/temp/");
            // When the directory is missing and mkdirs fails, nothing is written and filePath
            // stays null.
            if (!tmpDir.exists() && !tmpDir.mkdirs()) {

            } else {
                File[] childs = tmpDir.listFiles();
                if (childs != null && childs.length > 0) {
                    for (int i = 0, len = childs.length; i < len; i++) {
                        File f = childs[i];
                        if (!f.delete()) {
                            Log.w("makeTempFile", "\u5220\u9664\u6587\u4ef6\u5931\u8d25\uff1a" + f.getPath());
                        }
                    }
                }

                // Same prefix within the same millisecond yields the same name.
                File mediaFile = new File(Environment.getExternalStorageDirectory() + "/tencent/Qtl/temp/" + prefix + String.valueOf(System.currentTimeMillis()) + ".png");

                try {
                    os = new FileOutputStream(mediaFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                    filePath = mediaFile.getAbsolutePath();
                } catch (Exception e) {
                    Log.w("OneShare", e.toString());
                }
            }
        } finally {
            // Runs even if compress throws; closeQuietly accepts the null stream left when no file
            // was opened.
            closeQuietly(os);
        }
        return filePath;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static URL toUrl(String str) {
        URL url = null;
        try {
            url = new URL(str);
        } catch (MalformedURLException e) {
            e.printStackTrace();

        }
        return url;
    }

    /**
     * With crop the image is scaled to cover width x height and center-cropped to exactly that
     * size; without crop it is scaled to fit inside, keeping aspect ratio. Returns null for bad
     * arguments, a failed decode or OutOfMemoryError.
     */
    public static Bitmap extractThumbNail(final String path, final int height, final int width, final boolean crop) {
        if (path == null || path.equals("") || height < 0 || width < 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {

            // Decode inJustDecodeBounds=true to check dimensions
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight.
            Bitmap tmp = BitmapFactory.decodeFile(path, options);
            if (tmp != null) {
                tmp.recycle();
            }
            Log.d("OneShare.OneShareUtils", "extractThumbNail: round=" + width + "x" + height + ", crop=" + crop);
            final double beX = options.outWidth * 1.0 / width;
            final double beY = options.outHeight * 1.0 / height;
            Log.d("OneShare.OneShareUtils", "extractThumbNail: extract beX = " + beX + ", beY = " + beY);
            // Crop takes the smaller ratio so the sampled image still covers the box, fit takes
            // the larger: 4000x3000 into 200x200 gives beX 20, beY 15, so 15 for crop and 20 for
            // fit.
            options.inSampleSize = (int) (crop ? beY > beX ? beX : beY : beY < beX ? beX : beY);
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }

            // NOTE: out of memory error
            while (options.outHeight * options.outWidth / options.inSampleSize > 1024 * 2700) {
                options.inSampleSize++;
            }

            int newHeight = height;
            int newWidth = width;
            // One side of the box is kept and the other derived from the source aspect: 3000x4000
            // into 200x200 gives 200x266 with crop and 150x200 without.
            if (crop) {
                if (beY > beX) {
                    newHeight = (int) (newWidth * 1.0 * options.outHeight / options.outWidth);
                } else {
                    newWidth = (int) (newHeight * 1.0 * options.outWidth / options.outHeight);
                }
            } else {
                if (beY < beX) {
                    newHeight = (int) (newWidth * 1.0 * options.outHeight / options.outWidth);
                } else {
                    newWidth = (int) (newHeight * 1.0 * options.outWidth / options.outHeight);
                }
            }

            options.inJustDecodeBounds = false;
            Log.i("OneShare.OneShareUtils", "bitmap required size=" + newWidth + "x" + newHeight + ", orig=" + options.outWidth + "x" + options.outHeight + ", sample="
                    + options.inSampleSize);
            // Second pass loads the pixels, subsampled by inSampleSize.
            tmp = BitmapFactory.decodeFile(path, options);
            if (tmp == null) {
                Log.e("OneShare.OneShareUtils", "bitmap decode failed");
                return null;
            } else {
                Log.i("OneShare.OneShareUtils", "bitmap decoded size=" + tmp.getWidth() + "x" + tmp.getHeight());
            }

            Bitmap bitmap = Bitmap.createScaledBitmap(tmp, newWidth, newHeight, true);
            // createScaledBitmap can return the same instance when the size already matches, so
            // tmp is recycled only when a new bitmap was made.
            if (bitmap != null && bitmap != tmp) {
                tmp.recycle();
                tmp = bitmap;
            }

            if (crop) {
                // Offsets center the box: for 200x266 cut to 200x200, x = 0 and y = (266-200)>>1 =
                // 33.
                final Bitmap cropped = Bitmap.createBitmap(tmp, (tmp.getWidth() - width) >> 1, (tmp.getHeight() - height) >> 1, width, height);
                // createBitmap may hand back the source itself when the region is the whole
                // bitmap; that one must not be recycled.
                if (cropped == null || cropped == tmp) {
                    return tmp;
                }

                tmp.recycle();
                tmp = cropped;
                Log.i("OneShare.OneShareUtils", "bitmap croped size=" + tmp.getWidth() + "x" + tmp.getHeight());
            }

            return tmp;
        } catch (OutOfMemoryError ex) {
            Log.e("OneShare.OneShareUtils", "decode bitmap failed: " + ex.getMessage());
            return null;
        }
    }


}
