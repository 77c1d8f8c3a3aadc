/*
 * Turns a list of RecommendInfo messages into RecommendInfoBean objects in the same order,
 * skipping null entries; a null list leaves mRecommendInfos empty rather than null.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendInfoResponseBean {
    public ArrayList<RecommendInfoBean> mRecommendInfos = new ArrayList<RecommendInfoBean>();

    public RecommendInfoResponseBean(List<RecommendInfo> recommendInfos) {
        if (recommendInfos != null) {
            for (RecommendInfo info : recommendInfos) {
                if (info == null) {
                    continue;
                }
                mRecommendInfos.add(new RecommendInfoBean(info));
            }
        }
    }

}
