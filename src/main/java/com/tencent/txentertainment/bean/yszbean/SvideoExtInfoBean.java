/*
 * One short-video item of the weekly preview list, linking the video to its related film and focus
 * posts.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.bean.ShareUserBean;

import java.util.Arrays;

/**
 * Description：一周看看列表的短视频元素
 */

public class SvideoExtInfoBean {
    public YszShortVideoInfoBean svideo_info; // 短视频信息
    public YszBasicInfoBean basic_info; // 关联影视信息
    /**
     * Not filled by the response itself. YszModuleContentBean.getDataList sets it from a separate
     * share-user lookup, and toString omits it.
     */
    public ShareUserBean share_user_bean;//分享人信息（需要额外接口获取）
    public FocusInfoBean[] focus_Info;

    @Override
    public String toString() {
        return "SvideoExtInfoBean{" +
                "svideo_info=" + svideo_info +
                ", basic_info=" + basic_info +
                ", focus_Info=" + Arrays.toString(focus_Info) +
                '}';
    }
}
