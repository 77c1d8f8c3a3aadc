/*
 * Response holding a question's QAInfo in faqinfo.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QAInfo;

public class QuestionDetaiResponse extends IResponse {

    public QAInfo faqinfo;

    @Override
    public String toString() {
        // Prints faqinfo through QAInfo's own toString, or as null when unset.
        return "QuestionDetaiResponse{" +
                "faqinfo=" + faqinfo +

                '}';
    }
}
