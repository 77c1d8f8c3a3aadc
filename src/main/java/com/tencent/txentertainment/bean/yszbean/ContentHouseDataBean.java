/*
 * Response body for the content library, holding a list of question entries in qa_list.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QAInfo;

import java.util.List;

/**
 * @aim 内容库数据
 */

public class ContentHouseDataBean extends IResponse {
    public List<QAInfo> qa_list;//<"问题数据">
}
