/*
 * Response grouping a user's lists of download sources, ysz items, sheets, answers, questions and
 * news, with an int total for each list. It has the same fields as GetUserOpResponse and adds
 * user_info.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.yszbean.SimUserInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;

import java.util.ArrayList;

public class GetMineUserOpResponse extends IResponse {
	
	public ArrayList<DownloadSourceInfoBean> 		down_vec;
	
	public ArrayList<YszBasicInfoBean>       		ysz_vec;
	public ArrayList<YszSheetInfoBean>       		sheet_vec;
	/**
	 * want_sheet_vec reuses YszSheetInfoBean and want_qa_vec reuses QAInfo, the same types as
	 * sheet_vec and answer_vec.
	 */
	public ArrayList<YszSheetInfoBean>     		    want_sheet_vec;
	public ArrayList<QAInfo>            			answer_vec;
	public ArrayList<QAInfo>           				 quest_vec;
	public ArrayList<QAInfo>             			want_qa_vec;
	public ArrayList<NewsInfoBean>				news_info_vec;
	
	/**
	 * Each total_* int pairs with the list of the same name and defaults to 0; nothing here ties
	 * it to that list's size.
	 */
	public int      total_news_info_vec;
	public int      total_want_sheet_vec;
	public int      total_want_qa_vec;
	public int		 total_down_vec;
	public int       total_ysz_vec;
	public int       total_sheet_vec;
	public int        total_answer_vec;
	public int        total_quest_vec;
	
	public SimUserInfoBean user_info;
}
