/*
 * Response holding one QAInfo; answer_num starts at 1, not 0, unless it is overwritten.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QAInfo;

public class QuestionAnswerDetailResponse extends IResponse {

    public QAInfo qa_info;
    public int answer_num = 1;
}
