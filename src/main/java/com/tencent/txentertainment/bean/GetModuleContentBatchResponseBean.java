/*
 * Wraps each ModuleContent of a batch response in a ModuleContentBean, keeping the message order.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.ModuleContent;
import com.tencent.txentproto.contentserivice.getModuleContentBatchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取模块内容的返回指针
 */

public class GetModuleContentBatchResponseBean {
    public List<ModuleContentBean> mModuleContentList = new ArrayList<>();

    public GetModuleContentBatchResponseBean(getModuleContentBatchResponse response) {
        // A missing info_vec leaves the list empty rather than null, so callers can iterate
        // without checking.
        if (response.info_vec != null) {
            for (ModuleContent moduleContent : response.info_vec) {
                mModuleContentList.add(new ModuleContentBean(moduleContent));
            }
        }
    }

    @Override
    public String toString() {
        return "GetModuleContentBatchResponseBean{" +
                "mModuleContentList=" + mModuleContentList +
                '}';
    }
}
