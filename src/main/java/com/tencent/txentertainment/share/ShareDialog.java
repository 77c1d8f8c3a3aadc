/*
 * Bottom-anchored dialog that hosts the OneShare share fragment and fills it with title, summary,
 * image and target URL. Showing runs in this order: onCreate inflates the content through
 * setContentLayout, ensureShareFragment looks up the fragment in the activity, and
 * registerShareCallbacks installs the share registry and result callback. The thumbnail loads
 * asynchronously into shareBitmap, which OneShare reads back through a thumbnail provider.
 * Dismissing clears the global callback. Subclasses change the layout and the fragment id by
 * overriding setContentLayout and findShareFragment.
 */
package com.tencent.txentertainment.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.oneshare.OneShare;
import com.tencent.oneshare.ShareFragment;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;
import com.tencent.share.ShareRegistry;
import com.tencent.txentertainment.R;

/**
 * 包装分享对话框和清理分享状态
 */
public class ShareDialog extends Dialog {

    private static final String TAG = "ShareDialog";
    protected ShareFragment shareFragment;
    protected FragmentActivity activity;

    /**
     * Square-cropped thumbnail for the current share; it stays null until that share's image load
     * completes.
     */
    private Bitmap shareBitmap = null;

    public ShareDialog(FragmentActivity context) {
        this(context, android.R.style.Theme_InputMethod);
    }

    public ShareDialog(FragmentActivity context, int theme) {
        this(context, theme, R.layout.oneshare_layout);
    }

    public ShareDialog(FragmentActivity context, int theme, int layout) {
        super(context, theme);
        // The layout is handed to OneShare through a static setter rather than kept on this
        // instance.
        OneShare.setLayoutRes(layout);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    public void setContentLayout(){
        setContentView(R.layout.oneshare_view);
    }

    /**
     * 设置Dialog显示位置
     */
    protected void initWindow() {
        // Inflates the content before the window is positioned and its attributes adjusted.
        setContentLayout();
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        final WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Assigning rather than OR-ing leaves only the dim flag. A dimAmount of 0.68 darkens the
        // content behind the dialog.
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.dimAmount = 0.68f;
        wlp.alpha = 1.0f;

        this.setCanceledOnTouchOutside(true);

        // The provider reads shareBitmap when it is called, so it returns whatever the latest
        // image load produced, or null.
        OneShare.setThumbnailProvider(new OneShare.ThumbnailProvider() {
            @Override
            public Bitmap getThumbnail() {
                return shareBitmap;
            }
        });
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the fragment lookup and the callback
        // registration must come after it.
        super.show();
        ensureShareFragment();
        registerShareCallbacks();
    }

    public void showShare(String title, String summary, String setImagePath, String setShareTargetUrl) {
        show();
        shareFragment.setShareTitle(title);
        // A null or empty summary is replaced with a fixed default line.
        if (summary == null || summary.length() <= 0) {
            summary = "必看影视，精彩回放！";
        }
        shareFragment.setShareSummary(summary);
        shareFragment.setImagePath(setImagePath);
        shareFragment.setShareTargetUrl(setShareTargetUrl);

        // Cleared before the new load starts so that a thumbnail from an earlier share is not
        // reused while this one loads.
        shareBitmap = null;

        ImageLoader.loadBitmap(getContext(), setImagePath, R.drawable.ic_share, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                //裁剪成正方形
                shareBitmap = cropToSquare(resource);
            }
        });
    }

    public void showShareWithWechatTimeline(String title, String summary, String setImagePath, String setShareTargetUrl, String mWXTimelineTitle) {
        showShare(title, summary, setImagePath, setShareTargetUrl);
        // Set after showShare, because that call is what looks up shareFragment.
        shareFragment.setmWXTimelineTitle(mWXTimelineTitle);
    }

    /**
     * 发起低带宽模式分享
     */
    public void showLowBandShare(String title, String summary, String setImagePath, String setShareTargetUrl) {
        // Runs the normal share first, then switches the fragment to share type 3 with the
        // low-bandwidth auto type.
        showShare(title, summary, setImagePath, setShareTargetUrl);
        shareFragment.setShareType(3);
        shareFragment.setShareAutoType(Share.AutoType._AutoType_LowBand);
    }

    /**
     * Keeps a square whose side is the shorter dimension. A 400x300 image becomes 300x300 starting
     * 50 pixels from the left, and a 300x400 image keeps its top 300x300. Returns null for null
     * input, or if createBitmap throws after the message is logged.
     */
    private Bitmap cropToSquare(Bitmap bitmap) {
        Bitmap cropedBitmap = null;
        try {
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                int newCropWidth = width;
                int newCropHeight = width;

                int crop = 0;

                if (width > height) {
                    newCropWidth = height;
                    newCropHeight = newCropWidth;

                    crop = (width - height) / 2;
                }


                cropedBitmap = Bitmap.createBitmap(bitmap, crop, 0, newCropWidth, newCropHeight);

            }
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
        return cropedBitmap;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Clears the static callback so that results arriving after dismissal no longer reach this
        // dialog.
        OneShare.setShareCallback((ShareCallback) null);
    }

    /**
     * 找到用于和分享对话框交互的 Fragment
     * 用于定制分享窗口Fragment
     */
    public ShareFragment findShareFragment() {
        return (ShareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.share_fragment);
    }

    /**
     * 确保分享对话框Fragment有效.
     */
    protected void ensureShareFragment() {
        // The lookup and the cancel-button wiring happen once and the fragment is cached. If the
        // lookup returns null, the next show tries again.
        if (shareFragment == null) {
            shareFragment = findShareFragment();
            if (shareFragment != null) {
                shareFragment.getView().findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ShareDialog.this.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 注册分享结果callback,分享失败或成功后关闭该窗口
     */
    protected void registerShareCallbacks() {
        // The registry and the callback are static on OneShare and are replaced on every show.
        // Only type 32 maps to a ClipboardShare; every other type gets null.
        OneShare.setShareRegistry(new ShareRegistry() {
            @Override
            public Share getShare(int type) {
                switch (type) {
                    case 32:
                        return new ClipboardShare(AppContext.getContext());
                    default: {
                        return null;
                    }
                }
            }
        });
        OneShare.setShareCallback(new ShareCallback() {
            @Override
            public boolean onResult(int shareType, int errorCode, int errorSubCode,
                                    String msg, Object extraData) {
                // Any result, success or failure, closes the dialog. On success, type 32 shows a
                // copy toast, and the sub-code 399616 shows the message carried by the result.
                boolean isOK = errorCode == 0;
                if (isOK) {
                    if (shareType == 32) {
                        Toast.makeText(getContext(), "复制成功！", Toast.LENGTH_SHORT).show();
                    }

                    if (errorSubCode == 399616) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
                dismiss();
                return isOK;
            }
        });
    }

    /**
     * 构建分享页面的URL
     */
    public static String buildYszUrl(String docId) {
        // Share URLs follow the pattern base + /share/<kind>/<docId>.html. For example, docId 42
        // gives getBaseUrl() + "/share/ysz/42.html".
        return getBaseUrl() + "/share/ysz/" + docId + ".html";
    }

    public static String buildSvideoUrl(String docId) {
        return getBaseUrl() + "/share/svideo/" + docId + ".html";
    }

    public static String buildAnswerUrl(String docId) {
        return getBaseUrl() + "/share/answer/" + docId + ".html";
    }

    public static String buildQuestionUrl(String docId) {
        return getBaseUrl() + "/share/question/" + docId + ".html";
    }

    public static String getBaseUrl() {
        return "https://share-host.example";
    }
}
