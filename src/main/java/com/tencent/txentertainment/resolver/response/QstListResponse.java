/*
 * Response holding a list of QuestionBean entries in vec_info, which stays null when not filled.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QuestionBean;

import java.util.List;

public class QstListResponse extends IResponse {

    public List<QuestionBean> vec_info;
}
