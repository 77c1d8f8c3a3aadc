/*
 * Coordinates the short-video detail screen. start() fires both requests through
 * ShortVideoPresenterImpl, whose replies come back to onBasicInfo and onVideoList and update the
 * view. The related list is cached in mVideoList and pushed to the view only once
 * showVideosAndPlay has set mIsDataShown, so whichever happens second, list arrival or that call,
 * shows it. stop() cancels pending requests, and share() builds a share card for either the main
 * video or a list entry.
 */
package com.tencent.txentertainment.shortvideo;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.NetworkUtils2;

import java.util.List;

public class ShortVideoDetailPresenter implements ShortVideoContract.ShortVideoCallback,
        ShortVideoPresenterImpl.ShortVideoDataCallback {

    public String sVideoId;
    ShortVideoContract.ShortVideoView mView;
    ShortVideoContract.ShortVideoPresenter mVideoModel;

    SvideoExtInfoBean mVideoExtInfo;
    List<ShortVideoInfoBean> mVideoList;
    /**
     * Set once by showVideosAndPlay and never cleared here; onVideoList shows the list only after
     * that.
     */
    boolean mIsDataShown = false;
    Activity mActivity;
    ShareDialog mShareHelper;

    public ShortVideoDetailPresenter(String videoId, ShortVideoContract.ShortVideoView view,
                                     Activity activity) {
        sVideoId = videoId;
        mVideoModel = new ShortVideoPresenterImpl(videoId, this);
        mView = view;
        mActivity = activity;
        // The activity must be a FragmentActivity; any other Activity fails this cast with
        // ClassCastException.
        mShareHelper = new ShareDialog((FragmentActivity) mActivity);
    }

    @Override
    public void start() {
        loadBasicInfo();
        loadVideoList();
    }

    public void loadBasicInfo() {
        mVideoModel.loadVideoInfo();
    }

    public void loadVideoList() {
        mVideoModel.loadVideoList();
    }


    public void showVideosAndPlay() {
        mIsDataShown = true;
        // Auto-play starts only on Wi-Fi. On other networks the list is still shown but nothing
        // plays.
        if (NetworkUtils2.isWifiConnected(AppContext.getContext())) {
            mView.playNow(null);
        }
        if (mVideoList != null) {
            mView.showVideos(mVideoList);
        }
    }

    @Override
    public void stop() {
        // run() on the model cancels the requests of all three resolvers.
        mVideoModel.run();
    }

    @Override
    public void onBasicInfo(Boolean isSuccess, SvideoExtInfoBean sResponseData) {
        if (isSuccess) {
            mVideoExtInfo = sResponseData;
            mView.showBasicData(isSuccess, sResponseData);
            // Only a successful reply can hide the item section, and only when basic_info is
            // missing.
            hideEmptyItems();
        } else {
            mView.showBasicData(false, null);
        }
    }

    public void hideEmptyItems() {
        if (mVideoExtInfo != null && mVideoExtInfo.basic_info == null) {
            mView.hideItems();
        }
    }

    @Override
    public void onVideoList(Boolean isSuccess, List<ShortVideoInfoBean> videoInfoBeanList) {
        // A failed reply carries a null list, and the isSuccess test short-circuits before
        // isEmpty. A successful but empty list is handled like a failure and hides the section.
        if (isSuccess && !videoInfoBeanList.isEmpty()) {
            mVideoList = videoInfoBeanList;
            // Before showVideosAndPlay the list is only cached; that method shows it later.
            if (mIsDataShown) {
                mView.showVideos(mVideoList);
            }
        } else {
            mView.hideVideos();
        }
    }

    public void share(int position) {
        // A negative position, such as -1, means the video of this page and uses mVideoExtInfo.
        // Nothing happens if the basic info has not arrived yet.
        if (position < 0) {
            if (mVideoExtInfo == null) {
                return;
            }
            String mUrl = ShareDialog.buildSvideoUrl(sVideoId);
            String count = DurationUtils.formatCount((long) mVideoExtInfo.svideo_info.views_num);
            // Description is the formatted view count followed by "人浏览".
            String des = count + "人浏览";
            mShareHelper.showLowBandShare(mVideoExtInfo.svideo_info.svideo_title, des,
                    mVideoExtInfo.svideo_info.cover_url, mUrl);

            if (mVideoExtInfo != null) {
                ReportHelper.reportClickShareWithSource(
                        mVideoExtInfo.svideo_info.svideo_id, mVideoExtInfo.svideo_info.svideo_title,
                        9,
                        9,
                        mVideoExtInfo.svideo_info.svideo_id,
                        mVideoExtInfo.svideo_info.svideo_title);
            }
        } else {
            // A non-negative position indexes mVideoList. Only emptiness is checked, so callers
            // must pass a position below the list size.
            if (mVideoList == null || mVideoList.size() <= 0) {
                return;
            }
            String mUrl = ShareDialog.buildSvideoUrl(mVideoList.get(position).sVideoId);
            String count = DurationUtils.formatCount((long) mVideoList.get(position).viewsNum);
            String des = count + "人浏览";
            mShareHelper.showLowBandShare(mVideoList.get(position).sVideoTitle, des,
                    mVideoList.get(position).coverUrl, mUrl);

            ReportHelper.reportClickShareWithSource(
                    mVideoList.get(position).sVideoId, mVideoList.get(position).sVideoTitle,
                    9,
                    9,
                    mVideoList.get(position).sVideoId,
                    mVideoList.get(position).sVideoTitle);
        }
    }

}
