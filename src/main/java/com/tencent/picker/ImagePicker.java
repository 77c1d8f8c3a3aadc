/*
 * Wraps the system gallery picker and the handling of its result. Both launchers start the same
 * ACTION_PICK intent under REQUEST_CODE_PICK, and the caller's onActivityResult then passes the
 * returned Intent to getPathFromResult or getBitmapFromResult. decodeSampledBitmap loads a picked
 * file at reduced size, the media helpers ask the scanner to re-read a file, and the keyboard
 * helpers focus a view or hide the input method. All members are static and keep no state between
 * calls.
 */
package com.tencent.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.log.LogUtil;
import com.tencent.utils.DisplayUtils;
import com.tencent.utils.IoUtils;

import java.io.File;
import java.io.InputStream;

/**
 * 从系统相册选图（请求码1）、读取选图结果、通知图库更新，以及发布页的软键盘收放
 */
public class ImagePicker {
    private static final String TAG = "ImagePicker";
    /**
     * Callers compare requestCode in onActivityResult against this value to recognise a picker
     * result.
     */
    public static final int REQUEST_CODE_PICK = 1;

    /**
     * The result is delivered to this fragment's onActivityResult, not to its activity's.
     */
    public static void launchPicker(Fragment fragment) {
        fragment.startActivityForResult(pickIntent(), REQUEST_CODE_PICK);
    }

    public static void pick(Activity activity) {
        activity.startActivityForResult(pickIntent(), REQUEST_CODE_PICK);
    }

    /**
     * 选中图片的文件路径；媒体库查不到时用uri自身的路径
     */
    public static String getPathFromResult(Intent data, Context context) {
        // A null intent, or one without data, yields an empty string rather than null.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return "";
        }
        // file uris already carry the filesystem path, so the media store is not queried.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column. A provider that throws, returns no row or
            // returns a null value falls through to the uri path below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "query path fail: " + e.getMessage());
        } finally {
            // Closed in finally so the cursor is also released on the early return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the query failed, found no row or gave a null column.
        return uri.getPath();
    }

    /**
     * 读不到时返回null
     */
    public static Bitmap getBitmapFromResult(Intent data, Context context) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, so callers see that the same
            // way as a thrown failure.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LogUtil.error(TAG, "decode picked image fail: " + e.getMessage());
            return null;
        } finally {
            // The stream is closed after decoding, whether decoding succeeded or threw.
            IoUtils.close(in);
        }
    }

    /**
     * 按目标尺寸取2的幂采样率解码，省内存
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a 4000x3000 file with a 1000x700 target goes to 2 (2000x1500), then to 4
        // (1000x750). Sample 8 would give a width of 500, which is below 1000, so the sample stays
        // 4 and neither side drops under the target.
        int sample = 1;
        // 目标尺寸未知（如view尚未测量为0）时按原尺寸解码
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes pixels at the chosen sample size, and returns null if the file
        // cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 文件增删后让图库重新扫描
     */
    public static void refreshMedia(Context context, File file) {
        // The scan broadcast asks the media store to re-read this one path.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Sends the same scan request as refreshMedia.
     */
    public static void notifyFileDeleted(Context context, File file) {
        refreshMedia(context, file);
    }

    public static void showSoftInput(Context context, View view) {
        // Focus comes first because the input method shows only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If getSystemService returns null, the keyboard is simply not shown.
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the system may decline.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Alias of showSoftInput.
     */
    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    /**
     * A null activity is ignored; otherwise DisplayUtils does the hiding.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            DisplayUtils.hideKeyboard(activity);
        }
    }

    /**
     * 离开选图/编辑区域：收起软键盘
     */
    public static void release(Activity activity) {
        hideKeyboard(activity);
    }

    private static Intent pickIntent() {
        // ACTION_PICK on the external images collection, narrowed to image MIME types by setType.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }
}
