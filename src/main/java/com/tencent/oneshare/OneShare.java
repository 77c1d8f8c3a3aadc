/*
 * Keeps share configuration in one place. A lazily created singleton holds the application
 * context, the QQ appId and the app name. Static setters store the share registry and thumbnail
 * provider, and forward the layout and callback to ShareFragment. Channel constants are single
 * bits, so the enabled set is an OR of them and is tested with AND. createShare looks in the
 * registry first and falls back to ShareFactory by channel. getInstance must have received a
 * non-null context before init or getDefaultImage, since both use it.
 */
package com.tencent.oneshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;

import com.tencent.R;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;
import com.tencent.share.ShareRegistry;
import com.tencent.share.ShareUtils;

/**
 * 分享模块入口：保存应用信息、分享页布局和回调，并按渠道创建 Share。
 * 渠道值与 ShareFragment 中的按钮 tag 一致。
 */
public class OneShare {

    /**
     * Each value is a distinct power of two, so channels combine into a bit mask.
     */
    public static final int QQ = 1;
    public static final int QZONE = 2;
    public static final int WX = 4;
    public static final int WX_TIMELINE = 8;
    public static final int ZM_GROUPS = 16;
    public static final int COPY_LINK = 32;

    /**
     * 分享面板上显示的渠道；ZM_GROUPS 没有对应的 Share，不显示
     */
    private static final int ENABLED_CHANNELS = QQ | QZONE | WX | WX_TIMELINE | COPY_LINK;

    /**
     * 分享时替换分享图片的提供者
     */
    public interface DefectListener {
        Bitmap getDefectImage();
    }

    /**
     * 提供分享缩略图
     */
    public interface ThumbnailProvider {
        Bitmap getThumbnail();
    }

    /**
     * volatile so the double-checked creation below publishes a fully built instance.
     */
    private static volatile OneShare instance;
    /**
     * Static and volatile, so a registry set on any thread is seen by createShare.
     */
    private static volatile ShareRegistry sRegistry;
    private static volatile ThumbnailProvider sThumbnailProvider;

    private Context mContext;
    private String mAppId;
    private String mAppName;

    private OneShare() {
    }

    /**
     * context 可以为 null（实例已由 init 建好时）；只保留第一个非空的 ApplicationContext。
     */
    public static OneShare getInstance(Context context) {
        if (instance == null) {
            synchronized (OneShare.class) {
                // The second check inside the lock keeps two racing threads from each creating an
                // instance.
                if (instance == null) {
                    instance = new OneShare();
                }
            }
        }
        // Set outside the lock; the first non-null context wins and later ones are ignored.
        if (instance.mContext == null && context != null) {
            instance.mContext = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * 读取 QQ 互联的 appId 和应用名
     */
    public void init() {
        // Without a context, appId and app name stay null.
        if (mContext != null) {
            mAppId = mContext.getString(R.string.oneshare_qq_appid);
            mAppName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

    public static void setLayoutRes(int layout) {
        ShareFragment.setContentViewID(layout);
    }

    public static void setShareCallback(ShareCallback callback) {
        ShareFragment.setShareLoginListener(callback);
    }

    public static void setShareRegistry(ShareRegistry registry) {
        sRegistry = registry;
    }

    public static void setThumbnailProvider(ThumbnailProvider provider) {
        sThumbnailProvider = provider;
    }

    public boolean isChannelEnabled(int channel) {
        // ENABLED_CHANNELS is 1|2|4|8|32 = 47. ZM_GROUPS 16 gives 47 & 16 = 0, so false; COPY_LINK
        // 32 gives 32, so true. A combined mask is true if any of its bits is enabled.
        return (ENABLED_CHANNELS & channel) != 0;
    }

    /**
     * 注册表优先，其次是各平台的默认实现；未知渠道返回 null
     */
    public Share createShare(int channel, Context context) {
        // Read once into a local, so a concurrent setShareRegistry cannot change it between the
        // check and the use.
        ShareRegistry registry = sRegistry;
        Share share = registry == null ? null : registry.getShare(channel);
        if (share != null) {
            return share;
        }
        // Channels not listed, such as ZM_GROUPS and COPY_LINK, return null unless the registry
        // supplied a Share.
        switch (channel) {
            case QQ:
                return Share.ShareFactory.getQqShare(context);
            case QZONE:
                return Share.ShareFactory.getQzoneShare(context);
            case WX:
                return Share.ShareFactory.getWechatShare(context);
            case WX_TIMELINE:
                return Share.ShareFactory.getWeiboShare(context);
            default:
                return null;
        }
    }

    /**
     * 提供者给出的缩略图，没有时用默认图
     */
    public Bitmap getDefaultThumb() {
        ThumbnailProvider provider = sThumbnailProvider;
        // A provider returning null also falls back to the default image.
        Bitmap thumb = provider == null ? null : provider.getThumbnail();
        return thumb != null ? thumb : getDefaultImage();
    }

    public Bitmap getDefaultImage() {
        // Needs the context kept by getInstance.
        return ShareUtils.drawableToBitmap(ContextCompat.getDrawable(mContext, R.drawable.oneshare_default_image));
    }
}
