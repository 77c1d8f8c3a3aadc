/*
 * Response telling whether the helper's unread red dot should show.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

/**
 * 看看小助手获取未读状态红点
 */

public class HelperRedDotResponse extends IResponse {

    public int read_state; // 1 表示未读，0 表示已读
}
