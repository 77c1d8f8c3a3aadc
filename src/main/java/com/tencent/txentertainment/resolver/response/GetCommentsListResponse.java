/*
 * Response with a comment list and its total; comment_vec is public yet also has a getter and a
 * setter.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.CommentInfoBean;

import java.util.List;

public class GetCommentsListResponse extends IResponse{
	
	/**
	 * Starts at 0 and is a separate field from comment_vec's size.
	 */
	public int total = 0;

	
	public List<CommentInfoBean> comment_vec;
	
	public List<CommentInfoBean> getComment_vec() {
		return comment_vec;
	}
	
	public void setComment_vec(List<CommentInfoBean> comment_vec) {
		this.comment_vec = comment_vec;
	}
	
}
