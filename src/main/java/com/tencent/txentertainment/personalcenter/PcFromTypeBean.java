/*
 * Extends FromTypeBean with a listPageId string that starts empty and is set through
 * setListPageId.
 */
package com.tencent.txentertainment.personalcenter;

import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;

/**
 * <pre>
 *     desc  : 个人主页from_type
 * </pre>
 */

public class PcFromTypeBean extends FromTypeBean {
    public String listPageId = "";
    public void setListPageId(String listPageId) {
        this.listPageId = listPageId;
    }
}
