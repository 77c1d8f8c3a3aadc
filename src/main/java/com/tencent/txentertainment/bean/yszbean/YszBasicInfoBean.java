/*
 * Basic film or series data used inside feed, sheet, search and detail beans. It implements
 * Serializable. The nested classes name the values of attitude and wanted.
 */
package com.tencent.txentertainment.bean.yszbean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Description：小应用看看
 * 视频基础信息实体
 */
public class YszBasicInfoBean implements Serializable {
    public String movie_id;//影片id
    public String movie_title;//影片名称
    public String cover_url;//封面图地址
    /**
     * 1 means no score. Any other value is the real score times ten, so 85 shows as 8.5.
     */
    public int grade;//评分 1，false;other：实际评分x10
    public String language;//语言
    public String date;//上映时间
    public int duration;//片长
    public String summary;//摘要
    public int state;//更新状态#更新中#（预约中）
    public int style;//更新方式
    public int episodes;//总集数
    public String original_title;//原标题
    public String[] type_vec;//类型
    public String[] region_vec;//地区
    public int serial_episodes;//连载期数
    public String serial_episodes_str;//非连载期数
    public String alias;//别名
    public String poster_url;//海报图地址
    public int liked;//喜欢,0:不喜欢,1:喜欢
    /**
     * Takes the AttitudeType values. AttitudeType also defines 2 (fine) besides the 0, 1 and 3
     * noted here.
     */
    public int attitude;//态度,0:无,1:值,3:不值
    /**
     * Takes the WantedType values.
     */
    public int wanted;//1想看/已购，0没想看/未购
    public int want_cnt;//想看的数量
    public String recomme;//后台推荐看点,兴趣卡片中需要
    public String attitude_update_time;//态度更新时间,兴趣卡片中需要
    public String first_play_place;//首播平台-后台提供

    /**
     * Prints fields only up to poster_url. liked, attitude, wanted, want_cnt, recomme,
     * attitude_update_time and first_play_place are left out.
     */
    @Override
    public String toString() {
        return "YszBasicInfoBean{" +
                "movie_id='" + movie_id + '\'' +
                ", movie_title='" + movie_title + '\'' +
                ", cover_url='" + cover_url + '\'' +
                ", grade=" + grade +
                ", language='" + language + '\'' +
                ", date='" + date + '\'' +
                ", duration=" + duration +
                ", summary='" + summary + '\'' +
                ", state=" + state +
                ", style=" + style +
                ", episodes=" + episodes +
                ", original_title='" + original_title + '\'' +
                ", type_vec=" + Arrays.toString(type_vec) +
                ", region_vec=" + Arrays.toString(region_vec) +
                ", serial_episodes=" + serial_episodes +
                ", serial_episodes_str='" + serial_episodes_str + '\'' +
                ", alias='" + alias + '\'' +
                ", poster_url='" + poster_url + '\'' +
                '}';
    }

    /**
     * Values for attitude: 0 none, 1 worth it, 2 fine, 3 not worth it.
     */
    public static class AttitudeType {
        public static final int TYPE_NONE = 0;//无态度
        public static final int TYPE_WORTH = 1;//值得
        public static final int TYPE_FINE = 2;//还行
        public static final int TYPE_NOT_WORTH = 3;//不值
    }

    /**
     * Values for wanted: 0 not wanted, 1 wanted or bought.
     */
    public static class WantedType {
        //0:不想看 1:想看/想购
        public static final int TYPE_NONE_WANTED = 0;//无想看态度
        public static final int TYPE_WANTED = 1;//想看
    }
}
