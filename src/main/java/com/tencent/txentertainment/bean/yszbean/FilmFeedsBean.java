/*
 * Feed detail for a followed film: who acted, the film, the newest focus post and an extra-source
 * episode count.
 */
package com.tencent.txentertainment.bean.yszbean;

/**
 * 用户关注的影片，有多的视频源
 */
public class FilmFeedsBean {
    public SimUserInfoBean operator_info; // 操作人信息 若为以下用户，信息不会展示，均为空。
    public YszBasicInfoBean ysz_info; // 影视信息
    public FocusInfoBean focus_info; // feeds对应的最新看点
    public int vseq; // 另外源集数
    public String title; // 标题：xxx的回复/xxx的关注
    /**
     * 1 means a new source went online; 2 means a new focus post was published.
     */
    public int type; // 类型， 1：新源上线，2：新看点发布
    public String create_time; // 创建时间

    @Override
    public String toString() {
        return "FilmFeedsBean{" +
                "operator_info=" + operator_info +
                ", ysz_info=" + ysz_info +
                ", focus_info=" + focus_info +
                ", vseq=" + vseq +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
