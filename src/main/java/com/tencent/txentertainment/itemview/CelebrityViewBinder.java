/*
 * Fills an ItemViewHolder's public views for three kinds of list item: a celebrity card, a user
 * operation entry and a video source tile. Each method writes images and text into the holder. For
 * user and video items it also attaches click listeners that capture the bound beans. bindVideo
 * loads a medium icon and then delegates to bindVideoClick. bindVideoClick sets the channel title,
 * reloads the icon at small size and installs the play handler. That handler chooses between
 * opening the source's app URL and an in-app web view, reports the click and adds a watch-history
 * record.
 */
package com.tencent.txentertainment.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.SortListCache;
import com.tencent.txentertainment.bean.UserOpBean;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.txentertainment.bean.yszbean.CelebrityInfoBean;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.txentertainment.filmwatchrecord.FilmWatchRecordModel;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.PhotosUrlUtils;

public class CelebrityViewBinder {
    public static void bindCelebrity(ItemViewHolder holder, int position, CelebrityInfoBean bean) {
        // Without info only the mask text is made visible; the image, name and role views are left
        // as they were.
        if (bean.info != null) {
            LogUtil.debug("load:", "name:" + bean.info + "+checkUrl:" + bean.img_url);
            holder.maskText.setVisibility(View.GONE);
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(),
                    PhotosUrlUtils.appendSizeSuffix(bean.img_url, PhotosUrlUtils.Size.SMALL),
                    holder.mImg, 8f, R.drawable.default_head_square);
            holder.maskText.setVisibility(View.GONE);
            holder.nameText.setText(bean.info);
            // The two job_type masks are tested in order, so when both bits are set the first tag
            // wins. With neither bit set, the role view becomes INVISIBLE and still keeps its
            // layout space.
            if ((bean.job_type & 0x40000000) != 0) {
                holder.ivRole.setVisibility(View.VISIBLE);
                holder.ivRole.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.dy_tag));
            } else if ((bean.job_type & 0x4000000) != 0) {
                holder.ivRole.setVisibility(View.VISIBLE);
                holder.ivRole.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.bj_tag));
            } else {
                holder.ivRole.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.maskText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the user's avatar as a medium-size circle, picks the mark icon from opType and makes
     * the avatar open that user's profile page.
     */
    public static void bindUserOp(final Context context, ItemViewHolder holder, int position, final UserOpBean bean) {
        ImageLoader.loadCircleImage(AppContext.getContext(),
                PhotosUrlUtils.getSizedUrl(bean.simpleUserBean.headImgUrl, PhotosUrlUtils.Size.MIDDLE),
                holder.mImg, R.drawable.default_head_circle);
        // opType 1 shows the chase icon; every other value, including unknown ones, falls back to
        // the praise icon.
        switch (bean.opType) {
            case 1:
                holder.markIC.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.chase));
                break;

            default:
                holder.markIC.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.praise));

                break;
        }
        // Each bind replaces the avatar's previous listener, so a click acts on the most recently
        // bound bean. One report is sent before the profile screen is started and another after.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportClickFdIcon(String.valueOf(bean.simpleUserBean.userId), bean.simpleUserBean.nickName);
                OtherPcActivity.actionStart(context, bean.simpleUserBean.userId);
                ReportHelper.reportProfileEnter(ReportHelper.FromTypes.DETAIL);
            }
        });
    }


    public static void bindVideo(final Activity activity, final String itemId, final ItemViewHolder holder, final VideoInfoBean videoInfo, final String filmId, final String title) {
        ImageLoader.loadUrl(
                holder.mImg,
                PhotosUrlUtils.appendSizeSuffix(videoInfo.icon, PhotosUrlUtils.Size.MIDDLE),
                activity, 0);
        bindVideoClick(activity, itemId, holder, videoInfo, filmId, title);
    }

    /**
     * Can be called on its own. It always sets the title, loads the small icon and replaces the
     * container's click listener, which captures these arguments for use at click time.
     */
    public static void bindVideoClick(final Activity activity, final String itemId, final ItemViewHolder holder, final VideoInfoBean videoInfo, final String filmId, final String title) {
        holder.nameText.setText(videoInfo.channelTitle);

        ImageLoader.loadUrl(
                holder.mImg,
                PhotosUrlUtils.appendSizeSuffix(videoInfo.icon, PhotosUrlUtils.Size.SMALL),
                activity, 0);

        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportClickPlaySource(videoInfo.trackId, itemId);

                videoInfo.paid = 0;

                // The app URL is tried only when packageStr is non-empty and its trimmed value is
                // in SortListCache's loaded list. For example, "pkg " matches a cached "pkg". Any
                // other case goes straight to the web view.
                if (!StringUtils.isEmpty(videoInfo.packageStr)&&SortListCache.getInstance().getVideosLoaded().contains(videoInfo.packageStr.trim())) {
                    try {
                        // If the URL cannot be parsed or no activity can handle it, the exception
                        // falls through to the same web view launch as the else branch.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(videoInfo.appUrl.trim()));
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        LogUtil.debug("VIDEO", "h5 URL:" + videoInfo.playUrl);
                        WebviewLaunchBean bean = new WebviewLaunchBean();

                        bean.isToVideo = true;
                        bean.title = "在线视频";
                        bean.videoName = videoInfo.title;
                        bean.itemId = itemId;
                        bean.url = videoInfo.playUrl.trim();
                        bean.channelId = videoInfo.channel_id;
                        bean.vseq = videoInfo.episode;

                        WebviewActivity.launchNew(activity, bean);
                        // The reported name joins the title and episode with a dash, e.g. title
                        // "Film" and episode 3 give "Film-3".
                        String name = title + "-" + videoInfo.episode;
                        ReportHelper.reportClickPlayDeposit(itemId, title, videoInfo.episode, name);
                    }
                } else {
                    LogUtil.debug("VIDEO", "h5 URL:" + videoInfo.playUrl);
                    WebviewLaunchBean bean = new WebviewLaunchBean();
                    bean.title = "在线视频";
                    bean.isToVideo = true;
                    bean.videoName = videoInfo.title;
                    bean.itemId = itemId;
                    bean.url = videoInfo.playUrl.trim();
                    bean.channelId = videoInfo.channel_id;
                    bean.vseq = videoInfo.episode;

                    WebviewActivity.launchNew(activity, bean);
                    String name = title + "-" + videoInfo.episode;
                    ReportHelper.reportClickPlayDeposit(itemId, title, videoInfo.episode, name);
                }
                // Runs after every launch path, including the fallback, so each click adds a
                // history record built from itemId, filmId, title and channel, with the last two
                // arguments set to 0.
                FilmWatchRecordModel model = new FilmWatchRecordModel();
                WatchHistoryItem item = new WatchHistoryItem(itemId, filmId, title, videoInfo.channel_id, 0, 0);
                model.addRecord(item);

            }
        });
    }


}
