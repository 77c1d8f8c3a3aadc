/*
 * Maps each request kind to the numeric command id that the messagers return from getCmdId, e.g.
 * get_message_feeds gives 7022. The numbers do not follow declaration order (the content-house ids
 * 6120 and 6121 come after 7023), so code must read the value and not the ordinal.
 */
package com.tencent.txentertainment.resolver.yszresolver.support;

public enum YszCmdId {
    get_ysz_info(2001),
    op_ysz(2010),
    get_relative_news_list(6014),
    get_eve_set_list(6117),
    get_ysz_download_source_list(7001),// 获取影视综下的可下载的资源列表
    get_ysz_module_list(7003),//影视综板块列表
    get_ysz_module_content(7004),
    report_video_duration(7005),//上报时长
    get_helper_dot(7008),
    get_preview_films(7012),
    get_expert_sheet_list(7013),
    get_black_board_sheet(7014),
    get_black_board_films(7016),
    get_related_recommendList(7017),//获取相关推荐
    get_share_user_res(7018),
    get_pc_info(7019),
    get_pc_user_op_type(7020),
    get_club_set(7021),
    get_message_feeds(7022),//获取消息数据
    get_feeds_update(7023),

    get_content_house_data(6120),
    get_content_house_more_data(6121),

    ;

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private int mValue;
    public int getValue() {return mValue;}
    YszCmdId(int value) {
        mValue = value;
    }
}
