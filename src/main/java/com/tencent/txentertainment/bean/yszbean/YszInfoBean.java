/*
 * Extended info for one film. It holds the basic data plus a recommended user, focus posts,
 * awards, video sources, a short video and cast, and fields that record the search that produced
 * the entry.
 */
package com.tencent.txentertainment.bean.yszbean;

import java.util.ArrayList;

//"error_info":{"ret":0, "msg":"ok"},
//        "video_info_vec":
// video_info:{//扩展影视信息
//        "basic_info" : list:[{"movie_id":"cpid hash value","movie_title":"title","cover_url":"封面图地址",
// "grade":[100,0:"暂无评分",
// false]
//        "language":language,
// "date":"上映时间",
// "duration":"片长",
// "summary":"摘要",
// "episodes":"N集全
// NHK-N集全",
// "type":"类型，格式戏剧/喜剧",
// "original_title":"original_title",
// "type_vec":[],
// "region_vec":[],
// "serial_episodes":连载期数,
// "serial_episodes_str":"更新至第N集",alias:"the ...",poster_url:"url addr",liked:int/喜欢0不喜欢1,wanted:int(/想看1/已购0/未购),want_cnt:int//想看的数量]},
// "video_info":[{"source_id":"viedo_id","num":2,"source_url":"源地址","size":4,"duration":10,"source_title":"腾讯视频1","min_time":0,"min_watch_time":150,"state":1,"icon":"icon_url","video_time":"date_time","bid":2},{"source_id":"viedo_id","num":2,"source_url":"源地址","size":4,"duration":10,"source_title":"腾讯视频2","min_time":0,"min_watch_time":150,"state":1,"icon":"icon_url","video_time":"date_time","bid":2}],
// "celebrity_info":[{"celebrity_id":"celebrity_id","name":"name","intro":"intro"},{"celebrity_id":"celebrity_id","name":"name","intro":"intro"}],"awards":[{"movie_id":"cpid hash value","title":"title","award":"award","result":"result"},{"movie_id":"cpid hash value","title":"title","award":"award","result":"result"}],"focus_vec":[{"title":"title","content":"content","type":1,"url":"url","user_name":"user name"}],"wanted":1}]},"format_time":"2016-01-01 23:12:33"}
public class YszInfoBean {
    public YszBasicInfoBean basic_info;
    /**
     * Single recommended user attached to the film, with an activity link in ext_url.
     */
    public RecommendUserInfobean recom_user_info;
    /**
     * Each entry is typed by FocusInfoBean.type, from 1 for a long review to 5 for the attitude
     * module.
     */
    public ArrayList<FocusInfoBean> focus_vec;
    public ArrayList<AwardsInfoBean> awards_vec;
    public ArrayList<YszVideoInfoBean> video_info_vec;
    public YszShortVideoInfoBean svideo_info; // 短视频,只有影视中，才有值
    /**
     * Each entry carries an ID for navigation, a name in info, and a job_type of 1 director, 2
     * actor or 3 other.
     */
    public ArrayList<CelebrityInfoBean> celebrity_info_vec;
    public String timeStamp;
    public String searchTxt; // 搜索关键字
    /**
     * 0 keyword search, 1 category search, 2 history search. toString does not print it.
     */
    public int searchType; // 0 关键字搜索 1 分类搜索 2 历史搜索

    /**
     * The nested lists print through ArrayList.toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "YszInfoBean{" +
                "basic_info=" + basic_info +
                ", recom_user_info=" + recom_user_info +
                ", focus_vec=" + focus_vec +
                ", awards_vec=" + awards_vec +
                ", video_info_vec=" + video_info_vec +
                ", svideo_info=" + svideo_info +
                ", celebrity_info_vec=" + celebrity_info_vec +
                ", timeStamp='" + timeStamp + '\'' +
                ", searchTxt='" + searchTxt + '\'' +
                '}';
    }
}
