/*
 * Detail response for one film: the full info bean, the user's wanted and liked flags, a
 * want-to-buy link, the film's short videos and its sales channel entries.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

//"ysz_info" : ysz_info:{"basic_info" : list:[{"movie_id":"cpid hash value","movie_title":"title","cover_url":"封面图地址",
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
// "celebrity_info":[{"celebrity_id":"celebrity_id","name":"name","intro":"intro"},{"celebrity_id":"celebrity_id","name":"name","intro":"intro"}],"awards":[{"movie_id":"cpid hash value","title":"title","award":"award","result":"result"},{"movie_id":"cpid hash value","title":"title","award":"award","result":"result"}],"focus_vec":[{"title":"title","content":"content","type":1,"url":"url","user_name":"user name"}]},"format_time":"2016-01-01 23:12:33"}
public class YszContentDetailBean extends IResponse{
	/**
	 * Nested full info. Its basic_info has its own wanted and liked fields, separate from the
	 * top-level flags here.
	 */
	public YszInfoBean ysz_info;
	/**
	 * 0 not wanted, 1 wanted, the same scale as YszBasicInfoBean.WantedType.
	 */
	public int wanted;//想看标志,0:没想看,1:想看
	public int liked;//喜欢,0:不喜欢,1:喜欢
	public String want_doc;//想购标志地址


	/**
	 * Short videos tied to this film, held as an array rather than a list.
	 */
	public YszShortVideoInfoBean[] short_video;
	/**
	 * Sales or play channels for the film. Each has play and app links, an icon, a track ID and a
	 * package name.
	 */
	public YszFilmSalesInfoBean[] salse_info_vec;
}
