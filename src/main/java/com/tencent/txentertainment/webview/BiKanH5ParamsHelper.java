/*
 * Reads the extras bundle passed to the H5 page screen, copies the bkfilm_id query parameter of
 * the page URL into that bundle, and decides whether a share tap is handled natively. The activity
 * creates it with its bundle and URL, calls setShareView, then initialize. initialize creates the
 * share dialog, stores the movie id and reads the from-type, object data and ShareInfo entries.
 * share() returns false when native sharing does not apply, so the caller can fall back to the
 * page's own share. ShareInfo carries the share card text and reporting fields, and its string
 * getters turn null into "".
 */
package com.tencent.txentertainment.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.apputils.report.ShareReporter;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.contentdetail.ContentDataRequester;
import com.tencent.txentertainment.share.ShareDialog;

import java.io.Serializable;

public class BiKanH5ParamsHelper {

    private final BiKanH5WebviewActivity activity;
    private final Bundle paramsBundle;
    private final String url;
    private ContentDataRequester contentDetail;
    private ShareDialog shareHelper;
    private FromTypeBean fromType;
    private Serializable objectData;
    private ShareInfo shareInfo;
    private View shareView;
    /**
     * Returned by getResultIntent; the activity passes it to setResult in finish.
     */
    private Intent resultIntent = new Intent();

    public BiKanH5ParamsHelper(BiKanH5WebviewActivity activity, Bundle paramsBundle, String url) {
        this.activity = activity;
        this.paramsBundle = paramsBundle;
        this.url = url;
    }

    /**
     * setShareView must be called before this, because readParams binds the share view only if one
     * is already set. The movie id is stored before the bundle is read.
     */
    public void initialize() {
        createHelpers();

        saveMovieId();

        readParams();
    }

    private void createHelpers() {
        contentDetail = new ContentDataRequester();
        shareHelper = new ShareDialog(activity);
    }

    /**
     * Stores the bkfilm_id query value under the movie-id key: a URL ending in ?bkfilm_id=42
     * stores "42", and a URL without that parameter stores null. An empty or null URL stores
     * nothing.
     */
    private void saveMovieId() {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        try {
            Uri uri = Uri.parse(url);
            String movieId = uri.getQueryParameter("bkfilm_id");

            paramsBundle.putString(AppConstants.BundleKeys.PARAMS_BASIC_INFO_MOVIE_ID, movieId);

        } catch (Exception e) {
            // Any exception while parsing the URL or writing to the bundle is printed and ignored,
            // so initialization goes on.
            e.printStackTrace();
        }
    }

    /**
     * With no bundle, every param stays null and no share view is bound, so share() later returns
     * false.
     */
    private void readParams() {
        if (paramsBundle == null) {
            return;
        }

        fromType = (FromTypeBean) paramsBundle.getSerializable(AppConstants.BundleKeys.PARAMS_FROM_TYPE_BEAN);

        objectData = paramsBundle.getSerializable(AppConstants.BundleKeys.PARAMS_OBJECT_DATA_BEAN);

        shareInfo = (ShareInfo) paramsBundle.getSerializable(AppConstants.BundleKeys.PARAMS_SHARE_INFO);

        if (shareInfo != null) {
            bindShareView();
        }
    }

    public void setShareView(View shareView) {
        this.shareView = shareView;
    }

    private void bindShareView() {
        if (shareView != null) {
            shareView.setVisibility(shareInfo == null ? View.GONE : View.VISIBLE);
            // A view that already has a click listener is left as it is. BiKanH5WebviewActivity
            // sets its own listener in initView, so in that flow this only makes the view visible.
            if (shareView.hasOnClickListeners()) {
                return;
            }

            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
    }

    /**
     * Native share runs only when the dialog and ShareInfo exist and the share URL starts with
     * none of the three listed prefixes. getUrl returns "" for a null URL, so startsWith never
     * sees null. When it runs, the share is reported with the from type and then the dialog is
     * shown; otherwise nothing happens here and the caller decides.
     */
    public boolean share() {
        boolean isShare = shareHelper != null && shareInfo != null
                && !shareInfo.getUrl().startsWith("http://h5.portal.example")
                && !shareInfo.getUrl().startsWith("https://h5.portal.example")
                && !shareInfo.getUrl().startsWith("http://staging.video.portal.example");

        if (isShare) {
            ShareReporter.reportShare(shareInfo.getId(), shareInfo.getName(),
                    shareInfo.getType(), fromType);

            shareHelper.showShare(shareInfo.getTitle(), shareInfo.getSummary(),
                    shareInfo.getIconUrl(), shareInfo.getUrl());
        }

        return isShare;
    }

    /**
     * Supplies the title that ShareInfo.getTitle falls back to when its own title is empty. A null
     * value becomes "", and the call does nothing when no ShareInfo was passed in.
     */
    public void setShareDefaultTitle(String shareDefaultTitle) {
        if (shareInfo != null) {
            shareInfo.mShareDefaultTitle = shareDefaultTitle == null ? "" : shareDefaultTitle;
        }
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    /**
     * Serializable so it can travel inside the extras bundle under PARAMS_SHARE_INFO.
     */
    public static class ShareInfo implements Serializable {

        private String mShareDefaultTitle = "";

        private String mTitle;
        private String mSummary;
        private String mIconUrl;
        private String mUrl;

        private String mId;
        private String mName;
        private int mType;

        public ShareInfo(String title, String summary, String iconUrl, String url) {
            mTitle = title;
            mSummary = summary;
            mIconUrl = iconUrl;
            mUrl = url;
        }

        public String getTitle() {
            // An mTitle of "" with a default of "Page" returns "Page"; a null mTitle is treated
            // the same way.
            return StringUtils.isEmpty(mTitle) ? mShareDefaultTitle : mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getSummary() {
            return mSummary == null ? "" : mSummary;
        }

        public void setSummary(String summary) {
            mSummary = summary;
        }

        public String getIconUrl() {
            return mIconUrl == null ? "" : mIconUrl;
        }

        public void setIconUrl(String iconUrl) {
            mIconUrl = iconUrl;
        }

        public String getUrl() {
            return mUrl == null ? "" : mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        /**
         * Unlike the string getters above, id and name may return null; they are only passed to
         * the share report.
         */
        public String getId() {
            return mId;
        }

        public void setId(String id) {
            mId = id;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setType(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }
}
