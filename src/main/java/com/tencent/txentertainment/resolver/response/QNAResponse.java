/*
 * Response holding a list of QAInfo entries in qa_list, which stays null when not filled.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QAInfo;

import java.util.List;

public class QNAResponse extends IResponse {
    public List<QAInfo> qa_list;
}
