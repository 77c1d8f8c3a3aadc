/*
 * Shows a download-source section that starts hidden, containing a list with a loading-footer
 * adapter and a "more" row that opens a near-full-height popup. A throttled click on the more row
 * calls showDownloadPopup only when no popup is open. The popup hosts a fragment, looked up by id
 * in the host activity, that receives the download sources, film id, title and cover.
 * popupCloseView doubles as the open flag: it is set when the popup opens and cleared by the close
 * button and on detach. The activity, downloadAdapter, downloadSources and filmId fields must hold
 * values before the more row is clicked, because showDownloadPopup dereferences them.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.contentdetail.ContentModel;
import com.tencent.txentertainment.contentdetail.DownloadSourceAdapter;
import com.tencent.txentertainment.contentdetail.MoreDownLoadFragment;
import com.tencent.utils.DensityUtils;
import com.tencent.view.ThrottleClickListener;

import java.util.List;

/**
 * 下载资源
 */

public class DownLoadView extends FrameLayout {
    View contentView;
    RecyclerView recyclerView;
    DownloadSourceAdapter loadingAdapter;
    ContentModel downloadAdapter;
    TextView moreText;
    List<DownloadSourceInfoBean> downloadSources;
    String filmId;
    Activity activity;
    View popupCloseView;
    PopupWindow downloadPopup;

    public DownLoadView(@NonNull Context context) {
        this(context, null);
    }

    public DownLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(final Context context) {
        // Starts GONE, so the section takes no space until something makes it visible.
        this.setVisibility(GONE);
        contentView = LayoutInflater.from(context).inflate(R.layout.content_download_view, null);
        this.addView(contentView);
        contentView.findViewById(R.id.llMore).setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                if (!isPopupShowing()) {
                    showDownloadPopup(context);
                }
            }
        });
        // Looked up on this view rather than on contentView. The lookup resolves because
        // contentView was added a few lines above.
        moreText = (TextView) findViewById(R.id.tv_more);
        loadingAdapter = new DownloadSourceAdapter(context);
        // Until other data arrives, the list shows this adapter with its loading footer text.
        loadingAdapter.setFooterState(false, false, R.string.str_loading);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_down_item);
        LinearLayoutManager downladLineaerLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(downladLineaerLayoutManager);
        recyclerView.setAdapter(loadingAdapter);
    }

    public boolean isPopupShowing() {
        // Tracks the popup through popupCloseView rather than downloadPopup.isShowing(). It reads
        // true from the moment the close button is wired until that button is tapped or the view
        // detaches.
        return popupCloseView != null;
    }

    private void showDownloadPopup(final Context context) {
        // When the model has no film info, nothing happens: no popup is created and popupCloseView
        // stays null.
        if (downloadAdapter.getFilmInfo() != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.pop_downloads, null);
            Display display = activity.getWindowManager().getDefaultDisplay();
            // The popup height is the display height minus the status bar and the tab bar
            // dimension. For example, 1920 px minus 72 minus 144 gives 1704 px, anchored to the
            // bottom of the root view.
            final int height = display.getHeight();
            float pxStatusBar = DensityUtils.getStatusBarHeight(context);
            final PopupWindow popupWindow = new PopupWindow(layout,
                    LayoutParams.MATCH_PARENT, (int) (height - pxStatusBar -
                    getResources().getDimension(R.dimen.tabbar_tiaomu_height)));
            popupWindow.setAnimationStyle(R.style.content_pop_style);
            // Kept in a field so onDetachedFromWindow can dismiss the popup.
            downloadPopup = popupWindow;
            popupWindow.showAtLocation(this.getRootView(), Gravity.BOTTOM, 0, 0);
            final FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // The fragment with this id is cast and started with no null check, so it must already
            // exist in the activity.
            final MoreDownLoadFragment moreDownLoadFragment = (MoreDownLoadFragment) manager.findFragmentById(R.id.fragment);
            moreDownLoadFragment.start(downloadSources, filmId, downloadAdapter.getFilmInfo().filmInfo.movie_title,
                    downloadAdapter.getFilmInfo().filmInfo.cover_url);

            // Assigned only after the popup is shown and the fragment started; isPopupShowing
            // becomes true from this point.
            popupCloseView = layout.findViewById(R.id.ic_close);
            popupCloseView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the fragment before dismissing the popup, then clears the flag so
                    // the next click on the more row can open a fresh popup.
                    manager.beginTransaction().remove(moreDownLoadFragment).commit();
                    popupWindow.dismiss();
                    popupCloseView = null;
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a popup that is still showing triggers fragment removal and dismissal. Both fields
        // are reset in either case.
        if (downloadPopup != null && downloadPopup.isShowing()) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            MoreDownLoadFragment fragment = (MoreDownLoadFragment) manager.findFragmentById(R.id.fragment);
            if (fragment != null) {
                // Detaching can happen after the activity has saved its state, and a plain commit
                // throws at that point; commitAllowingStateLoss does not.
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            downloadPopup.dismiss();
        }
        downloadPopup = null;
        popupCloseView = null;
        super.onDetachedFromWindow();
    }
}
