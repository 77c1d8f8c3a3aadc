/*
 * Abstract sharing API implemented once per platform: callers get an instance from ShareFactory,
 * register a ShareCallback, then call one of the share methods, each returning a boolean. Content
 * is passed either as a Bitmap or as a logo URL, and the by-openId variants need no Activity.
 * onActivityResult is the hook for relaying an Activity's result to the platform instance.
 */
package com.tencent.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.share.platform.QZoneShare;
import com.tencent.share.platform.QqShare;
import com.tencent.share.platform.WechatMomentsShare;
import com.tencent.share.platform.WechatShare;

public abstract class Share {
    public abstract void setCallback(ShareCallback listener);

    abstract public boolean shareApp(Activity activity);
    abstract public boolean shareImage(Activity activity, Bitmap image);
    abstract public boolean shareText(Activity activity, String text);
    abstract public boolean share(Activity activity, String title, String desc,
                                  Bitmap thumb, String targetUrl);
    abstract public boolean share(Activity activity, String title, String desc,
                                  String logoUrl, String targetUrl);
    abstract public boolean shareWebPageWithThumb(Activity activity, String title, String desc,
                                                  Bitmap thumb, String targetUrl, String miniProgramId, AutoType autoType);
    abstract public boolean shareWebPageWithUrl(Activity activity, String title, String desc,
                                                String logoUrl, String targetUrl, String miniProgramId, AutoType autoType);
    abstract public boolean shareWebPageByOpenId(String openId, String title, Bitmap thumb, String desc,
                                                 String targetUrl, AutoType autoType);

    abstract public boolean shareWebPageByOpenIdUrl(String openId, String title, String logoUrl, String desc,
                                                String targetUrl, AutoType autoType);

    abstract public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Holds a single constant, taken by the web-page share methods.
     */
    public static enum AutoType {
        _AutoType_LowBand,
    }

    public final static int _Error_Type_inside_ = 0;
    public final static int _Error_Type_external_ = 1;

    /**
     * Four consecutive codes; keep new codes outside this block so they stay distinct.
     */
    public final static int _ERROR_NO_PLATFORM_ = 399616;
    public final static int _ERROR_Cancel_ = 399617;
    public final static int _ERROR_goto_share_ok_ = 399618;
    public final static int _ERROR_goto_share_fail_ = 399619;

    abstract public boolean isAvailable();

    protected Context appContext;

    /**
     * Keeps only the application context, so an instance that outlives the caller does not hold on
     * to an Activity; context must be non-null.
     */
    public Share(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Each getter returns the matching platform class's getInstance result; getWeiboShare returns
     * the WechatMomentsShare instance.
     */
    public static abstract class ShareFactory {
        public static Share getWechatShare(Context context) {
            return WechatShare.getInstance(context);
        }
        public static Share getWeiboShare(Context context) {
            return  WechatMomentsShare.getInstance(context);
        }
        public static Share getQqShare(Context context) {
            return  QqShare.getInstance(context);
        }
        public static Share getQzoneShare(Context context) {
            return  QZoneShare.getInstance(context);
        }
    }
}
