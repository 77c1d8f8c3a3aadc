/*
 * Turns UI actions into two kinds of side effects: opening detail screens chosen by a numeric item
 * or module type, and analytics events sent through StatisticsReporter. Almost every report method
 * builds a fresh java.util.Properties, fills keys such as page_id, id, name, from_id, from_type
 * and from_name, and sends it with a fixed event name. The shared builders are
 * buildCommonProperties, buildPageProperties and buildItemProperties. Several feed click reporters
 * also send a second click_wsw_feeds event through reportClickWswFeeds. Properties is a Hashtable,
 * so any unguarded put of a null value throws NullPointerException.
 */
package com.tencent.txentertainment.apputils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.home.support.ChannelActivity;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.txentertainment.webview.sniff.SniffResult;

import java.util.Properties;

/**
 * Every member is static, and the class keeps no fields of its own. Methods can be called from any
 * screen in any order, except that the video begin and end tracking calls must be paired.
 */
public class ReportHelper {

    /**
     * 打开详情页
     *
     * @param context
     * @param itemType 条目类型，100 为榜单
     * @param id       跳转的ID
     * @param name     跳转的名字
     */
    public static void openDetail(Context context, int itemType, String id, String name) {
        // A null or empty id stops the method before navigation, so a tap on an item without an id
        // only writes the error log.
        if (TextUtils.isEmpty(id)) {
            LogUtil.error(ReportHelper.class.getSimpleName(), "actionStartForDetail|id为空");
            return;
        }
        LogUtil.info(ReportHelper.class.getSimpleName(),
                "actionStartForDetail|跳往详情|item_type:" + itemType + "|item_id:" + id + "|title:" + name);
        // Item type 100 goes to the list-sheet screen. Every other value, including the 0 that
        // convertItemType returns for unknown types, opens the content detail screen with the type
        // passed on unchanged. Example: itemType 2 and id "42" open content detail for "42" with
        // type 2.
        switch (itemType) {
            case 100:
                SheetListDetailActivity.actionStart(context, id, null);
                break;
            default:
                ContentDetailActivity.actionStart(context, id, itemType);
                break;
        }
    }

    /**
     * 按模块类型打开详情页
     *
     * @param context    页面上下文
     * @param moduleType 模块类型
     * @param moduleId   条目ID
     * @param moduleName 条目名称
     * @param actionUrl  跳转url
     */
    public static void openDetailByModuleType(Activity context, int moduleType, long moduleId, String moduleName, String actionUrl) {
        // Module ids are numeric, so 0 is treated as an absent id here instead of an empty string.
        // It stops the method before any screen opens.
        if (moduleId == 0) {
            LogUtil.error(ReportHelper.class.getSimpleName(), "actionStartForDetailAsModuleType|id为空");
            return;
        }
        // The list-sheet, content detail and short video screens take this string form.
        // ChannelActivity still receives the raw long.
        String id = String.valueOf(moduleId);
        LogUtil.info(ReportHelper.class.getSimpleName(),
                "actionStartForDetailAsModuleType|跳往详情|moduleType:" + moduleType +
                        "| itemId:" + id +
                        "|title:" + moduleName);
        // Module types 2 to 5 reach the same screens that convertItemType followed by openDetail
        // would reach. Type 2 opens the list sheet, and types 3, 4 and 5 open content detail with
        // item types 1, 2 and 3. Type 6 is accepted but opens nothing. A type with no case, such
        // as 7, is only logged.
        switch (moduleType) {
            case 1:
                ChannelActivity.actionStart(context, moduleId, moduleName);
                break;
            case 2:
                //榜单
                SheetListDetailActivity.actionStart(context, id, null);
                break;
            case 3:
                ContentDetailActivity.actionStart(context, id, 1);
                break;
            case 4:
                ContentDetailActivity.actionStart(context, id, 2);
                break;
            case 5:
                ContentDetailActivity.actionStart(context, id, 3);
                break;
            case 6:
                break;
            case 8:
                //视频
                ShortVideoActivity4Ani.actionStart(context, id);
                break;
            case 9:
                // Type 9 opens a web page from actionUrl instead of using the id. The zero-id
                // check above still runs first, so a moduleId of 0 blocks this branch even when
                // the URL is valid. A new empty CookieInfoBean is passed on each call.
                BiKanH5WebviewActivity.launchBiKanH5(context, actionUrl, moduleName, new CookieInfoBean());
                break;
            case 13:
                ContentDetailActivity.actionStart(context, id, 13);
                break;
            default:
                LogUtil.error(ReportHelper.class.getSimpleName(),
                        "actionStartForDetailAsModuleType|moduleType不合法 + " + moduleType);
                //不支持的类型
                break;
        }
    }

    /**
     * Uses the same routing as openDetail, but also works without an activity and adds a slide
     * animation when an activity is given.
     */
    public static void openDetailWithTransition(Activity activity, View sharedElement, String transitionName,
                                                int itemType, String id, String name) {
        Context context;
        // With no activity, the application context from AppContext starts the screen, and the
        // animation step at the end is skipped.
        if (activity == null) {
            context = AppContext.getContext();
        } else {
            context = activity;
        }
        if (TextUtils.isEmpty(id)) {
            LogUtil.error(ReportHelper.class.getSimpleName(), "actionStartForDetail|id为空");
            return;
        }
        LogUtil.info(ReportHelper.class.getSimpleName(),
                "actionStartForDetail|跳往详情|item_type:" + itemType + "|item_id:" + id + "|title:" + name);
        switch (itemType) {
            case 100:
                // Unlike openDetail, this branch starts the list-sheet screen through its
                // two-argument overload.
                SheetListDetailActivity.actionStart(context, id);
                break;
            default:
                ContentDetailActivity.actionStart(context, id, itemType);
                break;
        }
        // overridePendingTransition has to follow the start call, because the platform applies it
        // to the transition just requested. It also needs an Activity, which is why the method
        // returns early when only the application context was available.
        if (activity == null) {
            return;
        }
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Maps a module type to the item type that openDetail expects: 2 becomes 100 (list sheet), 3
     * becomes 1, 4 becomes 2 and 5 becomes 3. Every other input, such as 1 or 8, yields 0, which
     * openDetail treats as a content detail type.
     */
    public static int convertItemType(int originType) {
        int itemType = 0;
        switch (originType) {
            case 2:
                itemType = 100;
                break;
            case 3:
                itemType = 1;
                break;
            case 4:
                itemType = 2;
                break;
            case 5:
                itemType = 3;
                break;
        }
        return itemType;
    }

    /**
     * 点击条目
     *
     * @param pageId   页面Id
     * @param id       条目id
     * @param name     条目名字
     * @param fromId   fromId
     * @param fromName fromName
     * @param fromType fromType
     */
    public static void reportClickTiaomu(String pageId, String id, String name, String fromId, String fromName, int fromType) {
        Properties properties = buildPageProperties(pageId);
        // The string arguments are put unconverted, so each one must be non-null or Hashtable.put
        // throws.
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_name", fromName);
        // from_type is stored as a boxed Integer rather than a string. Properties accepts any
        // Object value.
        properties.put("from_type", fromType);
        properties.put("from_id", fromId);
        properties.put("page_id", 4);
        StatisticsReporter.reportEvent("click_tiaomu", properties);
    }

    public static void reportExposePage(String pageId) {
        StatisticsReporter.reportEvent("expose_page", buildPageProperties(String.valueOf(4)));
    }

    public static void reportFollowList(String pageId, String id, String name) {
        Properties properties = buildPageProperties(pageId);
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_id", id);
        properties.put("from_name", name);
        properties.put("page_id", 4);
        properties.put("from_type", 4);
        StatisticsReporter.reportEvent("follow_list", properties);
    }

    public static void reportClickUser(String pageId, long id, String name,
                                       String fromId, String fromName) {
        Properties properties = buildPageProperties(pageId);
        // The numeric user id is stored as a boxed Long, not as text.
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_type", 4);
        properties.put("page_id", 4);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        StatisticsReporter.reportEvent("click_user", properties);
    }

    public static void reportUnfollowList(String pageId, String id, String name) {
        Properties properties = buildPageProperties(pageId);
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_type", 4);
        properties.put("from_id", id);
        properties.put("from_name", name);
        properties.put("page_id", 4);
        StatisticsReporter.reportEvent("unfollow_list", properties);
    }

    /**
     * Starts a property set that holds only page_id. The caller's string is stored as given, so a
     * null pageId throws NullPointerException.
     */
    public static Properties buildPageProperties(String pageId) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        return properties;
    }

    /**
     * 页面曝光
     */
    public static void reportExposeDefaultPage() {
        // Page 3 is the number for this default exposure. It reaches expose_page as the string
        // "3".
        reportExposePageNumber(3);
    }

    /**
     * 点击列表
     */
    public static void reportClickListWithSource(String id, String name) {
        // Uses page 3, the same as reportExposeDefaultPage, so this click and that exposure share
        // a page id.
        Properties properties = buildCommonProperties(3, id, name);
        StatisticsReporter.reportEvent("click_list", properties);
    }

    /**
     * 详情页曝光
     */
    public static void reportExposeDetailPage() {
        reportExposePageNumber(8);
    }

    /**
     * 详情页 IP 曝光
     *
     * @param id 剧集Id
     */
    public static void reportExposeIp(String id, String ipId) {
        // An empty name is passed because the IP events carry only the episode id and the IP id.
        // ipId must be non-null.
        Properties properties = buildCommonProperties(8, id, "");
        properties.put("ip_id", ipId);
        StatisticsReporter.reportEvent("detail_expos_ip", properties);
    }

    /**
     * 详情页点击 IP
     *
     * @param id 剧集Id
     */
    public static void reportClickIp(String id, String ipId) {
        Properties properties = buildCommonProperties(8, id, "");
        properties.put("ip_id", ipId);
        StatisticsReporter.reportEvent("detail_click_ip", properties);
    }


    /**
     * 点击视频
     */
    public static void reportClickVideo(int pageId, String id, String name, String fromId, String fromName) {
        // Builds its own property set instead of calling buildCommonProperties, so page_id keeps
        // the caller's int in boxed form rather than becoming a string.
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_name", fromName);
        properties.put("id", id);
        properties.put("from_id", fromId);
        properties.put("name", name);
        StatisticsReporter.reportEvent("click_video", properties);
    }

    /**
     * 点击播放
     */
    public static void reportClickPlayDeposit(String id, String name, int num, String episodeName) {
        // followers_num holds the numeric count, while num carries the episode name string, so the
        // two keys hold values of different types.
        Properties properties = buildCommonProperties(8, id, name);
        properties.put("followers_num", num);
        properties.put("num", episodeName);
        StatisticsReporter.reportEvent("click_play_deposit", properties);
    }

    /**
     * 点击全部剧集
     */
    public static void reportCheckPlayAll(String id, String name) {
        Properties properties = buildCommonProperties(8, id, name);
        // check_play_all sends type 2. reportCheckPlayInfo sends the same shape under another
        // event with type 0.
        properties.put("type", 2);
        StatisticsReporter.reportEvent("check_play_all", properties);
    }

    /**
     * 点击选集
     */
    public static void reportCheckPlayInfo(String id, String name) {
        Properties properties = buildCommonProperties(8, id, name);
        properties.put("type", 0);
        StatisticsReporter.reportEvent("check_play_info", properties);
    }

    /**
     * 选集（带类型）
     */
    public static void reportCheckPlayInfoWithType(String id, String name, String num) {
        Properties properties = buildCommonProperties(8, id, name);
        // Sends the same event as reportCheckPlayInfo, but the caller supplies the type string
        // instead of the fixed 0.
        properties.put("type", num);
        StatisticsReporter.reportEvent("check_play_info", properties);
    }

    /**
     * 点击视频源
     */
    public static void reportClickVideoSource(String id, String name) {
        StatisticsReporter.reportEvent("click_video_source", buildCommonProperties(8, id, name));
    }

    /**
     * 下载选择源
     */
    public static void reportChooseDownloadSource(String id, String name, String num) {
        // Choosing a download source and switching the play source both send the page 8 shape with
        // a type string from the caller.
        Properties properties = buildCommonProperties(8, id, name);
        properties.put("type", num);
        StatisticsReporter.reportEvent("choose_download_source", properties);
    }

    /**
     * 切换播放源
     */
    public static void reportChangePlaySource(String id, String name, String num) {
        Properties properties = buildCommonProperties(8, id, name);
        properties.put("type", num);
        StatisticsReporter.reportEvent("change_play_source", properties);
    }

    /**
     * 点击分享
     */
    public static void reportClickShare(String id, String name, String num, String fromType, String fromId) {
        // buildCommonProperties supplies page 8, id and name. id and name are then put again as
        // given, which replaces the String.valueOf form, and from_name repeats the item name.
        Properties properties = buildCommonProperties(8, id, name);
        properties.put("type", num);
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_id", fromId);
        properties.put("from_type", fromType);
        properties.put("from_name", name);
        StatisticsReporter.reportEvent("click_share", properties);
    }

    /**
     * 点击播放源
     */
    public static void reportClickPlaySource(int pageId, String id) {
        Properties properties = buildCommonProperties(8, id, "");
        StatisticsReporter.reportEvent("click_play_source", properties);
    }

    /**
     * 点击fd
     */
    public static void reportClickFdIcon(String id, String name) {
        StatisticsReporter.reportEvent("click_fdicon", buildCommonProperties(8, id, name));
    }

    /**
     * 点击列表详情
     */
    public static void reportClickListDetail(String id, String name, String tiaomuName, String fromType, String fromId, String fromName) {
        // Shares the click_list event name with reportClickListWithSource (page 3) and
        // reportClickTiaomuByFlag, so page_id is what separates these sources.
        Properties properties = buildCommonProperties(8, id, name);
        properties.put("tiaomu_name", tiaomuName);
        properties.put("from_type", fromType);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        StatisticsReporter.reportEvent("click_list", properties);
    }

    /**
     * 点击条目
     */
    public static void reportClickTiaomuType14(String id, String name) {
        // This variant and the page 13 variant below differ only in their page number, 14 and 13.
        Properties properties = buildCommonProperties(14, id, name);
        StatisticsReporter.reportEvent("click_tiaomu", properties);
    }

    public static void reportClickTiaomuType13(String id, String name) {
        Properties properties = buildCommonProperties(13, id, name);
        StatisticsReporter.reportEvent("click_tiaomu", properties);
    }

    public static void reportClickInviteCard() {
        // Page 17 goes through buildPageProperties as the string "17", which matches the string
        // page ids from buildCommonProperties.
        StatisticsReporter.reportEvent("click_invitecard", buildPageProperties(String.valueOf(17)));
    }

    public static void reportSaveTiaomu(String type, String id, String name) {
        Properties properties = buildCommonProperties(8, id, name);
        properties.put("type", type);
        StatisticsReporter.reportEvent("save_tiaomu", properties);
    }

    public static void reportClickHaoyouListPic(int itemType) {
        // Sends only the item key: film, drama or show for item types 1 to 3, and an empty
        // property set for any other type.
        Properties properties = buildItemProperties(itemType);
        StatisticsReporter.reportEvent("click_detail_haoyoulistpic", properties);
    }

    public static void reportClickHaoyouList(int itemType) {
        Properties properties = buildItemProperties(itemType);
        StatisticsReporter.reportEvent("click_detail_haoyoulist", properties);
    }

    public static void reportClickHaoyouAll(int itemType) {
        Properties properties = buildItemProperties(itemType);
        StatisticsReporter.reportEvent("click_detail_haoyouall", properties);
    }

    public static void reportExposeCardView(int num) {
        // card_num is converted to a string here, unlike most numeric values in this class, which
        // are stored boxed.
        Properties properties = buildPageProperties(String.valueOf(14));
        properties.put("card_num", String.valueOf(num));
        StatisticsReporter.reportEvent("expose_card_view", properties);
    }

    public static void reportClickLogin() {
        Properties properties = buildPageProperties(String.valueOf(14));
        StatisticsReporter.reportEvent("click_login", properties);
    }


    /**
     * 点击嗅探按钮统计
     *
     * @param videoName 视频名字
     */
    public static void reportVideoSniffClick(String videoName) {
        // A click with no video name is dropped rather than reported with an empty name.
        if (StringUtils.isEmpty(videoName)) {
            return;
        }
        Properties properties = new Properties();
        properties.put("video_name", videoName);
        StatisticsReporter.reportEvent("video_sniff_click", properties);
    }

    /**
     * 嗅探失败上报
     *
     * @param url            地址
     * @param videoName      视频名字
     * @param scriptVersion  嗅探脚本版本
     * @param sniffResult    失败原因
     */
    public static void reportVideoSniffFail(String url, String videoName, String scriptVersion, SniffResult sniffResult) {
        Properties properties = new Properties();
        // sniffResult must be non-null. Its toString() text becomes the value under the key
        // "reson".
        properties.put("reson", sniffResult.toString());
        // script_version and video_name are optional and are left out when empty, so whoever reads
        // these events must allow for them being absent.
        if (!StringUtils.isEmpty(scriptVersion)) {
            properties.put("script_version", scriptVersion);
        }
        // Only the site is reported, not the full URL. acfun is checked before bilibili, and any
        // other URL yields an empty string, which is still put under url.
        String urlPrefix = "";
        if (WebviewHelper.isSiteMatch(url, "acfun")) {
            urlPrefix = "acfun";
        } else if (WebviewHelper.isSiteMatch(url, "bilibili")) {
            urlPrefix = "bilibili";
        }
        properties.put("url", urlPrefix);
        if (!StringUtils.isEmpty(videoName)) {
            properties.put("video_name", videoName);
        }

        StatisticsReporter.reportEvent("video_sniff_fail", properties);
    }


    /**
     * 视频嗅探成功统计
     *
     * @param url
     * @param videoName 上报视频名字
     */
    public static void reportVideoSniffSuccess(String url, String videoName, float duration, String scriptVersion) {
        Properties properties = new Properties();
        String urlPrefix = "";
        if (WebviewHelper.isSiteMatch(url, "acfun")) {
            urlPrefix = "acfun";
        } else if (WebviewHelper.isSiteMatch(url, "bilibili")) {
            urlPrefix = "bilibili";
        }
        // Buckets the sniff time with inclusive upper bounds: 3 or less, up to 5, up to 8, and
        // above 8. Example: duration 5.0 on a bilibili URL gives "bilibili | 3s 到 5s". Duration
        // 8.5 on an unmatched URL gives " | 大于 8s" with an empty site prefix.
        if (duration <= 3) {
            properties.put("speed_range", urlPrefix + " | " + "小于 3s");
        } else if (duration <= 5) {
            properties.put("speed_range", urlPrefix + " | " + "3s 到 5s");
        } else if (duration <= 8) {
            properties.put("speed_range", urlPrefix + " | " + "5s 到 8s");
        } else {
            properties.put("speed_range", urlPrefix + " | " + "大于 8s");
        }
        if (!StringUtils.isEmpty(scriptVersion)) {
            properties.put("script_version", scriptVersion);
        }
        if (!StringUtils.isEmpty(videoName)) {
            properties.put("video_name", videoName);
        }
        StatisticsReporter.reportEvent("video_sniff_success", properties);
    }


    /**
     * 全屏播放成功
     *
     * @param duration
     * @param url
     */
    public static void reportFullScreenSuccess(float duration, String url) {
        Properties properties = new Properties();
        String urlPrefix = "";
        if (WebviewHelper.isSiteMatch(url, "acfun")) {
            urlPrefix = "acfun";
        } else if (WebviewHelper.isSiteMatch(url, "bilibili")) {
            urlPrefix = "bilibili";
        }
        // Uses the same site prefix and time buckets as reportVideoSniffSuccess, so the two events
        // can be compared bucket by bucket. No script or video fields are added.
        if (duration <= 3) {
            properties.put("speed_range", urlPrefix + " | " + "小于 3s");
        } else if (duration <= 5) {
            properties.put("speed_range", urlPrefix + " | " + "3s 到 5s");
        } else if (duration <= 8) {
            properties.put("speed_range", urlPrefix + " | " + "5s 到 8s");
        } else {
            properties.put("speed_range", urlPrefix + " | " + "大于 8s");
        }
        StatisticsReporter.reportEvent("full_screen_success", properties);
    }


    /**
     * 全屏播放失败
     *
     * @param url
     */
    public static void reportFullScreenFail(String url) {
        Properties properties = new Properties();
        String urlPrefix = "";
        if (WebviewHelper.isSiteMatch(url, "acfun")) {
            urlPrefix = "acfun";
        } else if (WebviewHelper.isSiteMatch(url, "bilibili")) {
            urlPrefix = "bilibili";
        }
        // The failure event carries only the site label, which is empty for sites other than acfun
        // and bilibili.
        properties.put("url", urlPrefix);
        StatisticsReporter.reportEvent("full_screen_fail", properties);
    }

    public static void reportExposeLongVideo() {
        // Starts both a page timer and an event timer. reportLeaveLongVideo must later end them
        // with the same names, "expos_longvideo" and "expos_longvideo1", and the same page_id 16.
        // This begin call has to come first.
        StatisticsReporter.trackBeginPage(AppContext.getContext(), "expos_longvideo");
        Properties properties = new Properties();
        properties.put("page_id", 16);
        StatisticsReporter.trackBeginEvent("expos_longvideo1", properties);
    }

    public static void reportLeaveLongVideo() {
        // Ends the two timers opened by reportExposeLongVideo, in the same order, with identical
        // names and page_id.
        StatisticsReporter.trackEndPage(AppContext.getContext(), "expos_longvideo");
        Properties properties = new Properties();
        properties.put("page_id", 16);
        StatisticsReporter.trackEndEvent("expos_longvideo1", properties);
    }

    public static void reportExposeShortVideo() {
        Properties properties = new Properties();
        properties.put("page_id", 15);
        // The short video exposure times only the event, with page_id 15, and has no page timer.
        // reportLeaveShortVideo ends it with the same name and page id.
        StatisticsReporter.trackBeginEvent("expos_shortvideo1", properties);
    }

    public static void reportLeaveShortVideo() {
        Properties properties = new Properties();
        properties.put("page_id", 15);
        StatisticsReporter.trackEndEvent("expos_shortvideo1", properties);
    }

    //item
    public static Properties buildItemProperties(int itemType) {
        // Item types 1, 2 and 3 map to film, drama and show. Any other type, including 100 for
        // list sheets, returns an empty set, so merging it with putAll adds nothing.
        Properties properties = new Properties();
        switch (itemType) {
            case 1:
                properties.put("item", "film");
                break;
            case 2:
                properties.put("item", "drama");
                break;
            case 3:
                properties.put("item", "show");
                break;
        }
        return properties;
    }

    /**
     * 登录提示页曝光
     * @param isFollowPage
     */
    public static void reportExposeLoginEntry(boolean isFollowPage) {
        // Follow page exposures use page 1, and every other login entry uses page 10.
        // reportClickTiaomuByFlag chooses between the same two pages.
        if (isFollowPage) {
            reportExposePageNumber(1);
        } else {
            reportExposePageNumber(10);
        }
    }

    /**
     * 点击登录
     */
    public static void reportClickLoginEntry() {
        // Empty id and name are passed, so the click carries page 1 with blank id and name keys.
        StatisticsReporter.reportEvent("click_login", buildCommonProperties(1, "", ""));
    }

    public static void reportClickTiaomuByFlag(boolean isFollowPage, int functionId, int itemType, String id, String name) {
        Properties properties;
        // Both id and name are required. If either is null or empty, nothing is reported.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
            return;
        }
        if (isFollowPage) {
            properties = buildCommonProperties(1, id, name);
        } else {
            properties = buildCommonProperties(10, id, name);
        }
        // 100 为榜单
        if (itemType == 100) {
            StatisticsReporter.reportEvent("click_list", properties);
        } else {
            // function_id is added only for non-list items, as a boxed Integer. List clicks go out
            // as click_list without it.
            properties.put("function_id", functionId);
            StatisticsReporter.reportEvent("click_tiaomu", properties);
        }
    }

    public static void reportProfileEnter(String from) {
        Properties properties = new Properties();
        properties.put("FROM", from);
        StatisticsReporter.reportEvent("PROFILE_EVENT_ENTER", properties);
    }

    /**
     * 登陆页面曝光
     */
    public static void reportExposeLoginPage() {
        // The cast gives the null argument the Properties parameter type, so the event is sent
        // with no properties.
        StatisticsReporter.reportEvent("expos_loginpage", (Properties) null);
    }

    /**
     * 微信登录点击
     */
    public static void reportClickWxLogin() {
        StatisticsReporter.reportEvent("click_wxlogin", (Properties) null);
    }

    /**
     * 微信登录返回页面曝光
     */
    public static void reportExposeWxReturn() {
        StatisticsReporter.reportEvent("expos_wxreturn1", (Properties) null);
    }

    /**
     * 微信登陆返回取消
     */
    public static void reportExposeWxCancel() {
        StatisticsReporter.reportEvent("expos_wxcancel", (Properties) null);
    }

    /**
     * 闪屏曝光
     */
    public static void reportExposeSplash() {
        StatisticsReporter.reportEvent("expos_splashscreen", (Properties) null);
    }

    /**
     * 点击跳过
     */
    public static void reportClickPass() {
        StatisticsReporter.reportEvent("click_pass", (Properties) null);
    }

    /**
     * Page numbers are converted to strings, so expose_page sent through this helper carries
     * page_id as a string, for example 8 becomes "8".
     */
    public static void reportExposePageNumber(int pageId) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(pageId));
        StatisticsReporter.reportEvent("expose_page", properties);
    }

    /**
     * 搜索结果一级、二级页面曝光，page_id 为页面编号，tab_level 为层级
     */
    public static void reportSearchTabFirst(int pageId) {
        reportSearchTab(pageId, 1);
    }

    public static void reportSearchTabSecond(int pageId) {
        reportSearchTab(pageId, 2);
    }

    /**
     * tab_level is 1 for the first-level result tab and 2 for the second. Both values and the page
     * id are sent as strings under the same expose_page event as plain page exposures.
     */
    private static void reportSearchTab(int pageId, int level) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(pageId));
        properties.put("tab_level", String.valueOf(level));
        StatisticsReporter.reportEvent("expose_page", properties);
    }

    /**
     * 播放/下载页的“在线看”、“下载”标签点击
     */
    public static void reportOnlineTabClick(String id, String name) {
        StatisticsReporter.reportEvent("click_online_tab", buildCommonProperties(8, id, name));
    }

    public static void reportDownloadTabClick(String id, String name) {
        StatisticsReporter.reportEvent("click_download_tab", buildCommonProperties(8, id, name));
    }

    /**
     * 点击详情页面的分享
     */
    public static void reportClickShareWithSource(String id, String name, int fromType,
                                                  int itemType, String fromId, String fromName) {
        // Page 12 marks shares from the detail page. The item key from buildItemProperties is
        // merged in, so a film share (itemType 1) carries item=film, while an unknown type adds
        // nothing.
        Properties properties = buildCommonProperties(12, id, name);
        properties.put("from_type", fromType);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        properties.putAll(buildItemProperties(itemType));
        StatisticsReporter.reportEvent("click_share", properties);
    }

    /**
     * String.valueOf turns a null id into the text "null" instead of failing. name is put as
     * given, however, and must be non-null. page_id becomes a string, for example 8 gives "8".
     */
    private static Properties buildCommonProperties(int pageId, String id, String name) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(pageId));//页面Id，用于点击和曝光
        properties.put("id", String.valueOf(id));//点击Id
        properties.put("name", name);
        return properties;
    }

    /**
     * Holds label strings that callers pass as from-type values. The fields are static and are
     * read directly.
     */
    public static class FromTypes {
        public static String DISCOVER_DETAIL = "MOVIE_SHEET";
        public static String DETAIL = "LIKE_ENTER";

        public static String OP_FRIEND_LIST = "FRIEND_MOMENT";
    }

    /**
     * MTA上报
     *
     * @param eventId for MTA
     * @param pageId  PageId
     * @param id      点击的目标id
     * @param name    目标的name
     */
    public static void reportMtaEvent(String eventId, String pageId, long moduleId, Object id, String name, String fromId, int fromType, String fromName) {
        // Every call is logged, even one that sends nothing because eventId is empty.
        LogUtil.debug("MTAReportEvent", "eventName:" + eventId + "| pageId:" + pageId + "| moduleId:" + String.valueOf(moduleId) + "| id:" + id + "| name:" + name);
        // Properties is created lazily when the first field with a value appears. If every input
        // is empty, zero or null, the event is reported with a null property set.
        Properties properties = null;
        // moduleId 0 and fromType 0 count as absent, as do empty strings and a null id. Example:
        // moduleId 0, pageId "3" and id 42 give only page_id "3" and id "42".
        if (moduleId != 0) {
            properties = new Properties();
            properties.put("module_id", String.valueOf(moduleId));
        }
        if (!StringUtils.isEmpty(pageId)) {
            if (properties == null) {
                properties = new Properties();
            }
            properties.put("page_id", pageId);
        }
        if (id != null) {
            if (properties == null) {
                properties = new Properties();
            }
            // id is an Object, so numeric and string ids both work. String.valueOf gives its text
            // form.
            properties.put("id", String.valueOf(id));
        }
        if (!StringUtils.isEmpty(name)) {
            if (properties == null) {
                properties = new Properties();
            }
            properties.put("name", name);
        }
        if (!StringUtils.isEmpty(fromId)) {
            if (properties == null) {
                properties = new Properties();
            }
            properties.put("from_id", fromId);
        }
        if (fromType != 0) {
            if (properties == null) {
                properties = new Properties();
            }
            properties.put("from_type", fromType);
        }
        if (!StringUtils.isEmpty(fromName)) {
            if (properties == null) {
                properties = new Properties();
            }
            properties.put("from_name", fromName);
        }
        // Without an event id nothing is sent, even though the properties were already built.
        if (!StringUtils.isEmpty(eventId)) {
            StatisticsReporter.reportEvent(eventId, properties);
        }
    }

    /**
     * QQ 短视频计数上报
     */
    public static void reportCountQqSvideo() {
        // An empty property set, not null, is passed for this counter.
        StatisticsReporter.reportEvent("count_qq_svideo", new Properties());
    }

    public static void reportSniffScriptLoadFail(String description, String failingUrl) {
        Properties properties = new Properties();
        if (!StringUtils.isEmpty(description)) {
            properties.put("description", description);
        }
        if (!StringUtils.isEmpty(failingUrl)) {
            // Unlike the sniff reporters, this uses a plain substring test on the URL and reports
            // any other URL in full. acfun wins when both site names appear.
            if (failingUrl.contains("acfun")) {
                failingUrl = "acfun";
            } else if (failingUrl.contains("bilibili")) {
                failingUrl = "bilibili";
            }
            properties.put("failingUrl", failingUrl);
        }
        // The event is sent even when both inputs are empty, with an empty property set.
        StatisticsReporter.reportEvent("sniff_script_load_fail", properties);
    }

    public static void reportExposeCurrentPage(int pageId) {
        reportExposePageNumber(pageId);
    }

    public static void reportLinkInvalid(String url) {
        Properties properties = new Properties();
        properties.put("url", url);
        StatisticsReporter.reportEvent("link_invalid", properties);
    }

    public static void reportClickCollection(String name, String id) {
        Properties properties = new Properties();
        properties.put("name", name);
        properties.put("id", id);
        StatisticsReporter.reportEvent("click_collection", properties);
    }

    public static void reportClickWswFeeds(String pageId, String type, String fromId, String fromName, String clickType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("type", type);
        // The caller's fromId and fromName become the id and name of the feeds event. click_type
        // is a string code set by the wrappers below, such as "0" for questions and "4" for
        // answers.
        properties.put("id", fromId);
        properties.put("click_type", clickType);
        properties.put("name", fromName);
        StatisticsReporter.reportEvent("click_wsw_feeds", properties);
    }

    public static void reportLikeAnswer(String pageId, String answerId, String fromName,
                                        String fromId, String authorName) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("name", fromName);
        properties.put("id", answerId);
        properties.put("answer_user_id", fromId);
        properties.put("answer_user_name", authorName);
        properties.put("from_type", 18);
        StatisticsReporter.reportEvent("like_answer", properties);
    }

    public static void reportWantAnswerClick(String pageId, String id, String name, int type) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("type", type);
        properties.put("name", name);
        properties.put("id", id);
        StatisticsReporter.reportEvent("want_answer_click", properties);
    }

    public static void reportClickTags(String pageId, String fromId, String fromName, int fromType, String name,int feedsType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type",fromType);
        properties.put("from_name", fromName);
        properties.put("from_id", fromId);
        properties.put("name", name);
        StatisticsReporter.reportEvent("click_tags", properties);
        // Sends a second click_wsw_feeds event whose type is the feedsType as a string. click_type
        // is "2" when feedsType is 1 and "6" for any other value. Example: feedsType 3 yields type
        // "3" and click_type "6".
        reportClickWswFeeds(pageId,feedsType+"",fromId,fromName,feedsType == 1?"2":"6");

    }

    public static void reportClickQuestion(int type, String content, String id, String from) {
        Properties properties = new Properties();
        // The from value fills both page_id and from_id, and from_type is fixed at 18, as in the
        // answer events.
        properties.put("page_id", from);
        properties.put("type", type);
        properties.put("name", content);
        properties.put("id", id);
        properties.put("from_id", from);
        properties.put("from_type", 18);
        StatisticsReporter.reportEvent("click_question", properties);
        // A question click adds a feeds event with click_type "0", whatever the type.
        reportClickWswFeeds(from,type+"",id,content,"0");
    }

    public static void reportClickAnswer(int type, String content, String aId, String qId, String
            authorId, String authoName) {
        // A null author id is replaced with an empty string because Hashtable.put rejects null
        // values.
        if (authorId == null) {
            authorId = "";
        }
        Properties properties = new Properties();
        // The question id fills both page_id and from_id, and the answer id is the main id.
        properties.put("page_id", qId);
        properties.put("type", type);
        properties.put("name", content);
        properties.put("id", aId);
        properties.put("from_id", qId);
        properties.put("answer_user_id", authorId);
        properties.put("answer_user_name", authoName);
        properties.put("from_type", 18);
        StatisticsReporter.reportEvent("click_answer", properties);
        // An answer click adds a feeds event with click_type "4" and uses the question id as the
        // page id.
        reportClickWswFeeds(qId,type+"",aId,content,"4");
    }

    public static void reportClickPic(String fromId, String url, String sourceId, String sourceName, int fromType,int feedsType) {
        Properties properties = new Properties();
        properties.put("page_id", fromId);
        // from_type is sent as a string here through concatenation, for example 3 becomes "3".
        properties.put("from_type", ""+fromType);
        properties.put("url", url);
        properties.put("from_id", sourceId);
        properties.put("from_name", sourceName);
        StatisticsReporter.reportEvent("click_pic", properties);
        // A picture click pairs with click_type "1" when feedsType is 1 and with "5" otherwise.
        reportClickWswFeeds(fromId,feedsType+"",sourceId,sourceName,feedsType == 1?"1":"5");
    }

    public static void reportExposeWswFeeds(String id, String name, String fromName, String clickType) {
        Properties properties = new Properties();
        properties.put("id", id);
        properties.put("name", name);
        StatisticsReporter.reportEvent("expose_wsw_feeds", properties);
    }

    public static void reportClickVideoWithSource(String pageId, String fromId, String fromName, String id, int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type", ""+fromType);
        properties.put("id", id);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        StatisticsReporter.reportEvent("click_video", properties);
        // A video click pairs with a feeds event of type "2" and click_type "9".
        reportClickWswFeeds(pageId,"2",fromId,fromName,"9");
    }

    public static void reportClickUserDetail(String pageId, String id, String name, String fromId, String fromName, String fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type", fromType);
        properties.put("id", id);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        properties.put("name", name);
        StatisticsReporter.reportEvent("click_user", properties);
    }

    public static void reportClickComment(String pageId, String id, String name, String fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_id", id);
        properties.put("from_name", name);
        properties.put("from_type", fromType);
        StatisticsReporter.reportEvent("click_comment", properties);
        // A comment click pairs with type "2" and click_type "10". The item id and name serve as
        // from_id and from_name.
        reportClickWswFeeds(pageId,"2",id,name,"10");
    }

    public static void reportClickListWithType(String pageId, String fromId, String fromName, String id, String name, int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type",""+ fromType);
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        StatisticsReporter.reportEvent("click_list", properties);
        // A list click pairs with type "2" and click_type "8". It passes fromId and fromName to
        // the feeds event rather than the list id.
        reportClickWswFeeds(pageId,"2",fromId,fromName,"8");
    }

    public static void reportClickTiaomuDetail(String pageId, String fromId, String fromName, String id, String name,int fromType,int feedsType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type",fromType+"");
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        StatisticsReporter.reportEvent("click_tiaomu", properties);
        // An item click pairs with click_type "3" when feedsType is 1 and with "7" otherwise.
        reportClickWswFeeds(pageId,feedsType+"",fromId,fromName,feedsType == 1?"3":"7");
    }

    /**
     * Sends the same click_tags event as reportClickTags, but without the paired feeds event.
     */
    public static void reportClickTagsWithSource(String pageId, String fromId, String fromName, int fromType, String name) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type",fromType);
        properties.put("from_name", fromName);
        properties.put("from_id", fromId);
        properties.put("name", name);
        StatisticsReporter.reportEvent("click_tags", properties);
    }

    public static void reportClickTiaomuWithId(String pageId, String fromId, String fromName, String id, String name,int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type",fromType+"");
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        StatisticsReporter.reportEvent("click_tiaomu", properties);
    }

    public static void reportClickNews(String pageId, String id, String name, String tag) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("id", id);
        properties.put("name", name);
        properties.put("tag", tag);
        StatisticsReporter.reportEvent("click_news", properties);
    }

    public static void reportClickReportError(String id, String name, int type) {
        Properties properties = new Properties();
        // id and name are optional and are dropped when empty. type is sent on every call.
        if (!StringUtils.isEmpty(id)) {
            properties.put("id", id);
        }
        if (!StringUtils.isEmpty(name)) {
            properties.put("name", name);
        }
        properties.put("type", type);
        StatisticsReporter.reportEvent("click_report_error", properties);
    }

    /**
     * Differs from reportClickShareSimple below only by adding the fixed type 4.
     */
    public static void reportClickShareWithType(int pageId, String fromId, String fromName, String id, String name,int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type",fromType+"");
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        properties.put("type", 4);
        StatisticsReporter.reportEvent("click_share", properties);
    }
    public static void reportClickShareSimple(int pageId, String fromId, String fromName, String id, String name,int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("from_type",fromType+"");
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_id", fromId);
        properties.put("from_name", fromName);
        StatisticsReporter.reportEvent("click_share", properties);
    }

    public static void reportClickTiaomuIntro(String id, String name) {
        Properties properties = new Properties();
        properties.put("id", id);
        properties.put("name", name);
        StatisticsReporter.reportEvent("click_tiaomu_intro", properties);
    }

    /**
     * The notice text is the only property, for both the click event and the exposure event.
     */
    public static void reportIndexNoticeClick(String content){
        Properties properties = new Properties();
        properties.put("content", content);
        StatisticsReporter.reportEvent("index_notice_click" ,properties );
    }

    public static void reportIndexNoticeExpose(String content){
        Properties properties = new Properties();
        properties.put("content", content);
        StatisticsReporter.reportEvent("index_notice_expose" ,properties );
    }

    /**
     * Takes the page id as an already formatted string and stores it as given.
     */
    public static void reportExposePageWithId(String pageId) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        StatisticsReporter.reportEvent("expose_page" ,properties );
    }

    public static void reportExposeCollectionPage() {
        Properties properties = new Properties();
        // page_id 28 is stored as an Integer here, whereas reportExposePageNumber(28) would send
        // the string "28".
        properties.put("page_id", 28);
        StatisticsReporter.reportEvent("expose_page" ,properties );
    }

    public static void reportClickCollectionPage(String name, String id) {
        Properties properties = new Properties();
        properties.put("page_id", 28);
        properties.put("name", name);
        properties.put("id", id);
        StatisticsReporter.reportEvent("click_collection" ,properties );
    }
    public static void reportWantAskClick() {
        Properties properties = new Properties();
        // Reads the shared GlobalInfo.mUserName at call time. It must be non-null when this method
        // runs.
        properties.put("user_name", GlobalInfo.mUserName);
        StatisticsReporter.reportEvent("want_ask_click" ,properties );
    }

    /**
     * 演员点击
     * @param id  tiaomu_id
     * @param name   tiaomu name
     * @param actorName actor name
     */
    public static void reportClickTiaomuActor(String id, String name, String actorName) {
        // Exceptions from building or sending, such as a null argument that Hashtable.put rejects,
        // are caught and printed, so the caller's click handling carries on.
        try {
            Properties properties = new Properties();
            properties.put("id", id);
            properties.put("name", name);
            properties.put("actor_name", actorName);
            StatisticsReporter.reportEvent("click_tiaomu_actor" ,properties );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 演员曝光
     * @param id 剧集id
     * @param name  剧集名字
     */
    public static void reportExposeTiaomuActor(String id, String name) {
        Properties properties = new Properties();
        properties.put("id", id);
        properties.put("name", name);
        StatisticsReporter.reportEvent("expose_tiaomu_actor" ,properties );
    }

    /**
     * 剧集简介曝光
     * @param id 剧集Id
     * @param name 剧集name
     */
    public static void reportExposeTiaomuIntro(String id, String name) {
        // Any exception, for example from a null id or name, is caught and ignored, and nothing is
        // reported in that case.
        try {
            Properties properties = new Properties();
            properties.put("id", id);
            properties.put("name", name);
            StatisticsReporter.reportEvent("expose_tiaomu_intro" ,properties );
        }catch (Exception e){

        }
    }

    /**
     * 搜索页面总列表
     * @param pageName 名字
     * @param type 类型
     */
    public static void reportSearchTotal(String pageName, int type) {
        Properties properties = new Properties();
        // Search events use page 7 as a string. reportSearchTotalPage reuses the same page through
        // reportSearchExposeCollection.
        properties.put("page_id", String.valueOf(7));
        properties.put("name", pageName);
        properties.put("type", type);
        StatisticsReporter.reportEvent("search_total" ,properties );
    }

    /**
     *展开所有列表
     * @param pageName 名字
     * @param type 类型
     */
    public static void reportSearchExposeAll(String pageName, int type) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(7));
        properties.put("name", pageName);
        properties.put("type", type);
        StatisticsReporter.reportEvent("search_expose_all" ,properties );
    }

    /**
     *点击所有列表
     * @param pageName 名字
     * @param type 类型
     */
    public static void reportSearchClickAll(String pageName, int type) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(7));
        properties.put("name", pageName);
        properties.put("type", type);
        StatisticsReporter.reportEvent("search_click_all" ,properties );
    }

    public static void reportSearchTotalPage(String name, int type) {
        reportSearchExposeCollection(7,name,type);
    }

    public static void reportSearchExposeCollection(int pageId,String name,int type) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(pageId));
        properties.put("name", name);
        properties.put("type", type);
        StatisticsReporter.reportEvent("search_expose_collection" ,properties );
    }

    /**
     * fromId is converted to a string, while fromType stays a boxed Integer.
     */
    public static void reportClickTiaomuFrom(int pageId, String id, String name, int fromId, String fromName, int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(pageId));
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_id", String.valueOf(fromId));
        properties.put("from_name", fromName);
        properties.put("from_type", fromType);
        StatisticsReporter.reportEvent("click_tiaomu", properties );

    }

    public static void reportExposeTiaomu(int pageId, String id, String name, int fromId, String fromName, int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(pageId));
        properties.put("id", id);
        properties.put("name", name);
        // Unlike reportClickTiaomuFrom, this method uses the camelCase keys fromId, fromName and
        // fromType.
        properties.put("fromId", String.valueOf(fromId));
        properties.put("fromName", fromName);
        properties.put("fromType", fromType);
        StatisticsReporter.reportEvent("expose_tiaomu", properties );
    }

    public static void reportSearchClickCollection(String pageId, String name, int type,  String collectionName) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("name", name);
        properties.put("type", type);
        properties.put("collection_name",collectionName);
        StatisticsReporter.reportEvent("search_click_collection" ,properties );
    }

    public static void reportExposeQuestionLegacy(int type) {
        // Questions use page 34 and answers use page 35. The caller's type is added to the
        // expose_page event.
        reportExposePageType(34,type);
    }

    public static void reportExposeAnswerLegacy(int type) {
        reportExposePageType(35,type);
    }

    public static void reportExposePageType(int pageId, int type) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(pageId));
        properties.put("type", type);
        StatisticsReporter.reportEvent("expose_page" ,properties );
    }

    public static void reportClickAnswerWithType(String pageId, String id, String name, String answerUserName,int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("id", id);
        properties.put("name", name);
        properties.put("answer_user_name", answerUserName);
        properties.put("from_type",fromType);
        StatisticsReporter.reportEvent("click_answer" ,properties );
    }

    /**
     * type and clickType are boxed ints here, unlike reportClickWswFeeds, which sends both as
     * strings.
     */
    public static void reportClickWswFeedsType(String pageId, String id, String name, int type, int clickType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("id", id);
        properties.put("name", name);
        properties.put("type", type);
        properties.put("click_type", clickType);
        StatisticsReporter.reportEvent("click_wsw_feeds" ,properties );
    }

    public static void reportClickQuestionWithType(String pageId, String id, String name, int fromType) {
        Properties properties = new Properties();
        properties.put("page_id", pageId);
        properties.put("id", id);
        properties.put("name", name);
        properties.put("from_type",fromType);
        StatisticsReporter.reportEvent("click_question" ,properties );
    }

    public static void reportSearchClickCollectionFrom(String name, String type, String collectionName) {
        Properties properties = new Properties();
        // The name argument becomes from_name and collectionName becomes name. from_id and id are
        // sent as empty strings.
        properties.put("page_id", String.valueOf(35));
        properties.put("from_name", name);
        properties.put("from_type", 2);
        properties.put("from_id", "");
        properties.put("id", "");
        properties.put("name",collectionName);
        StatisticsReporter.reportEvent("search_click_collection" ,properties );
    }

    /**
     * The tool and answer-writing events share page 36, stored as a string.
     */
    public static void reportClickTool(int type) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(36));
        properties.put("type", type);
        StatisticsReporter.reportEvent("click_tool" ,properties );
    }

    public static void reportMyAnswerSend(String name, String targetId, String id, int type) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(36));
        properties.put("name", name);
        // target_id and id are optional and are skipped when empty. name is put on every call and
        // must be non-null.
        if (!StringUtils.isEmpty(targetId)) {
            properties.put("target_id", targetId);
        }
        if (!StringUtils.isEmpty(id)) {
            properties.put("id", id);
        }
        properties.put("type", type);
        StatisticsReporter.reportEvent("my_answer_send" ,properties );
    }

    public static void reportAnswerWithTiaomu(String id, String name) {
        Properties properties = new Properties();
        properties.put("page_id",String.valueOf(36));
        // Both fields are optional. When both are empty, an event carrying only page_id "36" is
        // still sent.
        if (!StringUtils.isEmpty(id)) {
            properties.put("id", id);
        }
        if (!StringUtils.isEmpty(name)) {
            properties.put("name", name);
        }
        StatisticsReporter.reportEvent("answer_with_tiaomu" ,properties );
    }

    public static void reportAnswerWithTags(String name) {
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(36));
        if (!StringUtils.isEmpty(name)) {
            properties.put("name", name);
        }
        StatisticsReporter.reportEvent("answer_with_tags" ,properties );
    }


    /**
     * Holds the comment like event. Every value, including fromType, is a string put as given, so
     * none may be null.
     */
    public static class CommentReport{
        public static void reportLikeComment(String id, String pageId, String content, String fromId, String fromType,String fromName){
            Properties properties = new Properties();
            properties.put("page_id",pageId);
            properties.put("id",id);
            properties.put("content",content);
            properties.put("from_type",fromType);
            properties.put("from_name",fromName);
            properties.put("from_id",fromId);
            StatisticsReporter.reportEvent("like_comment" ,properties);
        }
    }

    /**
     * Groups the question and answer events. Exposures use page 32 for the question page, 23 for
     * the answer page and 24 for the question list.
     */
    public static class QuestionReport{
        public static void reportMyQuestionDelete(String id, String name, String qUserId, String qUserName) {
            Properties prop = new Properties();
            prop.put("id", id);
            prop.put("name", name);
            prop.put("user_id",qUserId);
            prop.put("user_name",qUserName);
            StatisticsReporter.reportEvent("my_question_delete",prop);
        }

        public static void reportMyQuestionSend(String name, String userId, String userName) {
            Properties prop = new Properties();
            prop.put("name", name);
            prop.put("user_id",userId);
            prop.put("user_name",userName);
            StatisticsReporter.reportEvent("my_question_send",prop);
        }

        public static void reportClickQuestionDefault(int type, String content, String id) {
            Properties prop = new Properties();
            // page_id 24 is boxed as an Integer here, while reportExposeQuestionList sends the
            // same page number as "24".
            prop.put("page_id", 24 );
            prop.put("type", type);
            prop.put("name", content);
            prop.put("id", id);
            StatisticsReporter.reportEvent("click_question",prop);
        }

        public static void reportClickPicFromUrl(String url, String questionId, String questionName) {
            Properties prop = new Properties();
            prop.put("page_id", 32);
            // A picture click from a question uses page 32 and from_type 1, with the question as
            // the source.
            prop.put("from_type", 1);
            prop.put("url", url);
            prop.put("from_id", questionId);
            prop.put("from_name", questionName);
            StatisticsReporter.reportEvent("click_pic",prop);
        }

        public static void reportExposeQuestionPage() {
            reportExposePageNumber(32);
        }

        public static void reportExposeAnswerPage() {
            reportExposePageNumber(23);
        }

        public static void reportExposeQuestionList() {
            reportExposePageNumber(24);
        }

        /**
         * Works like reportClickQuestionDefault, except that the caller provides page_id instead
         * of the fixed 24.
         */
        public static void reportClickQuestionWithPage(int type, String content, String id, String pageId) {
            Properties prop = new Properties();
            prop.put("page_id", pageId);
            prop.put("type", type);
            prop.put("name", content);
            prop.put("id", id);
            StatisticsReporter.reportEvent("click_question",prop);
        }
    }

}
