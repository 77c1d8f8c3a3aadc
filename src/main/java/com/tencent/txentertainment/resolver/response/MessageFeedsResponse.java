/*
 * Response holding a list of FeedsInfoBean entries in feeds_vec, which stays null when not filled.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.yszbean.FeedsInfoBean;

import java.util.ArrayList;

public class MessageFeedsResponse extends IResponse {
	
	public ArrayList < FeedsInfoBean > feeds_vec;
}
