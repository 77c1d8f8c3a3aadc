/*
 * Switches a pull-to-refresh header between idle, prepare, refreshing and finished looks. Each
 * state method sets only view visibility and the arrow image, and showFinished then calls the
 * given callback. Only the arrow is ever made visible; every state hides the loading and complete
 * images.
 */
package com.tencent.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.tencent.R;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;

public class RefreshHeaderController {
    private Context context;
    private ImageView arrowImage;
    private ImageView loadingImage;
    private ImageView completeImage;
    private Handler handler;
    private boolean refreshing;

    public RefreshHeaderController(Context context, ImageView arrow, ImageView loading, ImageView complete) {
        // Keeps only the application context; a null context turns showPrepare, showRefreshing and
        // showFinished into no-ops.
        this.context = context == null ? null : context.getApplicationContext();
        this.arrowImage = arrow;
        this.loadingImage = loading;
        this.completeImage = complete;
        // The Handler binds to the constructing thread's Looper, so constructing on a thread
        // without one throws.
        handler = new Handler();
    }

    /**
     * Unlike the other state methods, reset does not check the context and needs all three views
     * non-null.
     */
    public void reset() {
        refreshing = false;
        LogUtil.info("CCC", "UI初始状态");
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.setImageResource(R.drawable.pull_first_frame);
        loadingImage.setVisibility(View.GONE);
        completeImage.setVisibility(View.GONE);
    }

    public void showPrepare() {
        LogUtil.info("CCC", "准备刷新");
        if (context != null) {
            arrowImage.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.GONE);
            completeImage.setVisibility(View.GONE);
        }
    }

    public void showRefreshing() {
        LogUtil.info("CCC", "正在刷新");
        if (context != null) {
            arrowImage.setVisibility(View.VISIBLE);
            // The refreshing image goes through ImageLoader instead of setImageResource.
            ImageLoader.loadResource(context, arrowImage, R.drawable.pull_down1, null);
            loadingImage.setVisibility(View.GONE);
            completeImage.setVisibility(View.GONE);
        }
    }

    public void showFinished(RefreshCallback callback) {
        if (context != null) {
            LogUtil.info("CCC", "刷新完成");
            arrowImage.setVisibility(View.VISIBLE);
            arrowImage.setImageResource(R.drawable.pull_down2);
            completeImage.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            // The callback runs synchronously after the views change and must be non-null; with a
            // null context it is never called.
            callback.onRefreshDone();
        }
    }

    public void showDefault() {
        // Checks each view for null instead of checking the context.
        if (arrowImage != null) {
            arrowImage.setVisibility(View.VISIBLE);
        }
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
        if (completeImage != null) {
            completeImage.setVisibility(View.GONE);
        }
    }

    public interface RefreshCallback {
        void onRefreshDone();
    }
}
