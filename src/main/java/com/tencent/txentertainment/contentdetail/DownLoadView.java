/*
 * Shows a download-sources strip that stays hidden until showDownloads gets a non-empty list, and
 * then shows how many sources there are. A click on the "more" row opens a bottom popup that hosts
 * a MoreDownLoadFragment. That fragment is found in the activity's fragment manager and started
 * with the stored list, film id, title and cover URL. The popup also has a close button, a
 * disclaimer link and a submit button that asks tourists to log in. setDownloadParams must run
 * before the first click, because showMorePopup reads the activity and the dataProvider it stores.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.AppConfig;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.AppActionStats;
import com.tencent.txentertainment.bean.DownLoadBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.ScreenUtils;
import com.tencent.view.SafeClickListener;

import java.util.List;
import java.util.Properties;

public class DownLoadView extends FrameLayout {
    View contentView;
    String filmId;
    List<DownLoadBean> downloadList;
    Activity activity;
    View closeView;
    View pronView;
    View submitView;
    TextView moreText;
    /**
     * Gives the film info response at the moment the popup opens; that response may still be null
     * then, and showMorePopup checks for it.
     */
    DataProvider dataProvider;

    public DownLoadView(@NonNull Context context) {
        this(context, null);
    }

    public DownLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(final Context context) {
        // Starts hidden; only showDownloads makes it visible.
        setVisibility(GONE);
        contentView = LayoutInflater.from(context).inflate(R.layout.content_download_view, null);
        addView(contentView);

        contentView.findViewById(R.id.llMore).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showMorePopup(context);
            }
        });
        // This lookup goes through this frame's own hierarchy, so it works only because
        // contentView was added above.
        moreText = (TextView) findViewById(R.id.tv_more);
    }

    public void setDownloadParams(Activity activity, String filmId, DataProvider dataProvider) {
        this.activity = activity;
        this.filmId = filmId;
        this.dataProvider = dataProvider;
    }

    public void showDownloads(List<DownLoadBean> downLoads) {
        // A null or empty list returns early, leaving the visibility and any earlier list as they
        // were.
        if (downLoads == null || downLoads.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        downloadList = downLoads;
        // Three sources give a label of "3" followed by the suffix.
        moreText.setText(downloadList.size() + "个汁源");
    }

    private void showMorePopup(Context context) {
        // Does nothing until the film info has arrived, since the fragment start and the report
        // below both read it.
        if (dataProvider.getFilmInfoResponse() == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_downloads, null);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // The popup fills the screen below the status bar and the title bar. With a 1920 px
        // display, a 72 px status bar and a title bar that converts to 144 px, it is 1704 px tall.
        final PopupWindow popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, display.getHeight() - ScreenUtils.getStatusBarHeight(context) - (int) ScreenUtils.dpToPx(context, AppConfig.TITLE_BAR_HEIGHT));
        popupWindow.setAnimationStyle(R.style.content_pop_style);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        final FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

        // This is looked up after the popup layout is inflated, and the code assumes a non-null
        // MoreDownLoadFragment is found.
        final MoreDownLoadFragment moreFragment = (MoreDownLoadFragment) fragmentManager.findFragmentById(R.id.fragment);
        moreFragment.start(downloadList, filmId, dataProvider.getFilmInfoResponse().filmInfo.movie_title, dataProvider.getFilmInfoResponse().filmInfo.cover_url);

        closeView = layout.findViewById(R.id.ic_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment is removed from the manager before the popup is dismissed, so the
                // manager no longer holds it once the popup is gone.
                fragmentManager.beginTransaction().remove(moreFragment).commit();
                popupWindow.dismiss();
                closeView = null;

            }
        });

        pronView = layout.findViewById(R.id.pron);
        pronView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the disclaimer page and records the click with type "1".
                WebviewActivity.launch(activity, "https://static.videoapp.example/doc/copyright.html", "免责声明", false);
                Properties properties = new Properties();
                properties.setProperty("type", "1");
                Analytics.track("click_announcement", properties);
            }
        });

        submitView = layout.findViewById(R.id.scSubmit);

        submitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tourists only get a login request broadcast; logged-in users go to the upload
                // page.
                if (GlobalInfo.getAuthType() == AuthType.Tourist) {
                    LoginReceiver.sendLoginBroadcastWithText(true, false,
                            getResources().getString(R.string.login_by_submit_title),
                            getResources().getString(R.string.login_by_submit_desc));
                } else {
                    String title = "";
                    // If filmInfo is null the title stays empty; Uri.encode escapes it for the
                    // query string.
                    if (dataProvider.getFilmInfoResponse().filmInfo != null) {
                        title = dataProvider.getFilmInfoResponse().filmInfo.movie_title;
                    }

                    BiKanH5WebviewActivity.launchBiKanH5(activity, "https://h5.videoapp.example/hybridPages/uploadResource/index.html?title=" + Uri.encode(title), "资源提交");
                    Properties properties = new Properties();
                    properties.setProperty("type", "1");
                    Analytics.track("click_submit_tiaomu", properties);
                }
            }
        });


        // The download report is sent each time the popup opens.
        AppActionStats.reportDownload(filmId, dataProvider.getFilmInfoResponse().filmInfo.movie_title);
    }
}
