/*
 * Gives each command a numeric wire id, read through getValue. The ids fall into bands by leading
 * digit: 1xxx for session and config commands, 2xxx for film and list queries, 3xxx for reporting,
 * 4xxx for modules, 5xxx for video, 6xxx for question and answer commands, 7xxx for replies and
 * 8xxx for search. Constants are not sorted by value inside a band.
 */
package com.tencent.txentproto.platcommon;

import com.squareup.wire.ProtoEnum;

public enum cmdId implements ProtoEnum {
	/**
	 * Session commands use 1001 to 1003; 1099 is kept apart at the end of the 1xxx band.
	 */
	auth_request(1001),
	logout_request(1002),
	reconnect_request(1003),

	get_app_config_request(1011),
	get_user_config_request(1012),
	save_user_config_request(1013),
	get_app_version_request_request(1014),

	nooping_request(1099),

	/**
	 * Ids 2001 to 2019 run without gaps; the search pair continues at 2051.
	 */
	get_film_request(2001),
	get_film_list_request(2002),
	get_film_pic_request(2003),
	get_film_role_request(2004),
	get_sheet_request(2005),
	get_sheet_list_request(2006),
	get_lable_list_request(2007),
	play_immediately_request(2008),
	get_hot_list_request(2009),
	want_request(2010),
	cancel_want_request(2011),
	like_request(2012),
	cancel_like_request(2013),
	get_opusers_request(2014),
	get_userop_list_request(2015),
	get_user_page_request(2016),
	get_user_recommend(2017),
	get_tvepisode_info(2018),
	get_pgc_rank(2019),

	get_search_content_request(2051),
	get_search_associal_request(2052),

	report_user_action_request(3001),

	get_module_list_request(4001),
	get_compilation_lists_request(4002),
	get_module_content_request(4002),
	get_item_bytag_request(4003),
	get_sheetinfo_request(4005),
	get_sheetlist_request(4004),
	get_module_content_batch_request(4006),

	get_svideo_info_request(5001),
	/**
	 * This constant sits in the 5xxx block but carries 7015, a 7xxx id.
	 */
	get_svideo_by_svideo_request(7015),
	get_item_by_svideo_request(5003),
	get_svideo_by_item_request(5004),
	get_video_update_list_request(5005),
	get_user_page_request_new(5006),
	get_userop_list_request_new(5007),
	get_comment_list_request(5008),
	get_view_his(5009),

	get_novel_request(6000),
	get_download_list(6002),
	get_news_detail_info(6003),

	/**
	 * The ids in this block mix the 60xx and 61xx ranges rather than following declaration order.
	 */
	publish_questions(6101),
	get_short_lists_request(6001),
	get_my_question_list(6004),
	like_qst(6107),
	cancel_like_qst(6108),
	get_question_detail(6005),

	resource_report(6011),
	get_hot_detail(6118),
	get_schedule_list(6012),
	get_want_watch_count(6013),
	delete_question(6103),
	answer_question(6104),
	modify_answer(6105),
	del_question_answer(6106),
	get_eve_qa_selected_list(6109),
	get_eve_qa_all_list(6110),
	get_new_question_detail(6111),
	get_answer_detail(6112),
	get_eve_cnt(6113),
	get_my_qa_info(6114),
	get_my_qa_list(6115),
	get_my_qa_feed_list(6116),

	get_reply(7011),
	send_reply(7009),
	like_reply(7010),
	get_splash_pic(7024),

	get_search_result(8001);

	/**
	 * Holds the number that goes on the wire; the constant's name and declaration position never
	 * reach the wire.
	 */
	final private int value;

	cmdId(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}
}
