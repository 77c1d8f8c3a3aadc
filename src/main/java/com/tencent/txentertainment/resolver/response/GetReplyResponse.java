/*
 * Response holding ReplyInfoBean entries and converting them into CommentInfoBean items on
 * request.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.CommentInfoBean;
import com.tencent.txentertainment.bean.ReplyInfoBean;

import java.util.ArrayList;

public class GetReplyResponse extends IResponse{
	
	public ArrayList<ReplyInfoBean> vec_info;
	
	/**
	 * Builds a new list on each call, with one CommentInfoBean per entry in the same order, so
	 * three replies give three comments. A null vec_info gives an empty list.
	 */
	public ArrayList<CommentInfoBean> getCommentInfoBeanList() {
		ArrayList<CommentInfoBean> list = new ArrayList<>();
		if (vec_info != null) {
			for (int i = 0; i < vec_info.size(); i++) {
				list.add(new CommentInfoBean(vec_info.get(i)));
			}
		}
		return list;
	}
	
}
