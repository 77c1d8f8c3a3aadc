/*
 * Hosts a film's watch-online and download panes in two frame containers, switched by two tab
 * labels. The start methods choose the first view through intent extras: showTab opens on
 * downloads, onlyShowVideoSource hides the download tab, and otherwise the online pane is shown.
 * onCreate fills the online pane at once from the passed source list, with either an episode
 * fragment or a source-list fragment. ContentModel then loads film info and, from it, the download
 * sources; their callbacks add the download fragment or hide a tab. Tab clicks swap panes and
 * report using the title cached in mContentModel.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.FilmInfoResponseBean;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailCallbacks;
import com.tencent.txentertainment.contentdetail.ContentModel;
import com.tencent.txentertainment.contentdetail.views.LawView;
import com.tencent.utils.ActivityLauncher;

import java.util.ArrayList;

public class PlayOnlineAndDownloadActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = PlayOnlineAndDownloadActivity.class.getSimpleName();

    private TextView mTvOnline;
    private TextView mTvDownload;
    private FrameLayout mFlPlayonline;
    private FrameLayout mFlDonwload;
    private TextView mTvLine;

    private String mFilmId;
    private int mItemType;
    private int mFrom;
    private boolean mShowTab;

    private FilmPlaySourceFragment mFilmPlaySourceFragment;
    private DownloadFragment mDownloadFragment;

    private ContentModel mContentModel;
    private EpiFragment mEpiFragment;
    private LawView mLawView;

    /**
     * Passes no source list, so onCreate finds sourceList null and hides the online tab; the
     * screen then depends on download sources loading.
     */
    public static void actionStart(Context context, String filmId, int itemType, int from) {
        Intent intent = new Intent(context, PlayOnlineAndDownloadActivity.class);
        // A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is required
        // for startActivity to work from it.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.debug(TAG, "actionStart|filmId: " + filmId + " |itemType: " + itemType
                + " |from: " + from);
        intent.putExtra("filmId", filmId);
        intent.putExtra("itemType", itemType);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * from is fixed at 0 and onlyShowVideoSource is set, so onCreate starts with the download tab
     * hidden and the online pane highlighted.
     */
    public static void actionStartOnlineSource(Context context, int itemType, String filmId,
                                               int toEpiNum, int allEpiNum, int targetEpi, ArrayList<VideoInfoBean> sourceList, String title, String cover) {
        Intent intent = new Intent(context, PlayOnlineAndDownloadActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.debug(TAG, "actionStart|filmId: " + filmId + " |itemType: " + itemType);
        intent.putExtra("filmId", filmId);
        intent.putExtra("toEpiNum", toEpiNum);
        intent.putExtra("allEpiNum", allEpiNum);
        intent.putExtra("targetEpi", targetEpi);
        intent.putExtra("itemType", itemType);
        intent.putExtra("sourceList", sourceList);
        intent.putExtra("title", title);
        intent.putExtra("cover", cover);
        intent.putExtra("from", 0);
        intent.putExtra("onlyShowVideoSource", true);
        context.startActivity(intent);
    }
    /**
     * showTab makes onCreate open on the download pane; no sources are passed, so the online tab
     * is also hidden.
     */
    public static void actionStartDownloadTab(Context context, String filmId, int itemType,
                                          int from) {
        Intent intent = new Intent(context, PlayOnlineAndDownloadActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.debug(TAG, "actionStart|filmId: " + filmId + " |itemType: " + itemType
                + " |from: " + from);
        intent.putExtra("filmId", filmId);
        intent.putExtra("itemType", itemType);
        intent.putExtra("from", from);
        intent.putExtra("showTab", true);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playonline_and_download);
        mFilmId = getIntent().getStringExtra("filmId");
        // Missing extras default to 0, and itemType also picks the episode branch below, which
        // needs the value 2.
        mItemType = getIntent().getIntExtra("itemType", 0);
        mFrom = getIntent().getIntExtra("from", 0);

        mTvOnline = (TextView) findViewById(R.id.mTvOnline);
        mTvOnline.setOnClickListener(this);
        mTvDownload = (TextView) findViewById(R.id.mTvDownload);
        mTvDownload.setOnClickListener(this);
        mTvLine = (TextView) findViewById(R.id.mTvLine);
        mFlPlayonline = (FrameLayout) findViewById(R.id.mFlPlayonline);
        mFlDonwload = (FrameLayout) findViewById(R.id.mFlDonwload);
        mLawView = (LawView) findViewById(R.id.ll_law);
        mLawView.setVisibility(View.VISIBLE);
        mLawView.setNoRespilityClickListener();
        findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        mShowTab = getIntent().getBooleanExtra("showTab", false);


        if (!mShowTab) {
            //默认显示在线播
            boolean onlyShowVideoSource = getIntent().getBooleanExtra("onlyShowVideoSource", false);
            // hideDownloadTab also shows and highlights the online pane, so it stands in for
            // defaultUI in this case.
            if(onlyShowVideoSource) {
                hideDownloadTab();
            } else {
                defaultUI();
            }
        } else {
            changeToDownloadUI();
        }

        ArrayList<VideoInfoBean> sourceList = (ArrayList<VideoInfoBean>) getIntent().getSerializableExtra("sourceList");
        final int allEpiNum = getIntent().getIntExtra("allEpiNum", 0);
        final int toEpiNum = getIntent().getIntExtra("toEpiNum", 0);
        final String title = getIntent().getStringExtra("title");
        final String cover = getIntent().getStringExtra("cover");

        if( sourceList != null && !sourceList.isEmpty()){
            // Episodes need itemType 2 and a positive allEpiNum. For example, itemType 2 with
            // allEpiNum 0 falls to the plain source list.
            if(mItemType == 2 && allEpiNum > 0 && sourceList.size() > 0){
                //显示剧集
                mEpiFragment = EpiFragment.newInstance(getIntent().getStringExtra("filmId"), toEpiNum, allEpiNum, 1, sourceList, title, cover);
                // If ActivityLauncher reports the activity unavailable, onCreate returns here,
                // which also skips the resource-submit listener and the film-info load below.
                if(ActivityLauncher.isActivityUnavailable(PlayOnlineAndDownloadActivity.this)){
                    return;
                }
                // commitAllowingStateLoss lets the add go through even after state is saved, at
                // the cost of the transaction not being restored.
                getSupportFragmentManager().beginTransaction().add(R.id.mFlPlayonline, mEpiFragment).commitAllowingStateLoss();
            }else{
                mFilmPlaySourceFragment = FilmPlaySourceFragment.newInstance(getIntent().getStringExtra("filmId"), sourceList, title, cover);
                //显示全部资源
                if(ActivityLauncher.isActivityUnavailable(PlayOnlineAndDownloadActivity.this)){
                    return;
                }
                getSupportFragmentManager().beginTransaction().add(R.id.mFlPlayonline, mFilmPlaySourceFragment).commitAllowingStateLoss();
            }
        }else{
            // With no sources, the online label, divider and pane are hidden, and the download
            // pane becomes the only view.
            hideVideoTab();
        }

        // title comes from the intent, so it is null for the entry points that do not pass one.
        mLawView.setResourceSubmitClickListener(title);

        mContentModel = new ContentModel();
        // The download fragment needs the movie id, title and cover from the loaded film info, so
        // download sources are only requested after onFilmInfoLoaded.
        mContentModel.loadFilmInfo(mFilmId, mItemType, mFrom, new ContentDetailCallbacks(){

            @Override
            public void onLoadEmpty() {
                // An empty film-info result hides the online tab even when a source list was
                // passed in and its fragment was added.
                hideVideoTab();
            }

            @Override
            public void onFilmInfoLoaded(final FilmInfoResponseBean response) {
                mContentModel.loadDownloadSources(mFilmId, new ContentDetailCallbacks(){
                    @Override
                    public void onDownloadSourcesLoaded(ArrayList<DownloadSourceInfoBean> sources) {
                        // A null or empty list counts as no downloads.
                        if(sources == null || sources.isEmpty()) {
                            hideDownloadTab();
                        } else {
                            mDownloadFragment = DownloadFragment.newInstance(response.filmInfo.movie_id, sources, response.filmInfo.movie_title, response.filmInfo.cover_url);
                            // Rechecked here because onCreate's earlier check does not cover this
                            // later callback.
                            if(ActivityLauncher.isActivityUnavailable(PlayOnlineAndDownloadActivity.this)){
                                return;
                            }
                            getSupportFragmentManager().beginTransaction().add(R.id.mFlDonwload, mDownloadFragment).commitAllowingStateLoss();

                        }
                    }
                    @Override
                    public void onLoadMore(){
                        // onLoadMore from the download-source load is also handled as having no
                        // downloads.
                        hideDownloadTab();
                    }
                });
            }
        });
    }

    /**
     * Only the pane visibility and label colours change; tab visibility is left alone, so a tab
     * hidden earlier stays hidden.
     */
    private void defaultUI() {
        mFlPlayonline.setVisibility(View.VISIBLE);
        mFlDonwload.setVisibility(View.GONE);
        mTvOnline.setTextColor(Color.parseColor("#5F97CF"));
        mTvDownload.setTextColor(Color.parseColor("#979797"));
    }

    /**
     * This is the mirror of defaultUI: the download pane is shown and its label takes the active
     * colour, while the online label takes the inactive one.
     */
    private void changeToDownloadUI() {
        mFlPlayonline.setVisibility(View.GONE);
        mTvOnline.setTextColor(Color.parseColor("#979797"));
        mFlDonwload.setVisibility(View.VISIBLE);
        mTvDownload.setTextColor(Color.parseColor("#5F97CF"));
    }

    /**
     * The remaining download label uses the theme colour resource, not the fixed hex that tab
     * clicks apply.
     */
    private void hideVideoTab() {
        mTvOnline.setVisibility(View.GONE);
        mTvLine.setVisibility(View.GONE);
        mFlDonwload.setVisibility(View.VISIBLE);
        mFlPlayonline.setVisibility(View.GONE);
        mTvDownload.setVisibility(View.VISIBLE);
        mTvDownload.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
    }

    /**
     * The online label takes the theme colour while the download label, divider and pane are
     * hidden.
     */
    private void hideDownloadTab() {
        mFlDonwload.setVisibility(View.GONE);
        mFlPlayonline.setVisibility(View.VISIBLE);
        mTvLine.setVisibility(View.GONE);
        mTvDownload.setVisibility(View.GONE);
        mTvOnline.setVisibility(View.VISIBLE);
        mTvOnline.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
    }

    @Override
    public void onClick(View view) {
        // Only the two tab labels are routed here; the close button has its own listener.
        switch (view.getId()) {
            case R.id.mTvOnline:
                defaultUI();
                // A report is sent only once film info with a filmInfo has loaded; before that, a
                // click switches panes without reporting.
                if (mContentModel != null && mContentModel.getFilmInfo() != null && mContentModel.getFilmInfo().filmInfo != null) {
                    ReportHelper.reportOnlineTabClick(mFilmId, mContentModel.getFilmInfo().filmInfo.movie_title);
                }
                break;
            case R.id.mTvDownload:
                changeToDownloadUI();
                if (mContentModel != null && mContentModel.getFilmInfo() != null && mContentModel.getFilmInfo().filmInfo != null) {
                    ReportHelper.reportDownloadTabClick(mFilmId, mContentModel.getFilmInfo().filmInfo.movie_title);
                }
                break;
        }
    }
}
