package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.util.ArrayList;

//"error_info":{"ret":0, "msg":"ok"},
//        "sheet_info" : sheet_info:{"total" : 1 // 片单总数量,"cnt_op":1//喜欢数,"title":"title","subtitle":"subtitle","last_time":"2016-01-01 20:20:20","summary":"summary",
//        "nick_name":"nick_name","headimg_url":"url.com","cover_url":"url","poster_url":"url","sheet_id":"sheet id","user_id":"user id","content_type":1//内容榜单输出该字段,是固定片单中的num
//        },
//        "ysz_info_detail_vec" : ysz_info_detail:{
//        "sheet_info" : {
//        "total" : 1 // 片单总数量,
//        "cnt_op":1//喜欢数,
//        "title":"title",
//        "subtitle":"subtitle",
//        "last_time":"2016-01-01 20:20:20",
//        "summary":"summary",
//        "nick_name":"nick_name",
//        "headimg_url":"url.com",
//        "cover_url":"url",
//        "poster_url":"url",
//        "sheet_id":"sheet id",
//        "user_id":"user id",
//        "content_type":1//内容榜单输出该字段,是固定片单中的num
//        },
//        "basic_info" : list:[{"movie_id":"cpid hash value","movie_title":"title","cover_url":"封面图地址","grade":[100, 1: false; other : 实际评分,0:"暂无评分"]
//        "language":language, "date":"上映时间", "duration":"片长", "summary":"摘要", "episodes":"N集全 NHK-N集全", "type":"类型，格式戏剧/喜剧"
//        },attitude:int//1喜欢, 3不值,wanted:int, //1想看/已购，0没想看/未购"video_info" : [{"source_id":"viedo_id
//        "video_seq":集数从1开始
//        }
//        "want_cnt":int//想看的数量,]},format_time
public class SheetContentBean extends IResponse{
    /**
     * Sheet header. ysz_info_detail_vec holds full entries with focus, video and celebrity lists,
     * while ysz_info_vec holds basic info only.
     */
    public YszSheetInfoBean sheet_info;
    public ArrayList<YszInfoBean> ysz_info_detail_vec;
    /**
     * A response may fill either list, or neither. Check which one is present before reading, and
     * null-check both.
     */
    public ArrayList<YszBasicInfoBean> ysz_info_vec;

}
