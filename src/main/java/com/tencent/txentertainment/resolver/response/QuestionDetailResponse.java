/*
 * Carries one question-and-answer record in faqinfo on top of the IResponse fields, and prints
 * that record in toString.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QAInfo;

public class QuestionDetailResponse extends IResponse
{
    public QAInfo faqinfo;

    @Override
    public String toString()
    {
        return "QuestionDetailResponse{" +
           "faqinfo=" + faqinfo +
           '}';
    }
}
