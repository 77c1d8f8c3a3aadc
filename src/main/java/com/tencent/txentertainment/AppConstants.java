package com.tencent.txentertainment;

import com.tencent.stat.StatConfig;

/**
 * Shared constants and display-name lookups.
 */
public class AppConstants {
    public static final int LIMIT = 10;
    public static final int SMALL_LIMIT = 4;
    public static final String ICON_URL = "https://static.app.example/images/logo.jpg";
    /**
     * Ends with "?" so query parameters can be appended directly.
     */
    public static final String SHARE_URL = "http://mov.app.example/h5/tuan/index2.html?";//分享时拼接的链接
    public static final String JUMP_TO_ZHAOMU_URL = "http://app.example/site/tuan/index.html";
    public static final int MRPAGE = 10;

    public static float NOMAL_PULL_HEAD_HEIGHT_DP = 360;
    public static float NOMAL_DISCOV_HEAD_HEIGHT_DP = 212;
    public static float NOMAL_SHORTVIDEO_HEIGHT_DP = 195.192f;

    public static boolean ENABLE_RN_PAGE = false; //RN开关
    public static boolean ENABLE_RN_DEV_SUPPORT = false; //RN调试开关
    /**
     * Evaluated once, when the class is loaded. The default is "true" when the property is absent.
     * Any value other than exactly "true" disables it, and later config changes are not seen.
     */
    public static boolean ENABLE_HOTFIX_RESTART = StatConfig.getCustomProperty("ENABLE_HOTFIX_RESTART", "true")
            .equals("true");

    /**
     * Keys for Bundle extras. The sender and the receiver must use the same constant.
     */
    public static class BundleKeys {
        public static String BUNDLE_KEY = "params_bundle";
        public static String PARAMS_BASIC_INFO = "params_basic_info";
        public static String PARAMS_DATA_POS_IN_LIST = "params_data_pos_in_list";
        public static String PARAMS_BASIC_INFO_MOVIE_ID = "params_basic_info_movie_id";
        public static String PARAMS_SHARE_INFO = "params_share_info";
        public static String PARAMS_OBJECT_DATA_BEAN = "params_object_data_bean";//ObjectDataBean
        public static String PARAMS_FROM_TYPE_BEAN = "params_from_type_bean";
    }

    public static class TabNames {
        public static String RECOMMEND_TAB = "必看推荐";//精选
        public static String JAPAN_TAB = "日剧社";//日剧社
        public static String US_TAB = "美剧社";//美剧社
    }

    /**
     * Codes 1 to 26 map to display names. Any other code, including 0 or a negative value, returns
     * "", so callers must handle an empty name.
     */
    public static String getSourceName(int source) {
        String sourceName = "";
        switch (source) {
            case 1:
                sourceName = "腾讯视频";
                break;
            case 2:
                sourceName = "土豆";
                break;
            case 3:
                sourceName = "优酷";
                break;
            case 4:
                sourceName = "搜狐";
                break;
            case 5:
                sourceName = "BILIBILI";
                break;
            case 6:
                sourceName = "acFun";
                break;
            case 7:
                sourceName = "爱奇异";
                break;
            case 8:
                sourceName = "乐事";
                break;
            case 9:
                sourceName = "芒果TV";
                break;
            case 10:
                sourceName = "央视影音";
                break;
            case 11:
                sourceName = "风行视频";
                break;
            case 12:
                sourceName = "pptv";
                break;
            case 13:
                sourceName = "华数";
                break;
            case 14:
                sourceName = "我乐";
                break;
            case 15:
                sourceName = "浙江电视台";
                break;
            case 16:
                sourceName = "响巢看看";
                break;
            case 17:
                sourceName = "嘀哩嘀哩";
                break;
            case 18:
                sourceName = "凤凰视频";
                break;
            case 19:
                sourceName = "1905电影网";
                break;
            case 20:
                sourceName = "新浪视频";
                break;
            case 21:
                sourceName = "pps";
                break;
            case 22:
                sourceName = "tucao视频";
                break;
            case 23:
                sourceName = "酷6";
                break;
            case 24:
                sourceName = "天天日剧";
                break;
            case 25:
                sourceName = "在线之家";
                break;
            case 26:
                sourceName = "百度网盘";
                break;
        }
        return sourceName;
    }

}
