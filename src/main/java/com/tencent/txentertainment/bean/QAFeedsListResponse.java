/*
 * Holds the question-and-answer feed as an IResponse; feeds_list stays null until it is assigned.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.util.ArrayList;

public class QAFeedsListResponse extends IResponse {

   public ArrayList<QAFeedsInfoBean> feeds_list;
}
