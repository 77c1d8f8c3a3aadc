/*
 * Drives the content detail screen from network results: loadDetail starts the detail and
 * download-source requests together, and their callbacks write the shared ContentFlags and push
 * data into the activity's views. On a detail response, applyDetailFlags first sorts the bean into
 * the presenter's lists and focusBean, and only then do the setters read those lists to fill the
 * base info, introduction, recommendation, awards and short-video views, finishing with the bottom
 * bar. Both responses end by refreshing the bottom buttons, so the buttons reflect whichever flags
 * are set when each reply lands. setStatusFlags must be called before a detail reply arrives.
 */
package com.tencent.txentertainment.contentdetail;

import android.view.View;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.bean.yszbean.AwardsInfoBean;
import com.tencent.txentertainment.bean.yszbean.FocusInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszContentDetailBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;
import com.tencent.txentertainment.contentdetail.views.ContentAwardsView;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.txentproto.contentserivice.TagInfo;
import com.tencent.view.ThrottleClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContentDetailPresenter {

    /**
     * Shared with the activity's bottom bar; several steps below write it without a null check, so
     * it must be set before a detail response.
     */
    ContentFlags statusFlags;

    /**
     * Lists filled by parseFocusList and parseAwards and read by the view setters; they keep their
     * contents across responses until they are refilled.
     */
    private ArrayList<FocusInfoBean> tagFocusList = new ArrayList<>();
    private ArrayList<TagInfo> tagInfos = new ArrayList<>();
    private ArrayList<FocusInfoBean> recommendFocus = new ArrayList<>();
    private ArrayList<String> recommendTexts = new ArrayList<>();
    private ArrayList<FocusInfoBean> promotionFocus = new ArrayList<>();
    private ArrayList<ContentAwardsView.UrlAwardData> awardViews = new ArrayList<>();
    private ArrayList<AwardsInfoBean> awardsInfo = new ArrayList<>();
    private ArrayList<ContentAwardsView.AwardData> awardTitles = new ArrayList<>();

    /**
     * Impression entry (focus type 5); when several arrive the last one in focus_vec wins, and
     * null means there is none.
     */
    private FocusInfoBean focusBean;

    private ContentDetailActivity activity;


    private ContentDataRequester dataRequester;
    private ArrayList<YszShortVideoInfoBean> shortVideos = new ArrayList<>();

    /**
     * The presenter holds the activity for its lifetime and calls back into it from every
     * response.
     */
    public ContentDetailPresenter(ContentDetailActivity activity){
        this.activity = activity;
        dataRequester = new ContentDataRequester();
    }

    /**
     * The two requests run in parallel and their replies may come back in either order; each ends
     * in a bottom-button refresh.
     */
    public void loadDetail(String contentId){
        dataRequester.requestDetail(contentId,detailCallback);
        dataRequester.requestDownloadSources(contentId,cloudDiskCallback);
    }

    public void setStatusFlags(ContentFlags status){
        this.statusFlags = status;
    }
    public void loadQa(String contentId){
        dataRequester.requestHouseData(contentId,qaCallback);
    }

    /**
     * An error is passed on as a null list, so parseHouseData handles both outcomes.
     */
    ContentCallbacks.QaCallback qaCallback = new ContentCallbacks.QaCallback() {
        @Override
        public void onSuccess(List<QAInfo> QAInfos) {
            activity.parseHouseData(QAInfos);
        }

        @Override
        public void onError() {
            activity.parseHouseData(null);
        }
    };

    ContentCallbacks.DownloadSourceCallback cloudDiskCallback = new ContentCallbacks.DownloadSourceCallback() {
        @Override
        public void onSuccess(List<DownloadSourceInfoBean> downloadSourceInfoBeen) {
            // hasCloudDisk is only ever raised here and never cleared, so an empty or failed reply
            // keeps any earlier true value.
            if (statusFlags != null && downloadSourceInfoBeen != null && downloadSourceInfoBeen.size() > 0) {
                statusFlags.hasCloudDisk = true;
            }
            updateBottomButtons();
        }

        @Override
        public void onError() {
            updateBottomButtons();
        }
    };

    private void updateBottomButtons(){
        activity.updateBottomBtnStatus();

    }
    private void updateBottomBar(YszContentDetailBean detailBean){
        activity.updateBottomBar(detailBean.liked, detailBean.wanted);
        updateBottomButtons();
    }

    /**
     * The order matters: applyDetailFlags fills the lists, focusBean and flags that every later
     * setter reads, and updateBottomBar runs last so the bottom bar sees all the flags. The later
     * steps read bean fields directly, so a non-null bean is expected.
     */
    ContentCallbacks.YszDetailCallback detailCallback = new ContentCallbacks.YszDetailCallback() {
        @Override
        public void onSuccess(YszContentDetailBean bean) {
            applyDetailFlags(bean);
            setBaseData(bean);
            setIntroduction(bean);
            setRecommend(bean);
            setAwards(bean);
            setShortVideos(bean);
            updateBottomBar(bean);
        }

        @Override
        public void onError() {
            activity.onBasicDataFail();
        }
    };


    /**
     * 更新基本信息
     */
    private void setBaseData(YszContentDetailBean detailBean) {
        if (detailBean != null) {
            activity.setBaseDataSucc(detailBean, focusBean);
        }
        // hasAppraise is raised for any non-zero attitude, and hasTypeArticel is raised when an
        // impression entry was found; neither is lowered here.
        if (detailBean != null && detailBean.ysz_info != null && detailBean.ysz_info.basic_info != null && detailBean.ysz_info.basic_info.attitude != 0) {
            statusFlags.hasAppraise = true;
        }
        if (focusBean != null) {
            statusFlags.hasTypeArticel = true;
        }
    }

    /**
     * shortVideos holds at most the one svideo_info entry collected by loadShareUsers; the list is
     * passed only when basic info is present.
     */
    private void setShortVideos(YszContentDetailBean detailBean) {
        activity.getContentShortVideoView().setYszContentDetailBean(detailBean);
        if (detailBean.ysz_info != null && detailBean.ysz_info.basic_info != null) {
            activity.getContentShortVideoView().setData(shortVideos, detailBean.ysz_info.basic_info.movie_id, detailBean.ysz_info.basic_info.movie_title);
        }
    }

    private void setIntroduction(YszContentDetailBean detailBean) {
        if (detailBean.ysz_info != null && detailBean.ysz_info.basic_info != null) {
            activity.getIntroduceView().setData(detailBean.ysz_info.basic_info.movie_id,
                    detailBean.ysz_info.basic_info.movie_title);
            activity.getIntroduceView().setIntroduceText(detailBean.ysz_info.basic_info.summary);
        } else {
            // Without basic info the summary is cleared, and a missing celebrity vector clears the
            // roles view with null.
            activity.getIntroduceView().setIntroduceText("");

        }
        if (detailBean.ysz_info != null && detailBean.ysz_info.celebrity_info_vec != null) {
            activity.getRolesView().setCelebrities(detailBean.ysz_info.celebrity_info_vec);
        } else {
            activity.getRolesView().setCelebrities(null);
        }
    }

    private void setRecommend(final YszContentDetailBean detailBean) {
        // The recommendation block shows only when at least one type-1 focus entry exists;
        // otherwise the activity hides it and nothing else here runs.
        if (recommendFocus.size() > 0) {
            activity.getRecommendView().setYszContentDetailBean(detailBean);
            activity.getRecommendView().setVisibility(View.VISIBLE);
            if (detailBean.ysz_info != null && detailBean.ysz_info.basic_info != null) {
                activity.getRecommendView().setTags(tagInfos, detailBean.ysz_info.basic_info.movie_id, detailBean.ysz_info.basic_info.movie_title);
                activity.getRecommendView().setTexts(recommendTexts);
            }

            final YszInfoBean yszInfo = detailBean.ysz_info;
            if (yszInfo != null && detailBean.ysz_info.basic_info != null) {
                // Without an impression entry the attitude view is hidden. With one, it shows the
                // user, shows the impression text, and on a throttled tap reports the click and
                // opens that user's page.
                if (focusBean != null) {
                    activity.getRecommendView().getAttitudeView().setUser(focusBean.user_name, focusBean.img_url);
                    activity.getRecommendView().getAttitudeView().priseBarView.setUserAreaClickListener(new ThrottleClickListener() {
                        @Override
                        protected void onThrottledClick(View v) {

                            FromTypeBean fromT=new FromTypeBean();
                            fromT.setFromName(yszInfo.basic_info.movie_title);
                            fromT.setFromType(20);
                            fromT.setFromId(yszInfo.basic_info.movie_id);
                            ReportEvents.UserReport.reportClickUser(String.valueOf(8),String.valueOf(focusBean.user_id),focusBean.user_name,fromT,0);
                            OtherPcActivity.actionStart(activity,focusBean.user_id);
                        }
                    });
                    activity.getRecommendView().getAttitudeView().setDesc(focusBean.content, focusBean.url, focusBean.title, detailBean.ysz_info,String.valueOf(8));
                } else {
                    activity.getRecommendView().getAttitudeView().setVisibility(View.GONE);
                }
            }
            // The tag area is hidden when no type-2 entries arrived, even though the rest of the
            // block is visible.
            if (tagFocusList.size() == 0) {
                activity.getRecommendView().hideTagHolder();
            }
        } else {
            activity.hideRecommend();
        }
    }

    private void setAwards(final YszContentDetailBean detailBean) {
        // The awards block shows when real awards were parsed or a type-3 link entry exists; the
        // exposure report fires only when basic info is present.
        if (awardsInfo.size() == 0 && promotionFocus.size() == 0) {
            activity.hideAward();
        } else {
            if (detailBean.ysz_info != null && detailBean.ysz_info.basic_info != null) {
                ReportEvents.DetailReport.reportExposeLinkArticleContainer(detailBean.ysz_info.basic_info.movie_id, detailBean.ysz_info.basic_info.movie_title);
            }
            activity.getContentAwardsView().setVisibility(View.VISIBLE);
            activity.getContentAwardsView().setData(awardTitles, awardViews);
        }
    }

    private void applyDetailFlags(YszContentDetailBean bean) {
        // All five parsers run only when ysz_info is present; the ticket flag depends only on
        // salse_info_vec being non-null, even if that list is empty.
        if (bean != null && bean.ysz_info != null) {
            parseAwards(bean);
            setItemTypeAndScreenStatus(bean);
            loadShareUsers(bean);
            parseFocusList(bean);
            setOnlinePlayFlag(bean);
        }
        if (bean != null && bean.salse_info_vec != null) {
            statusFlags.hasTickeySource = true;
        }
    }

    private void setOnlinePlayFlag(YszContentDetailBean bean) {
        if (bean.ysz_info != null && bean.ysz_info.video_info_vec != null) {
            // An empty video list leaves hasOnlinePlaySource as it was.
            if (bean.ysz_info.video_info_vec.size() > 0) {
                statusFlags.hasOnlinePlaySource = true;
            }
        }
    }

    private void parseAwards(YszContentDetailBean bean) {
        // The lists are cleared only when awards_vec is non-empty, so an empty or missing vector
        // keeps the previous response's awards.
        if (bean.ysz_info.awards_vec != null && bean.ysz_info.awards_vec.size() > 0) {
            awardsInfo.clear();
            awardTitles.clear();
            for (int i = 0; i < bean.ysz_info.awards_vec.size(); i++) {
                ContentAwardsView.AwardData aw = new ContentAwardsView.AwardData();
                String mContent = bean.ysz_info.awards_vec.get(i).content;
                if (!StringUtils.isEmpty(mContent)) {
                    // Only content with a space after at least one character is kept. For example,
                    // "Best Actor" gives title "Best" and text "Actor", while text with no space,
                    // or with a space at index 0, is skipped entirely.
                    int start = mContent.indexOf(" ");
                    if (start > 0) {
                        awardsInfo.add(bean.ysz_info.awards_vec.get(i));
                        aw.title = mContent.substring(0, start);
                        aw.text = mContent.substring(start, mContent.length()).trim();
                        awardTitles.add(aw);
                    }
                }
            }
        }
    }

    private void setItemTypeAndScreenStatus(YszContentDetailBean bean) {
        if (bean.ysz_info != null && bean.ysz_info.basic_info != null) {
            activity.setItemType(bean.ysz_info.basic_info.style);
            if (statusFlags != null) {
                //计算影片是否是已上映
                if (!StringUtils.isEmpty(bean.ysz_info.basic_info.date)) {

                    // Formatting now and parsing it back truncates today to midnight, so both
                    // dates compare at day precision. On the release day the difference is 0 and
                    // hasOnScreen is false; from the next day on it is true.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String now = formatter.format(new Date(System.currentTimeMillis()));

                    Date nowDate = null;
                    Date releaseDate = null;
                    try {
                        nowDate = formatter.parse(now);
                        // An unparsable release date throws before the comparison, which leaves
                        // hasOnScreen unchanged.
                        releaseDate = formatter.parse(bean.ysz_info.basic_info.date);
                        if (nowDate.getTime() - releaseDate.getTime() > 0) {
                            statusFlags.hasOnScreen = true;
                        } else {
                            statusFlags.hasOnScreen = false;
                        }
                    } catch (ParseException e1) {

                    }
                }
            }

        }
    }

    private void loadShareUsers(YszContentDetailBean bean) {
        // Rebuilt on every detail response; it holds at most one entry, since only svideo_info is
        // added.
        shortVideos.clear();
        if (bean.ysz_info != null && bean.ysz_info.svideo_info != null) {
            shortVideos.add(bean.ysz_info.svideo_info);
        }
        if (shortVideos.size() != 0) {
            ArrayList<ShareUser2ResBean> resInfos = new ArrayList<>();//查询分享者信息
            for (YszShortVideoInfoBean v : shortVideos) {
                ShareUser2ResBean userRes = new ShareUser2ResBean(v.svideo_id);
                resInfos.add(userRes);
            }

            ShareUserModelImpl shareModel = new ShareUserModelImpl();
            // The lookup is asynchronous, so shareUserBean is filled after this method returns.
            // Results are paired with shortVideos by index, and a failure leaves the videos
            // without share users.
            shareModel.matchShareUserInfo(resInfos, new ShareUserModelImpl.ShareUserInfoListener() {
                @Override
                public void onFail() {

                }

                @Override
                public void onShareUserInfoListSuc(List<ShareUserBean> list) {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            shortVideos.get(i).shareUserBean = list.get(i);
                        }
                    }
                }
            });
        }

    }

    /**
     * awardViews is cleared here rather than in parseAwards because parseFocusList fills it from
     * type-3 entries; awardsInfo and awardTitles are left to parseAwards.
     */
    private void clearLists(){
        tagFocusList.clear();
        tagInfos.clear();
        recommendFocus.clear();
        recommendTexts.clear();
        promotionFocus.clear();
        awardViews.clear();
        focusBean = null;
    }
    private void parseFocusList(YszContentDetailBean bean) {
        // Clearing happens only for a non-empty focus_vec, so a response without focus entries
        // keeps the previous recommendation, tag, link and impression data.
        if (bean.ysz_info.focus_vec != null && bean.ysz_info.focus_vec.size() > 0) {
            ArrayList<FocusInfoBean> focusVec = bean.ysz_info.focus_vec;
            clearLists();
            for (int i = 0; i < focusVec.size(); i++) {
                FocusInfoBean vf = focusVec.get(i);
                switch (vf.type) {
                    case 1://推荐内容
                        recommendFocus.add(vf);
                        recommendTexts.add(vf.content);
                        break;
                    case 2://标签
                        tagFocusList.add(vf);
                        // A tag uses its content for both TagInfo arguments.
                        TagInfo info = new TagInfo(vf.content, vf.content);
                        tagInfos.add(info);
                        break;
                    case 3://有奖里显示链接
                        promotionFocus.add(vf);
                        ContentAwardsView.UrlAwardData cvf = new ContentAwardsView.UrlAwardData();
                        // Type-3 entries become award link rows titled with the entry's user name
                        // and carrying the content bean for the view.
                        cvf.title = vf.user_name;
                        cvf.text = "推荐电影";
                        cvf.url = vf.url;
                        cvf.bean = bean.ysz_info;
                        awardViews.add(cvf);
                        break;
                    case 5:// 印象单独显示
                        focusBean = vf;
                        break;
                    default:
                        break;

                }
            }

        }
    }
}
