/*
 * Builds analytics events for the app's screens and hands each one to StatisticsReporter.report as
 * an event name plus a java.util.Properties map of fields. Nested static classes group the
 * event-name constants and static send methods for one area, such as feeds, films, sheets,
 * questions or the detail page. All fields are static final strings, so no state is shared and
 * calls need no order. Each method fills a fresh Properties with keys like page_id, id, name and
 * from_id/from_type/from_name, taken from bean fields, loose arguments or a FromTypeBean,
 * sometimes through PropertiesBuilder. Properties rejects null values with NullPointerException,
 * so one null field aborts the whole event; most methods catch that, print the trace and send
 * nothing.
 */
package com.tencent.txentertainment.apputils;

import com.tencent.log.LogUtil;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.properties.PropertiesBuilder;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.QAFeedsInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.ScheduleListInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;

import java.util.Properties;

/**
 * Only a namespace with no instance members. The outer EXPOSE_PAGE is what SendReport,
 * WswFilterReport, FilterReport, VideoReport and ModuleReport send, because none of them declares
 * its own constant of that name.
 */
public class ReportEvents {
    //页面曝光
    public static final String EXPOSE_PAGE = "expose_page";

    /**
     * Both senders attach the single field page_id with the text "50" and differ only in event
     * name.
     */
    public static class SendReport {
        //专区发布点击事件
        public static final String CLICK_SEND_BUTTON = "click_send";

        /**
         * Key and value are non-null literals, so put cannot throw; the catch can only see a
         * NullPointerException raised inside StatisticsReporter.report.
         */
        public static void reportExposePage(){
            try {
                Properties properties = new Properties();
                // String.valueOf(50) yields the String "50", whereas FeedsReport puts page_id as
                // the Integer 53, so the reporter gets different value types for the same key.
                properties.put("page_id",String.valueOf(50));
                StatisticsReporter.report(EXPOSE_PAGE,properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same single page_id field as reportExposePage, sent under CLICK_SEND_BUTTON instead of
         * the page exposure event.
         */
        public static void reportClickSend(){
            try {
                Properties properties = new Properties();
                properties.put("page_id",String.valueOf(50));
                StatisticsReporter.report(CLICK_SEND_BUTTON,properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Feed相关上报
     */
    public static class FeedsReport {
        //feeds曝光
        public static final String EXPOSE_FEEDS = "expose_feeds";
        //点击个人动态
        public static final String CLICK_PERSONAL_FEEDS = "click_personal_feeds";
        //点击用户
        public static final String CLICK_USER = "click_user";
        //点击问题
        public static final String CLICK_QUESTION = "click_question";
        //点击回答
        public static final String CLICK_ANSWER = "click_answer";
        //点击条目
        public static final String CLICK_TIAOMU = "click_tiaomu";
        //点击预告视频
        public static final String CLICK_PREWATCH = "click_prewatch";

        /**feeds曝光
         */
        public static void reportExposeFeeds(String moduleName) {
            // The methods in this class catch Exception, not just NullPointerException, so any
            // unchecked failure thrown by report is also swallowed after its stack trace is
            // printed.
            try {
                Properties properties = new Properties();
                // page_id is autoboxed to the Integer 53 here, not turned into text.
                properties.put("page_id", 53);
                // A null moduleName makes put throw before report runs, so the exposure is dropped
                // and only the stack trace is printed.
                properties.put("feeds_type", moduleName);
                StatisticsReporter.report(EXPOSE_FEEDS, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same two fields as reportExposeFeeds; only the event name CLICK_PERSONAL_FEEDS differs.
         */
        public static void reportClickPersonalFeeds(String moduleName) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", 53);
                properties.put("feeds_type", moduleName);
                StatisticsReporter.report(CLICK_PERSONAL_FEEDS, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Again page_id 53 and feeds_type, this time under CLICK_USER, whose text "click_user" is
         * also declared by several other classes here.
         */
        public static void reportClickUser(String moduleName) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", 53);
                properties.put("feeds_type", moduleName);
                StatisticsReporter.report(CLICK_USER, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**点击个人中心-主人态中条目对应事件
         */
        public static void reportClickUserItem(String eventName,String modeId,String modeName,String moduleName) {
            // The caller chooses the event name, so this one field set can be sent under any
            // event. A null modeId, modeName or moduleName aborts at its put, and the partly
            // filled map is discarded unsent.
            try {
                Properties properties = new Properties();
                properties.put("page_id", 53);
                properties.put("id", modeId);
                properties.put("name", modeName);
                // from_id is the Integer 53, matching page_id, while from_type goes in as the
                // String "21"; both are fixed whatever the caller passes.
                properties.put("from_id", 53);
                // from_name is a fixed label, so every event from this method names the same
                // source regardless of its arguments.
                properties.put("from_name","个人中心-主人态");
                properties.put("from_type","21");
                properties.put("feeds_type", moduleName);
                StatisticsReporter.report(eventName, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通用按钮上报
     */
    public static class AllButtonReport {
        /**
         * Same text as ModuleReport.CLICK_ALL_BUTTON and the literal in
         * DetailReport.reportClickAllButton, so all three send one event name with different field
         * sets.
         */
        public static final String CLICK_ALL_BUTTON = "click_all_button";

        /**
         * 点击全部按钮上报
         */
        public static void reportClickAllButton(Object pageId, ModuleInfoBean module) {
            // A null module throws at the moduleId read and a null title throws at put; both are
            // caught here and nothing is reported. from_type is the Integer 1.
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(pageId));
                // String.valueOf gives text for the id whatever its declared type: an id of 12
                // becomes "12", and a null boxed id becomes "null" instead of throwing.
                properties.put("from_id", String.valueOf(module.moduleId));
                properties.put("from_type", 1);
                properties.put("from_name", module.title);
                StatisticsReporter.report(CLICK_ALL_BUTTON, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same four fields and from_type 1 as reportClickAllButton, but the id is read from
         * YszModuleInfoBean.module_id.
         */
        public static void reportClickAllButtonYsz(Object pageId, YszModuleInfoBean module) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(pageId));
                properties.put("from_id", String.valueOf(module.module_id));
                properties.put("from_type", 1);
                properties.put("from_name", module.title);
                StatisticsReporter.report(CLICK_ALL_BUTTON, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Declares its own EXPOSE_PAGE with the same text as the outer constant, so inside this class
     * either reference reports the same event.
     */
    public static class PageReport {
        public static final String EXPOSE_PAGE = "expose_page";

        /**
         * 页面曝光
         */
        public static void reportExposePage(Object pageId) {
            // pageId is an Object. String.valueOf turns null into the text "null", so a null page
            // id is sent as "null" rather than dropping the event.
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(pageId));
                StatisticsReporter.report(EXPOSE_PAGE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These two senders have no try block, unlike most of the file, so their exceptions reach the
     * caller.
     */
    public static class BannerReport {
        public static final String EXPOSE_BANNER = "expose_banner";
        public static final String CLICK_BANNER = "click_banner";

        /**
         * Banner 点击
         */
        public static void reportClickBanner(Object pageId, String obj_id, String objType, String objName) {
            // A null obj_id, objType or objName makes put throw NullPointerException straight out
            // to the caller instead of being printed and ignored.
            Properties properties = new Properties();
            properties.put("page_id", String.valueOf(pageId));
            properties.put("obj_id", obj_id);
            properties.put("obj_type", objType);
            properties.put("obj_name", objName);
            StatisticsReporter.report(CLICK_BANNER, properties);
        }

        /**
         * Banner 曝光
         */
        public static void reportExposeBanner(Object pageId, String obj_id, String objType, String objName) {
            // Mirrors reportClickBanner under EXPOSE_BANNER, with the same four keys and the same
            // uncaught null behaviour.
            Properties properties = new Properties();
            properties.put("page_id", String.valueOf(pageId));
            properties.put("obj_id", obj_id);
            properties.put("obj_type", objType);
            properties.put("obj_name", objName);
            StatisticsReporter.report(EXPOSE_BANNER, properties);
        }
    }

    /**
     * Two styles sit side by side: loose-argument methods for FilmInfoBean and FromTypeBean-based
     * methods for YszBasicInfoBean; both send the same two event names.
     */
    public static class FilmReport {
        public static final String CLICK_TIAOMU = "click_tiaomu";
        public static final String EXPOSE_TIAOMU = "expose_tiaomu";

        /**
         * 影片跳转曝光上报
         */
        public static void reportExposeTiaomu(FilmInfoBean filmInfo, Object pageId, Object fromId, int fromType, String fromName) {
            // Returns early on a null film so the field reads below never touch null; any other
            // null is left to the catch.
            if (filmInfo == null) return;
            try {
                Properties properties = new Properties();
                // String.valueOf turns a null pageId into the text "null", so StringUtils.isEmpty
                // always checks that text, never null itself.
                if(!StringUtils.isEmpty(String.valueOf(pageId))){
                    properties.put("page_id", String.valueOf(pageId));
                }
                // movie_id and movie_title go in unconverted; a null in either throws at put and
                // the whole exposure is dropped.
                properties.put("id", filmInfo.movie_id);
                properties.put("name", filmInfo.movie_title);
                // A null or empty fromName leaves from_name out.
                if(fromName != null && !StringUtils.isEmpty(fromName)){
                    properties.put("from_name", fromName);
                }
                // fromType is boxed to Integer, while from_id is turned into text, so a null
                // fromId is sent as from_id "null".
                properties.put("from_type", fromType);
                properties.put("from_id", String.valueOf(fromId));
                StatisticsReporter.report(EXPOSE_TIAOMU, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * All source fields come from the FromTypeBean. When it is null only id and name are sent,
         * with no page_id at all.
         */
        public static void reportExposeYszTiaomu(YszBasicInfoBean yszBasicInfoBean, FromTypeBean fromTypeBean) {
            if (yszBasicInfoBean == null) return;
            try {
                Properties properties = new Properties();
                properties.put("id", yszBasicInfoBean.movie_id);
                properties.put("name", yszBasicInfoBean.movie_title);
                if (fromTypeBean != null) {
                    // Getter results go in as returned; if any getter returns null, put throws,
                    // the partly built map is thrown away and the catch prints the trace.
                    properties.put("page_id", fromTypeBean.getPageId());
                    properties.put("from_id", fromTypeBean.getFromId());
                    properties.put("from_name", fromTypeBean.getFromName());
                    properties.put("from_type", fromTypeBean.getFromType());
                }
                StatisticsReporter.report(EXPOSE_TIAOMU, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * 跳转影片点击上报
         */
        public static void reportClickFilmTiaomu(FilmInfoBean filmInfo, Object pageId, Object fromId, int fromType, String fromName) {
            // Same fields as reportExposeTiaomu, but from_name has no emptiness check here, so a
            // null fromName drops the click instead of just leaving the key out.
            if (filmInfo == null) return;
            try {
                Properties properties = new Properties();
                if(!StringUtils.isEmpty(String.valueOf(pageId))){
                    properties.put("page_id", String.valueOf(pageId));
                }
                properties.put("id", filmInfo.movie_id);
                properties.put("name", filmInfo.movie_title);
                properties.put("from_name", fromName);
                properties.put("from_type", fromType);
                properties.put("from_id", String.valueOf(fromId));
                StatisticsReporter.report(CLICK_TIAOMU, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Click counterpart of reportExposeYszTiaomu, with the same handling of a null or
         * null-returning FromTypeBean.
         */
        public static void reportClickYszTiaomu(YszBasicInfoBean yszBasicInfoBean, FromTypeBean fromTypeBean) {
            if (yszBasicInfoBean == null) return;
            try {
                Properties properties = new Properties();
                properties.put("id", yszBasicInfoBean.movie_id);
                properties.put("name", yszBasicInfoBean.movie_title);
                if (fromTypeBean != null) {
                    properties.put("page_id", fromTypeBean.getPageId());
                    properties.put("from_id", fromTypeBean.getFromId());
                    properties.put("from_name", fromTypeBean.getFromName());
                    properties.put("from_type", fromTypeBean.getFromType());
                }
                // "click_tiaomu" is also the text of the CLICK_TIAOMU constants in FeedsReport,
                // FilterReport, VideoReport, UserReport and ModuleReport, and of
                // ScheduleReport.CLICK_SCHEDULE_ITEM.
                StatisticsReporter.report(CLICK_TIAOMU, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添编模块上报
     */
    public static class ScheduleReport {
        //添编事件
        public static final String EXPOSE_SCHEDULE_ITEM = "expose_tiaomu";
        /**
         * Both schedule events reuse FilmReport's tiaomu event texts, so schedule items go out as
         * the same events as films, plus an episodes field.
         */
        public static final String CLICK_SCHEDULE_ITEM = "click_tiaomu";

        /**
         * 添编模块曝光上报
         */
        public static void reportExposeSchedule(ScheduleListInfoBean schedules, FromTypeBean fromTypeBean) {
            // A null schedules or film_info skips the report silently; this condition guards it,
            // so no stack trace is printed for that case.
            try {
                if (schedules != null && schedules.film_info != null) {
                    // PropertiesBuilder returns the base map from the film id, title and
                    // FromTypeBean; this method only adds episodes to what it returns.
                    Properties properties = PropertiesBuilder.buildProperties(schedules.film_info.movie_id, schedules.film_info.movie_title, fromTypeBean);
                    // A null vseq throws at put and is caught, so the builder's map is discarded
                    // and no schedule event is sent.
                    properties.put("episodes", schedules.vseq);
                    StatisticsReporter.report(EXPOSE_SCHEDULE_ITEM, properties);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * 添编模块点击上报
         */
        public static void reportClickSchedule(ScheduleListInfoBean schedules, FromTypeBean fromTypeBean) {
            // Same build-then-add-episodes flow as reportExposeSchedule, sent under
            // CLICK_SCHEDULE_ITEM.
            try {
                if (schedules != null && schedules.film_info != null) {
                    Properties properties = PropertiesBuilder.buildProperties(schedules.film_info.movie_id, schedules.film_info.movie_title, fromTypeBean);
                    properties.put("episodes", schedules.vseq);
                    StatisticsReporter.report(CLICK_SCHEDULE_ITEM, properties);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 片单列表模块
     */
    public static class SheetReport {
        //片单列表事件
        public static final String EXPOSE_LIST = "expose_list";
        /**
         * "click_list" is also held by UserReport.CLICK_LIST, ModuleReport.CLICK_LIST and
         * DetailReport.CLICK_DETAIL_RELEVADISK.
         */
        public static final String CLICK_LIST = "click_list";
        //片单用户点击
        public static final String CLICK_USER = "click_user";

        /**
         * 片单模块曝光上报
         */
        public static void reportExposeSheet(SheetInfoBean sheet, Object pageId, Object fromId, int fromType, String fromName) {
            // A null sheet returns before any field read; id and name come from sheet_id and
            // sheet_title.
            if (sheet == null) return;
            try {
                Properties properties = new Properties();
                // Same page_id rule as in FilmReport: a null pageId is tested and sent as the text
                // "null".
                if(!StringUtils.isEmpty(String.valueOf(pageId))){
                    properties.put("page_id", String.valueOf(pageId));
                }
                properties.put("id", sheet.sheet_id);
                properties.put("name", sheet.sheet_title);
                properties.put("from_type", fromType);
                properties.put("from_id", String.valueOf(fromId));
                // from_name is put last and raw, so a null fromName throws here and the finished
                // map is never reported.
                properties.put("from_name", fromName);
                StatisticsReporter.report(EXPOSE_LIST, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * 片单模块点击上报
         */
        public static void reportClickSheet(SheetInfoBean sheet, Object pageId, Object fromId, int fromType) {
            // There is no fromName parameter: from_name is filled from sheet_title, so name and
            // from_name always carry the same text.
            if (sheet == null) return;
            try {
                Properties properties = new Properties();
                if(!StringUtils.isEmpty(String.valueOf(pageId))){
                    properties.put("page_id", String.valueOf(pageId));
                }
                properties.put("id", sheet.sheet_id);
                properties.put("name", sheet.sheet_title);
                properties.put("from_type", fromType);
                properties.put("from_id", String.valueOf(fromId));
                properties.put("from_name", sheet.sheet_title);
                StatisticsReporter.report(CLICK_LIST, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * The Ysz variants pass sheet_id and title straight to PropertiesBuilder and report its
         * result with no extra keys.
         */
        public static void reportExposeYszSheet(YszSheetInfoBean sheet, FromTypeBean fromTypeBean) {
            if (sheet == null) return;
            try {
                // The builder call sits inside the try, so a NullPointerException raised while
                // building is caught just like one raised by report.
                StatisticsReporter.report(EXPOSE_LIST,
                        PropertiesBuilder.buildProperties(sheet.sheet_id, sheet.title, fromTypeBean));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Click twin of reportExposeYszSheet, sending the builder's map under CLICK_LIST.
         */
        public static void reportClickYszSheet(YszSheetInfoBean sheet, FromTypeBean fromTypeBean) {
            if (sheet == null) return;
            try {
                StatisticsReporter.report(CLICK_LIST,
                        PropertiesBuilder.buildProperties(sheet.sheet_id, sheet.title, fromTypeBean));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
    public static class RecommendReport {
        public static final String EXPOSE_RECOMMEND = "expose_recommend";
        public static final String CLICK_RECOMMEND = "click_recommend";

        /**
         * 节目推荐曝光
         */
        public static void reportExposeRecommend(ModuleInfoBean recommend, Object pageId, int fromType) {
            // A null recommend returns at once. The event carries obj_id, obj_name, from_type and
            // maybe page_id, but no from_id or from_name.
            if (recommend == null) return;
            try {
                Properties properties = new Properties();
                if(!StringUtils.isEmpty(String.valueOf(pageId))){
                    properties.put("page_id", String.valueOf(pageId));
                }
                // moduleId goes through String.valueOf, so for example 7 is sent as "7"; a null
                // title then aborts at the next put.
                properties.put("obj_id", String.valueOf(recommend.moduleId));
                properties.put("obj_name", recommend.title);
                properties.put("from_type", fromType);
                StatisticsReporter.report(EXPOSE_RECOMMEND, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新闻模块上报
     */
    public static class NewsReport {
        // 新闻事件
        public static final String EXPOSE_NEWS = "expose_news";
        public static final String CLICK_NEWS = "click_news";

        /**
         * 新闻模块曝光上报
         */
        public static void reportExposeNews(NewsInfoBean news, Object pageId) {
            // A null news item returns before any field is read.
            if (news == null) return;
            try {
                Properties properties = new Properties();
                if(!StringUtils.isEmpty(String.valueOf(pageId))){
                    properties.put("page_id", String.valueOf(pageId));
                }
                // news_id is turned into text, while title and tags go in raw, so a null title or
                // tags drops the exposure.
                properties.put("id", String.valueOf(news.news_id));
                properties.put("name", news.title);
                properties.put("tag", news.tags);
                StatisticsReporter.report(EXPOSE_NEWS, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * 新闻模块点击上报
         */
        public static void reportClickNews(NewsInfoBean news, Object pageId) {
            // Same fields and null handling as reportExposeNews; only the event name CLICK_NEWS
            // differs.
            if (news == null) return;
            try {
                Properties properties = new Properties();
                if(!StringUtils.isEmpty(String.valueOf(pageId))){
                    properties.put("page_id", String.valueOf(pageId));
                }
                properties.put("id", String.valueOf(news.news_id));
                properties.put("name", news.title);
                properties.put("tag", news.tags);
                StatisticsReporter.report(CLICK_NEWS, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both senders in this class report CLICK_VIDEO with the fixed type 9; they differ in the bean
     * type and in how the source fields are supplied.
     */
    public static class ShortVideoReport {
        //短预告模块
        public static final String CLICK_VIDEO = "click_video";
        //视频分享点击事件
        public static final String CLICK_SHARE = "click_share";
        public static final String CLICK_USER = "click_user";

        // 短视频点击上报
        public static void reportClickShortVideo(ShortVideoInfoBean video, Object fromId, int fromType, String fromName) {
            // No page_id is sent. type is the Integer 9, from_type the boxed fromType, and from_id
            // is turned into text, so a null fromId becomes "null".
            if (video == null) return;
            try {
                Properties properties = new Properties();
                properties.put("id", video.sVideoId);
                properties.put("name", video.sVideoTitle);
                properties.put("type", 9);
                properties.put("from_type", fromType);
                properties.put("from_id", String.valueOf(fromId));
                properties.put("from_name", fromName);
                StatisticsReporter.report(CLICK_VIDEO, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * The literal 9 is passed to PropertiesBuilder as an extra argument beside the id and
         * title; the returned map is reported as is.
         */
        public static void reportClickYszShortVideo(YszShortVideoInfoBean videoInfoBean, FromTypeBean fromTypeBean) {
            if (videoInfoBean == null) return;
            try {
                StatisticsReporter.report(CLICK_VIDEO,
                        PropertiesBuilder.buildProperties(videoInfoBean.svideo_id, videoInfoBean.svideo_title, 9, fromTypeBean));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public static class WswFilterReport {

        /**
         * Sends the outer EXPOSE_PAGE event with only page_id, filled from the argument as an
         * Integer: from_id 12 reports "expose_page" with page_id 12.
         */
        public static void reportClickWswFilter(int from_id) {
            try {
                Properties properties = new Properties();
                // An int cannot be null, so put cannot throw here; the catch only covers report.
                properties.put("page_id", from_id);
                StatisticsReporter.report(EXPOSE_PAGE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    //专区通知上报
    public static class NoticeReport {
        //点击某一条通知事件
        public static final String WSW_CLICK_NOTICE_ITEM = "wsw_click_notice_item";
        /**
         * 通知点击上报
         */
        public static void reportClickNoticeItem(QAFeedsInfoBean feed) {
            // A null feed is skipped silently, with no stack trace; a null from getOp_type throws
            // at put and is caught.
            if (feed != null) {
                try {
                    Properties properties = new Properties();
                    // The op type is sent in whatever type getOp_type returns, with no conversion.
                    properties.put("type", feed.getOp_type());
                    StatisticsReporter.report(WSW_CLICK_NOTICE_ITEM, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //分类上报
    public static class SortReport {
        //分类名称
        public static final String NAME_QUICK_WATCH = "精彩快看";
        public static final String NAME_FILM_HELPER = "选片助手";
        public static final String NAME_ALL_CATEGORY = "全部分类";

        //点击分类模块名称事件
        public static final String Key = "click_sort";

        /**
         * 分类点击上报
         */
        public static void reportClickSortModule(String id, ModuleInfoBean module) {
            // Values go in raw: page_id is the given String, and channel_id is moduleId in its own
            // type, not text as in AllButtonReport. A null module or any null field drops the
            // event.
            try {
                Properties properties = new Properties();
                properties.put("page_id", id);
                properties.put("channel_id", module.moduleId);
                properties.put("name", module.title);
                StatisticsReporter.report(Key, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * 分类点击上报
         */
        public static void reportClickSortName(String name) {
            try {
                Properties properties = new Properties();
                // Only name is sent under Key, i.e. "click_sort"; a null name throws at put and is
                // caught, so nothing is reported.
                properties.put("name", name);
                StatisticsReporter.report(Key, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
    //筛选上报
    public static class FilterReport{
        //事件
        public static final String CLICK_TAB_TV = "click_series_category";
        public static final String CLICK_TAB_FILM ="click_movie_category";
        public static final String CLICK_FILTER = "click_filter";
        public static final String CLICK_TIAOMU = "click_tiaomu";

        /**
         * 曝光页面上报
         */
        public static void reportExposePage(int pageID){
            // pageID is boxed to Integer and sent under the outer EXPOSE_PAGE event.
            try {
                Properties properties = new Properties();
                properties.put("page_id", pageID);
                StatisticsReporter.report(EXPOSE_PAGE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        /**
         * Sends just the name under CLICK_FILTER; a null name throws at put, is caught and is not
         * reported.
         */
        public static void reportClickFilter(String name){
            try {
                Properties properties = new Properties();
                properties.put("name", name);
                StatisticsReporter.report(CLICK_FILTER, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * The caller supplies the event name, such as one of this class's constants, and no fields
         * are attached.
         */
        public static void reportEvent(String event){
            try {
                // The cast gives the null argument the static type Properties, so the call binds
                // to the report signature that takes Properties; what a null map then means is up
                // to StatisticsReporter.
                StatisticsReporter.report(event, (Properties) null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        public static void reportClickTiaomu(String id, String name, Object pageId){
            try {
                Properties properties = new Properties();
                // pageId is put as the object given, not through String.valueOf, so an Integer
                // stays an Integer and a null pageId aborts the event.
                properties.put("page_id", pageId);
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(CLICK_TIAOMU, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    //视频频道上报
    public static class VideoReport {
        public static final String CLICK_JPA_AROUND = "click_japan_video_category";
        public static final String CLICK_QUICK_LOOK = "click_sukan_video_category";
        public static final String CLICK_SHARE = "click_share";
        public static final String CLICK_TIAOMU = "click_tiaomu";
        public static final String CLICK_USER = "click_user";
        public static final String CLICK_VIDEO = "click_video";

        /**
         * Same as FilterReport.reportExposePage: the int becomes an Integer page_id under the
         * outer "expose_page" event.
         */
        public static void reportExposePage(int pageID) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", pageID);
                StatisticsReporter.report(EXPOSE_PAGE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as FilterReport.reportEvent: the caller's event name is reported with a null
         * Properties.
         */
        public static void reportEvent(String event) {
            try {
                StatisticsReporter.report(event, (Properties) null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * A null video is skipped silently; otherwise the fields come from sVideoId and
         * sVideoTitle.
         */
        public static void reportClickShortVideo(ShortVideoInfoBean video, Object pageId, int fromType, String fromName) {
            if (video != null) {
                try {
                    Properties properties = new Properties();
                    properties.put("page_id", String.valueOf(pageId));
                    properties.put("id", video.sVideoId);
                    properties.put("name", video.sVideoTitle);
                    properties.put("from_type", fromType);
                    // from_id is filled from pageId too, so page_id and from_id always carry the
                    // same text in this event.
                    properties.put("from_id", String.valueOf(pageId));
                    properties.put("from_name", fromName);
                    StatisticsReporter.report(CLICK_VIDEO, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A null video is skipped silently; the id and title are then read through
         * video.svideo_info.
         */
        public static void reportClickExtVideo(SvideoExtInfoBean video, Object fromId, int fromType, String fromName) {
            if (video != null) {
                try {
                    Properties properties = new Properties();
                    // A null svideo_info throws NullPointerException on this read, which is caught
                    // below, so the click is not sent.
                    properties.put("id", video.svideo_info.svideo_id);
                    properties.put("name", video.svideo_info.svideo_title);
                    properties.put("from_type", fromType);
                    properties.put("from_id", String.valueOf(fromId));
                    properties.put("from_name", fromName);
                    StatisticsReporter.report(CLICK_VIDEO, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Sends a tiaomu click from a YszBasicInfoBean with loose source arguments and no page_id;
         * a null film is skipped silently.
         */
        public static void reportClickTiaomu(YszBasicInfoBean film, Object fromId, int fromType, String fromName) {
            if (film != null) {
                try {
                    Properties properties = new Properties();
                    properties.put("id", film.movie_id);
                    properties.put("name", film.movie_title);
                    properties.put("from_type", fromType);
                    properties.put("from_id", String.valueOf(fromId));
                    properties.put("from_name", fromName);
                    StatisticsReporter.report(CLICK_TIAOMU, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * page_id is the stringified pageId, name is raw and type is the Integer 9.
         */
        public static void reportClickShare(String name, Object pageId, String source) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(pageId));
                properties.put("name", name);
                properties.put("type", 9);
                StatisticsReporter.report(CLICK_SHARE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * id and name come straight from the caller, type is fixed at 9, and from_id is
         * stringified, so a null fromId is sent as "null".
         */
        public static void reportClickUser(String id, String name, Object fromId, int fromType, String fromName) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                properties.put("type", 9);
                properties.put("from_type", fromType);
                properties.put("from_id", String.valueOf(fromId));
                properties.put("from_name", fromName);
                StatisticsReporter.report(CLICK_USER, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    //专区上报
    public static class WswReport {
        public static final String WANT_ASK_CLICK = "want_ask_click";
        public static final String WSW_CLICK_ALL_BTN = "wsw_click_all_btn";
        public static final String WSW_CLICK_CENTER = "wsw_click_center";
        public static final String WSW_CLICK_EXCELLENT_BTN = "wsw_click_excellent_btn";
        public static final String WSW_CLICK_NOTICE = "wsw_click_notice";

        /**
         * There is no try block: "" + type turns the int into text, for example 3 into "3". The
         * event name is a literal rather than a constant, and only report itself can throw to the
         * caller.
         */
        public static void reportClickWswFilter(int type) {
            Properties properties = new Properties();
            properties.put("type", "" + type);
            StatisticsReporter.report("click_wsw_filter", properties);
        }
    }

    //回答上报
    public static class AnswerReport {
        public static final String ANSWER_SEND = "my_answer_send";
        public static final String ANSWER_WITH_TAGS = "answer_with_tags";
        public static final String ANSWER_WITH_TIAOMU = "answer_with_tiaomu";
        public static final String CLICK_ANSWER = "click_answer";
        public static final String CLICK_COMMENT = "click_comment";
        public static final String CLICK_TOOL = "click_tool";
        public static final String CLICK_USER = "click_user";

        /**
         * A null info is skipped silently; page_id is the stringified pageId.
         */
        public static void reportClickAnswer(QAInfo info, Object pageId) {
            if (info != null) {
                try {
                    Properties properties = new Properties();
                    properties.put("page_id", String.valueOf(pageId));
                    properties.put("id", info.id);
                    properties.put("name", info.answer);
                    // user_id goes through String.valueOf, but answer, nick_name, id and ismine go
                    // in unconverted, and a null among them drops the click.
                    properties.put("answer_user_id", String.valueOf(info.user_id));
                    properties.put("answer_user_name", info.nick_name);
                    properties.put("type", info.ismine);
                    StatisticsReporter.report(CLICK_ANSWER, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //问题上报
    public static class QuestionReport {
        /**
         * Holds "click_answer", the same text as AnswerReport.CLICK_ANSWER and
         * ModuleReport.CLICK_ANSWER.
         */
        public static final String CLICK_ANS = "click_answer";
        public static final String CLICK_PIC = "click_pic";
        public static final String CLICK_QUESTION = "click_question";
        public static final String FOLLOW_WSW_QUESTION = "follow_wsw_question";
        /**
         * MYQUESTION_DELETE and MY_QUESTION_DELETE hold the same text, so either constant reports
         * the same event.
         */
        public static final String MYQUESTION_DELETE = "my_question_delete";
        public static final String MY_ANSWER_DELETE = "my_answer_delete";
        public static final String MY_ANSWER_EDIT = "my_answer_edit";
        public static final String MY_COMMENT_SEND = "my_comment_send";
        public static final String MY_QUESTION_DELETE = "my_question_delete";
        public static final String PUBLISH_QUESTION = "my_question_send";
        public static final String QUESTION_CATEGORY = "question_with_category";
        public static final String UNFOLLOW_WSW_QUESTION = "unfollow_wsw_question";

        //关注/取消关注问题
        public static void reportFollowQuestionOnPage(String pageId, String id, String name, Boolean follow, FromTypeBean fromTypeBean) {
            // fromTypeBean is used without a null check, so a null bean throws at the first
            // getter, is caught, and the follow change is not reported.
            try {
                Properties properties = new Properties();
                properties.put("page_id", pageId);
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_type", fromTypeBean.getFromType());
                properties.put("from_id", fromTypeBean.getFromId());
                properties.put("from_name", fromTypeBean.getFromName());
                // follow is a Boolean; booleanValue() throws NullPointerException when it is null,
                // which is also caught. TRUE picks FOLLOW_WSW_QUESTION and FALSE picks
                // UNFOLLOW_WSW_QUESTION.
                StatisticsReporter.report(follow.booleanValue() ? FOLLOW_WSW_QUESTION : UNFOLLOW_WSW_QUESTION, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same fields and event choice as reportFollowQuestionOnPage, but without page_id.
         */
        public static void reportFollowQuestion(String id, String name, Boolean follow, FromTypeBean fromTypeBean) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_type", fromTypeBean.getFromType());
                properties.put("from_id", fromTypeBean.getFromId());
                properties.put("from_name", fromTypeBean.getFromName());
                StatisticsReporter.report(follow.booleanValue() ? FOLLOW_WSW_QUESTION : UNFOLLOW_WSW_QUESTION, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Only type is sent, boxed to Integer, under QUESTION_CATEGORY.
         */
        public static void reportQuestionCategory(int type) {
            try {
                Properties properties = new Properties();
                properties.put("type", type);
                StatisticsReporter.report(QUESTION_CATEGORY, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * A null info is skipped silently; the event carries page_id as text, id, the question
         * text as name, and ismine as type.
         */
        public static void reportClickQuestion(QAInfo info, Object pageId) {
            if (info != null) {
                try {
                    Properties properties = new Properties();
                    properties.put("page_id", String.valueOf(pageId));
                    properties.put("id", info.id);
                    properties.put("name", info.question);
                    properties.put("type", info.ismine);
                    StatisticsReporter.report(CLICK_QUESTION, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * The source fields arrive as Strings, so from_type is sent as a String here, not an
         * Integer as in the int-based methods; a null among them drops the click.
         */
        public static void reportClickQuestionFrom(QAInfo info, Object pageId, String fromId, String fromName, String fromType) {
            if (info != null) {
                try {
                    Properties properties = new Properties();
                    properties.put("page_id", String.valueOf(pageId));
                    properties.put("id", info.id);
                    properties.put("name", info.question);
                    properties.put("type", info.ismine);
                    properties.put("from_type", fromType);
                    properties.put("from_id", fromId);
                    properties.put("from_name", fromName);
                    StatisticsReporter.report(CLICK_QUESTION, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * id is taken from question_id, unlike reportClickQuestion, which sends info.id.
         */
        public static void reportDeleteQuestion(QAInfo info) {
            if (info != null) {
                try {
                    Properties properties = new Properties();
                    properties.put("id", info.question_id);
                    properties.put("name", info.question);
                    StatisticsReporter.report(MY_QUESTION_DELETE, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Reports only when StringUtils.isEmpty rejects neither argument; otherwise it returns
         * silently without a stack trace.
         */
        public static void reportDeleteAnswer(String id, String name) {
            try {
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(name)) {
                    Properties properties = new Properties();
                    properties.put("id", id);
                    properties.put("name", name);
                    StatisticsReporter.report(MY_ANSWER_DELETE, properties);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same non-empty guard as reportDeleteAnswer, sent under MY_ANSWER_EDIT.
         */
        public static void reportEditAnswer(String id, String name) {
            try {
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(name)) {
                    Properties properties = new Properties();
                    properties.put("id", id);
                    properties.put("name", name);
                    StatisticsReporter.report(MY_ANSWER_EDIT, properties);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * page_id is fixed at "23" and from_type at the String "5"; content, fromId and fromName
         * come from the caller.
         */
        public static void reportSendComment(String content, String fromId, String fromName) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(23));
                properties.put("content", content);
                properties.put("from_id", fromId);
                properties.put("from_type", "5");
                properties.put("from_name", fromName);
                StatisticsReporter.report(MY_COMMENT_SEND, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * info has no null check: a null info throws at info.id, is caught, and no like is
         * reported. page_id is the same fixed "23" as reportSendComment.
         */
        public static void reportLikeAnswer(QAInfo info) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(23));
                properties.put("id", info.id);
                properties.put("name", info.answer);
                properties.put("answer_user_id", String.valueOf(info.user_id));
                properties.put("answer_user_name", info.nick_name);
                properties.put("type", info.ismine);
                // The literal event name "like_answer" is the same text as UserReport.LIKE_ANSWER.
                StatisticsReporter.report("like_answer", properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    //用户点击上报
    public static class UserReport {
        public static final String CLICK_LIST = "click_list";
        public static final String CLICK_SHARE = "click_share";
        public static final String CLICK_TIAOMU = "click_tiaomu";
        public static final String CLICK_USER = "click_user";
        public static final String CLICK_VIDEO = "click_video";
        public static final String EXPOSE_MODULE = "expose_module";
        public static final String EXPOSE_PAGE = "expose_page";
        /**
         * FROM_ID, FROM_NAME, FROM_TYPE, ID and NAME are property keys, not event names;
         * reportClickUser uses them as map keys.
         */
        public static final String FROM_ID = "from_id";
        public static final String FROM_NAME = "from_name";
        public static final String FROM_TYPE = "from_type";
        public static final String ID = "id";
        public static final String LIKE_ANSWER = "like_answer";
        public static final String LIKE_COMMENT = "like_comment";
        public static final String NAME = "name";

        /**
         * A null fromTypeBean skips the report silently. pageId goes through String.valueOf
         * although it is already a String, so a null pageId is sent as "null" instead of throwing.
         */
        public static void reportClickUser(String pageId, String id, String name, FromTypeBean fromTypeBean, int fromLoc) {
            if (fromTypeBean != null) {
                try {
                    Properties properties = new Properties();
                    properties.put("page_id", String.valueOf(pageId));
                    properties.put(ID, id);
                    properties.put(NAME, name);
                    properties.put(FROM_TYPE, fromTypeBean.getFromType());
                    // Only from_id is turned into text; from_type and from_name go in as the
                    // getters return them.
                    properties.put(FROM_ID, String.valueOf(fromTypeBean.getFromId()));
                    properties.put(FROM_NAME, fromTypeBean.getFromName());
                    // fromLoc is boxed to Integer and is the one field not found in the other
                    // click_user senders.
                    properties.put("from_loc", fromLoc);
                    StatisticsReporter.report(CLICK_USER, properties);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //模块上报
    public static class ModuleReport {
        public static final String CLICK_ALL_BUTTON = "click_all_button";
        public static final String CLICK_ANSWER = "click_answer";
        public static final String CLICK_LIST = "click_list";
        public static final String CLICK_NEWS = "click_news";
        public static final String CLICK_QUESTION = "click_question";
        public static final String CLICK_SHARE_LIST = "click_share_list";
        public static final String CLICK_SUBMIT_TIAOMU = "click_submit_tiaomu";
        public static final String CLICK_SUBMIT_VIDEO = "click_submit_video";
        public static final String CLICK_TIAOMU = "click_tiaomu";
        public static final String EXPOSE_MODULE = "expose_module";
        public static final String MY_ANSWER_DELETE = "my_answer_delete";
        public static final String MY_QUESTION_DELETE = "my_question_delete";
        public static final String RECORD_CLICK = "record_click";

        /**
         * Both ids are put as given, so a null throws before report and also skips the log line
         * below.
         */
        public static void reportExposeModule(String pageId, String moduleId) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", pageId);
                properties.put("module_id", moduleId);
                StatisticsReporter.report(EXPOSE_MODULE, properties);
                // Runs only after report returns normally. The text has no separator before "mid":
                // pageId "3" and moduleId "7" log "pid 3mid 7".
                LogUtil.info("MtaReportEvent", "pid " + pageId + "mid " + moduleId);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * page_id is fixed at the String "1"; a null id or name drops the event.
         */
        public static void reportDeleteQuestion(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", "1");
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(MY_QUESTION_DELETE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same fixed page_id "1" and fields as reportDeleteQuestion, sent under MY_ANSWER_DELETE.
         */
        public static void reportDeleteAnswer(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", "1");
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(MY_ANSWER_DELETE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends only from_id under CLICK_ALL_BUTTON; a null fromId drops it.
         */
        public static void reportClickAllButton(String fromId) {
            try {
                Properties properties = new Properties();
                properties.put("from_id", fromId);
                StatisticsReporter.report(CLICK_ALL_BUTTON, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // 主人态上报 user_type 0，否则 1
        public static void reportExposePage(Object pageId, Boolean isOwner) {
            // page_id is the stringified pageId; a null isOwner throws at booleanValue and is
            // caught, so nothing is reported.
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(pageId));
                properties.put("user_type", isOwner.booleanValue() ? 0 : 1);
                StatisticsReporter.report(EXPOSE_PAGE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * The six click methods from here on share one shape: page_id and the three source fields
         * come raw from fromTypeBean, id and name from the arguments. A null bean throws at
         * getPageId and drops the event.
         */
        public static void reportClickList(String id, String name, FromTypeBean fromTypeBean) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", fromTypeBean.getPageId());
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_type", fromTypeBean.getFromType());
                properties.put("from_id", fromTypeBean.getFromId());
                properties.put("from_name", fromTypeBean.getFromName());
                StatisticsReporter.report(CLICK_LIST, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same shape as reportClickList, sent as CLICK_NEWS.
         */
        public static void reportClickNews(String id, String name, FromTypeBean fromTypeBean) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", fromTypeBean.getPageId());
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_type", fromTypeBean.getFromType());
                properties.put("from_id", fromTypeBean.getFromId());
                properties.put("from_name", fromTypeBean.getFromName());
                StatisticsReporter.report(CLICK_NEWS, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends RECORD_CLICK, the same text as RecordReport.RECORD_CLICK, but with the full field
         * set.
         */
        public static void reportRecordClick(String id, String name, FromTypeBean fromTypeBean) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", fromTypeBean.getPageId());
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_type", fromTypeBean.getFromType());
                properties.put("from_id", fromTypeBean.getFromId());
                properties.put("from_name", fromTypeBean.getFromName());
                StatisticsReporter.report(RECORD_CLICK, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same shape as reportClickList, sent as CLICK_TIAOMU.
         */
        public static void reportClickTiaomu(String id, String name, FromTypeBean fromTypeBean) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", fromTypeBean.getPageId());
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_type", fromTypeBean.getFromType());
                properties.put("from_id", fromTypeBean.getFromId());
                properties.put("from_name", fromTypeBean.getFromName());
                StatisticsReporter.report(CLICK_TIAOMU, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same shape as reportClickList, sent as CLICK_QUESTION.
         */
        public static void reportClickQuestion(String id, String name, FromTypeBean fromTypeBean) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", fromTypeBean.getPageId());
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_type", fromTypeBean.getFromType());
                properties.put("from_id", fromTypeBean.getFromId());
                properties.put("from_name", fromTypeBean.getFromName());
                StatisticsReporter.report(CLICK_QUESTION, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same shape as reportClickList, sent as CLICK_ANSWER.
         */
        public static void reportClickAnswer(String id, String name, FromTypeBean fromTypeBean) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", fromTypeBean.getPageId());
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_type", fromTypeBean.getFromType());
                properties.put("from_id", fromTypeBean.getFromId());
                properties.put("from_name", fromTypeBean.getFromName());
                StatisticsReporter.report(CLICK_ANSWER, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    //详情页上报
    public static class DetailReport {
        public static final String CHANGE_PLAY_SOURCE = "change_play_source";
        public static final String CHANGE_VIDEO_SOURCE = "click_video_source";
        public static final String CHOOSE_DOWNLOAD_SOURCE = "choose_download_source";
        public static final String CLICK_BIKAN_PER = "click_bikan_per";
        public static final String CLICK_COMMENT = "click_comment";
        public static final String CLICK_COMMENT_LIST = "click_comment_list";
        /**
         * This and the next two constants hold "1", "2" and "3", short digit strings rather than
         * event names like the rest of this class.
         */
        public static final String CLICK_COMMENT_SOURCE_DB = "1";
        public static final String CLICK_COMMENT_SOURCE_MY = "2";
        public static final String CLICK_COMMENT_SOURCE_YP = "3";
        public static final String CLICK_DETAIL_COLLECT = "save_tiaomu";
        public static final String CLICK_DETAIL_HAOYOUALL = "click_detail_haoyouall";
        public static final String CLICK_DETAIL_HAOYOULIST = "click_detail_haoyoulist";
        public static final String CLICK_DETAIL_HAOYOULISTPIC = "click_detail_haoyoulistpic";
        public static final String CLICK_DETAIL_HAOYOUPIC = "click_fdicon";
        public static final String CLICK_DETAIL_PLAYSOURCE = "click_play_source";
        /**
         * Holds "click_list", the same event text as SheetReport.CLICK_LIST.
         */
        public static final String CLICK_DETAIL_RELEVADISK = "click_list";
        public static final String CLICK_DOWNLOAD_SOURCE = "check_play_info";
        public static final String CLICK_DRAMAPLAY = "click_play_deposit";
        public static final String CLICK_JUDGE = "click_pj";
        public static final String CLICK_LINK_ARTICLE = "click_link_article";
        public static final String CLICK_PLAY = "click_play";
        public static final String CLICK_PLAYBUTTON = "click_play_poster";
        public static final String CLICK_PLAY_ALL = "check_play_all";
        public static final String CLICK_REPORT_ERROR = "click_report_error";
        public static final String CLICK_SHORTVIDEO_LIST = "click_shortvideo_list";
        /**
         * CLICK_SYJAN_VIDEO and CLICK_VIDEO both hold "click_video", so they report one event.
         */
        public static final String CLICK_SYJAN_VIDEO = "click_video";
        public static final String CLICK_TIAOMU_ACTOR = "click_tiaomu_actor";
        public static final String CLICK_TIAOMU_INTRO = "click_tiaomu_intro";
        public static final String CLICK_TICKET = "click_ticket";
        public static final String CLICK_USER = "click_user";
        public static final String CLICK_VIDEO = "click_video";
        public static final String CLICK_VIDEO_TAG = "click_video_tag";
        public static final String CLICK_WANT_COMMENT = "click_want_comment";
        public static final String CLICK_WSW_FEEDS = "click_wsw_feeds";
        public static final String CLICK__DETAIL_LIKE = "like_tiaomu";
        public static final String DETAIL_CLICK_IP = "detail_click_ip";
        public static final String DETAIL_EXPOS_IP = "detail_expos_ip";
        public static final String EXPOSE_COMMENT = "expose_comment";
        public static final String EXPOSE_JUDGE = "expose_pj";
        public static final String EXPOSE_LINK_ARTICLE_CONTAINER = "expose_link_article_container";
        public static final String EXPOSE_RECOMMEND = "expose_video_tag_container";
        public static final String EXPOSE_SUKAN = "expose_sukan_video_container";
        public static final String EXPOSE_TIAOMU_ACTOR = "expose_tiaomu_actor";
        public static final String EXPOSE_TIAOMU_INTRO = "expose_tiaomu_intro";
        public static final String EXPOSE_TIAOMU_LIST = "expose_tiaomu_list";
        public static final String EXPOSE_TIAOMU_VIDEO = "expose_tiaomu_video";
        public static final String EXPOSE_WSW_FEEDS = "expose_wsw_feeds";
        public static final String EXPOS_DETAIL_DRAMAPLAYALL = "expos_detail_dramaplayall";
        public static final String LIKE_COMMENT = "like_comment";
        public static final String MY_COMMENT_SEND = "my_comment_send";
        public static final String RELATED_RECOMMEND = "expose_related_recommend";
        /**
         * Holds "click_share", the same text as the CLICK_SHARE constants in ShortVideoReport,
         * VideoReport and UserReport.
         */
        public static final String SHARE_TIAOMU = "click_share";
        public static final String SHOW_ALL_COMMENT = "show_all_comment";
        public static final String SLIDE_ACTION = "slide_action";

        /**
         * pageId fills both page_id and from_id, and from_type is the Integer 3; the event name is
         * a literal matching AllButtonReport.CLICK_ALL_BUTTON.
         */
        public static void reportClickAllButton(String pageId, String fromName) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", pageId);
                properties.put("from_id", pageId);
                properties.put("from_name", fromName);
                properties.put("from_type", 3);
                StatisticsReporter.report("click_all_button", properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * All five strings go in raw, and a null in any of them drops the event; click_type is the
         * only field beyond those of reportExposeWswFeeds.
         */
        public static void reportClickWswFeeds(String pageId, String id, String type, String name, String clickType) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", pageId);
                properties.put("id", id);
                properties.put("type", type);
                properties.put("name", name);
                properties.put("click_type", clickType);
                StatisticsReporter.report(CLICK_WSW_FEEDS, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Exposure counterpart of reportClickWswFeeds, sending the same four fields without
         * click_type.
         */
        public static void reportExposeWswFeeds(String pageId, String id, String type, String name) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", pageId);
                properties.put("id", id);
                properties.put("type", type);
                properties.put("name", name);
                StatisticsReporter.report(EXPOSE_WSW_FEEDS, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * page_id is fixed at "8", with the caller's id and name.
         */
        public static void reportExposeRelatedRecommend(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(8));
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(RELATED_RECOMMEND, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Every value is a non-null literal, so put cannot throw here: page_id "8", id the Integer
         * 8001 and a fixed Chinese name.
         */
        public static void reportSlideAction() {
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(8));
                properties.put("id", 8001);
                properties.put("name", "万事屋模块");
                StatisticsReporter.report(SLIDE_ACTION, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * page_id is fixed at "8" and from_type at the String "3"; wording is sent as an extra
         * field beside the usual id, name and source fields.
         */
        public static void reportClickComment(String wording, String name, String id, String fromId, String fromName) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(8));
                properties.put("name", name);
                properties.put("id", id);
                properties.put("from_type", "3");
                properties.put("from_id", fromId);
                properties.put("from_name", fromName);
                properties.put("wording", wording);
                StatisticsReporter.report(CLICK_COMMENT, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * page_id is "48" here, while QuestionReport.reportSendComment uses "23" and from_type "5"
         * for the same event name.
         */
        public static void reportSendComment(String content, String fromId, String fromName) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", String.valueOf(48));
                properties.put("content", content);
                properties.put("from_id", fromId);
                properties.put("from_type", "3");
                properties.put("from_name", fromName);
                StatisticsReporter.report(MY_COMMENT_SEND, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Hands the number 48 to ReportHelper.reportExposePageNumber; there is no try here, so
         * anything that call throws reaches the caller.
         */
        public static void reportCommentPage() {
            ReportHelper.reportExposePageNumber(48);
        }

        /**
         * Forwards the text "8", the four strings in order and the int 3 to
         * ReportHelper.reportClickTiaomu, also without a try.
         */
        public static void reportDetailItem(String first, String second, String third, String fourth) {
            ReportHelper.reportClickTiaomu(String.valueOf(8), first, second, third, fourth, 3);
        }

        /**
         * page_id is the Integer 8 while type is the String "3"; user and name come from the
         * caller.
         */
        public static void reportClickPlay(String user, String name) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", 8);
                properties.put("user", user);
                properties.put("name", name);
                properties.put("type", "3");
                StatisticsReporter.report(CLICK_PLAY, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Only id and name are sent, with no page_id.
         */
        public static void reportShowAllComment(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(SHOW_ALL_COMMENT, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * page_id is the Integer 8 and from_type the String "3"; a null content, id or source
         * field drops the like.
         */
        public static void reportLikeComment(String id, String content, String fromId, String fromName) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", 8);
                properties.put("id", id);
                properties.put("content", content);
                properties.put("from_id", fromId);
                properties.put("from_type", "3");
                properties.put("from_name", fromName);
                StatisticsReporter.report(LIKE_COMMENT, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Only id and name are sent, under CLICK_WANT_COMMENT.
         */
        public static void reportClickWantComment(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(CLICK_WANT_COMMENT, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * The event carries only id and name under CLICK_LINK_ARTICLE.
         */
        public static void reportClickLinkArticle(String id, String name, String fromId, String fromName) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(CLICK_LINK_ARTICLE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * page_id is put after id and name, and only when StringUtils.isEmpty rejects it; a null
         * id or name throws first and drops the event.
         */
        public static void reportExposeJudge(String pageId, String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                if (!StringUtils.isEmpty(pageId)) {
                    properties.put("page_id", pageId);
                }
                StatisticsReporter.report(EXPOSE_JUDGE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * EXPOSE_RECOMMEND holds "expose_video_tag_container", so that is the event sent here with
         * id and name.
         */
        public static void reportExposeVideoTagContainer(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(EXPOSE_RECOMMEND, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Only id and name are sent, under EXPOSE_LINK_ARTICLE_CONTAINER.
         */
        public static void reportExposeLinkArticleContainer(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(EXPOSE_LINK_ARTICLE_CONTAINER, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Only id and name are sent, under EXPOSE_SUKAN.
         */
        public static void reportExposeSukanContainer(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                StatisticsReporter.report(EXPOSE_SUKAN, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same optional page_id rule as reportExposeJudge, sent under CLICK_JUDGE.
         */
        public static void reportClickJudge(String pageId, String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                if (!StringUtils.isEmpty(pageId)) {
                    properties.put("page_id", pageId);
                }
                StatisticsReporter.report(CLICK_JUDGE, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * wording is added beside id and name; a null in any of the three drops the event.
         */
        public static void reportClickVideoTag(String id, String name, String wording) {
            try {
                Properties properties = new Properties();
                properties.put("id", id);
                properties.put("name", name);
                properties.put("wording", wording);
                StatisticsReporter.report(CLICK_VIDEO_TAG, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * The parameters come in the order fromName, name, fromId, fromType, which differs from
         * other senders, and swapped strings still compile. page_id is the Integer 8, and no id
         * key is sent.
         */
        public static void reportClickUser(String fromName, String name, String fromId, String fromType) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", 8);
                properties.put("from_id", fromId);
                properties.put("from_name", fromName);
                properties.put("name", name);
                properties.put("from_type", fromType);
                StatisticsReporter.report(CLICK_USER, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * from_id and from_name repeat id and name; page_id is the Integer 8 and from_type the
         * String "3".
         */
        public static void reportClickVideo(String id, String name) {
            try {
                Properties properties = new Properties();
                properties.put("page_id", 8);
                properties.put("id", id);
                properties.put("name", name);
                properties.put("from_id", id);
                properties.put("from_type", "3");
                properties.put("from_name", name);
                StatisticsReporter.report(CLICK_VIDEO, properties);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    //记录点击上报
    public static class RecordReport {
        public static final String CLICK_ICON_CLICK = "comment_icon_click";
        public static final String RECORD_CLICK = "record_click";

        /**
         * Sends RECORD_CLICK with an empty map, while ModuleReport.reportRecordClick sends the
         * same event text with a full field set.
         */
        public static void reportRecordClick() {
            try {
                // A new empty Properties holds no null to reject, so only report itself can raise
                // the caught exception.
                StatisticsReporter.report(RECORD_CLICK, new Properties());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


}
