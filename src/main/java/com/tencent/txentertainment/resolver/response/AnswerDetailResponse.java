/*
 * Response carrying one QAInfo for an answer's detail.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QAInfo;

public class AnswerDetailResponse extends IResponse {
    public QAInfo qa_info;
    @Override
    public String toString() {
        // The text is labelled QuestionDetailResponse and shows qa_info under the key faqinfo, so
        // search logs by those labels.
        return "QuestionDetailResponse{" +
                "faqinfo=" + qa_info +

                '}';
    }
}
