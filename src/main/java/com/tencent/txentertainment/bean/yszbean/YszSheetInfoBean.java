package com.tencent.txentertainment.bean.yszbean;

//"error_info":{"ret":0, "msg":"ok"},
//        "vec_sheet_info":[{"sheet_id":"sheet id",
// "user_id":"user id",
// "state":1, "title":"title", "summary": "summary",
// "cnt_op":2,创建者
//		"cnt_show":2,创建数量
//		"icon_url":"icon url"]},
//             format_time":"2016-01-01 23:12:33"  "list0 : 最近问答"

public class YszSheetInfoBean {
    public int total; // 片单总数量
    public int cnt_op; // 操作数量
    public String title; // title
    public String subtitle; // subtitle
    /**
     * Kept as the server's date-time string. This class does no parsing.
     */
    public String last_time; // 2016-01-01 20:20:20
    public String summary; // summary
    /**
     * Value 3 selects the dynamic-sheet card. The dynamic kinds 1 to 6 listed below are not stored
     * in any field of this class.
     */
    public int content_type; // 片单类型 3代表动态片单 对应卡片展示
    // 动态片单具体类型：1--热播单，2--口碑单，3--新片单，4--新片1周看看，5--新片1月看看，6--优质1月看看
    public String nick_name; // nick_name
    public String headimg_url; // url.com
    public String cover_url; // url
    public String poster_url; // url
    public String sheet_id; // sheet id
    public String user_id; // user id
    public String icon_url;
}
