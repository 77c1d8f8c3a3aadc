/*
 * Response for the weekly preview list, split into judged and not-judged films, each with its
 * total, plus a header module.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.util.ArrayList;

/**
 * 一周看看列表
 */

public class PreviewFilmResponseBean extends IResponse {

	/**
	 * Filter values 0 to 2: all states, judged, and not judged.
	 */
	public static final int TYPE_ALL_STATE = 0; // 全部状态
	public static final int TYPE_JUDGED = 1; // 已判定
	public static final int TYPE_NO_JUDGED = 2; // 未判定

	public int total_judged; // 判定的总数
	public int total_nojudge; // 未判定的总数
	public ArrayList<YszInfoBean> judged_list; // 判定的列表
	public ArrayList<YszInfoBean> nojudge_list; // 未判定的列表
	public YszModuleInfoBean module; // 头部
}
