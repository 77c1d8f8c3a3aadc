/*
 * Implements Share by copying a link to the system clipboard instead of handing it to another app.
 * The variants that receive a URL or web link pass it to the static copyToClipboard and report
 * success. The image, text and web-page-with-thumb or with-url variants report false without
 * acting. ShareDialog's registry creates this class for share type 32.
 */
package com.tencent.txentertainment.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.share.Share;
import com.tencent.share.ShareCallback;

public class ClipboardShare extends Share {
    public ClipboardShare(Context context) {
        super(context);
    }

    protected ShareCallback listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Reports success without doing any work, and isAvailable below reports true unconditionally.
     */
    @Override
    public boolean shareApp(Activity activity) {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * On Honeycomb and later the text goes into a ClipData, where it serves as both the clip label
     * and its content. Older releases fall back to the plain-text setText call.
     */
    public static void copyToClipboard(String url, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipData clip = ClipData.newPlainText(url, url);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(clip);
        } else {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
        }
    }


    @Override
    public boolean share(Activity activity, String title, String comment,
                         Bitmap image, String url) {
        copyToClipboard(url, appContext);
        return true;
    }

    @Override
    public boolean share(Activity activity, String title, String summary, String url, String imageUrl) {
        copyToClipboard(imageUrl, appContext);
        return true;
    }

    @Override
    public boolean shareImage(Activity activity, Bitmap bitmap) {
        return false;
    }

    @Override
    public boolean shareText(Activity activity, String text) {
        return false;
    }

    @Override
    public boolean shareWebPageWithThumb(Activity activity, String title, String summary,
                                         Bitmap thumb, String webLink, String appName, AutoType autoType) {
        return false;
    }

    @Override
    public boolean shareWebPageWithUrl(Activity activity, String title, String summary,
                                       String webLink, String webImageUrl, String appName, AutoType autoType) {
        return false;
    }

    @Override
    public boolean shareWebPageByOpenId(String title, String summary,
                                        Bitmap thumb, String appName,
                                        String webLink, AutoType autoType) {
        // Both open-id variants copy only the web link and ignore the title, summary and image
        // arguments.
        copyToClipboard(webLink, appContext);
        return true;
    }

    @Override
    public boolean shareWebPageByOpenIdUrl(String openId, String title, String summary,
                                           String webImage, String webLink, AutoType autoType) {
        copyToClipboard(webLink, appContext);
        return true;
    }

    @Override
    public void setCallback(ShareCallback callback) {
        listener = callback;
    }
}
