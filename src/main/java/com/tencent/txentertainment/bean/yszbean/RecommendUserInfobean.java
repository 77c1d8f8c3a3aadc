/*
 * Recommended user shown with a film, with nickname, avatar and an activity link.
 */
package com.tencent.txentertainment.bean.yszbean;

/**
 * Description：推荐用户信息
 */
public class RecommendUserInfobean {
    /**
     * Numeric here, unlike the string user_id in FocusInfoBean and FeedsInfoBean.
     */
    public int user_id;//用户id（用户名字、头像均采用h5实现）
    public String user_name;//用户昵称
    public String user_img;//用户头像
    public String ext_url;//活动地址

    @Override
    public String toString() {
        return "RecommendUserInfobean{" +
                "user_id=" + user_id +
                ", user_name='" + user_name + '\'' +
                ", user_img='" + user_img + '\'' +
                ", ext_url='" + ext_url + '\'' +
                '}';
    }
}
