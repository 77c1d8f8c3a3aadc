/*
 * Response carrying two QAInfo lists, myqa_list and qa_list.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.util.List;

public class ContentHouseMoreDataBean  extends  IResponse {
   public List<QAInfo> myqa_list;

  public List<QAInfo> qa_list;
}
