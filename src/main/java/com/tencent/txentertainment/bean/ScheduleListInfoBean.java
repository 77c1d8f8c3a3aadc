package com.tencent.txentertainment.bean;

/**
 * 日历组件提醒列表bean
 */
public class ScheduleListInfoBean {

    /**
     * 影视剧id 	类型
     ysz_id	string
     提醒类型	类型
     flag	int32
     提醒影视期数	类型
     vseq		int32
     影视基本信息	类型
     film_info	结构体
     提醒源更新时间  类型
     src_update  string
     */

    /**
     * 剧添加时间
     */
    public String src_update;
    /**
     * 说明期数状态
     */
    public int flag;
    /**
     * 影视基本信息
     */
    public FilmInfoBean film_info;
    /**
     * 说明影片信息
     */
    public String ysz_id;

    /**
     * 期数
     */
    public int vseq;

}
