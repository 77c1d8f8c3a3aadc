package com.tencent.txentertainment.bean.yszbean;

/**
 * Description：用户信息简介
 */
public class SimUserInfoBean {
    public String openid;//用户看看openid
    public String nick_name;//昵称(含被Mask后的昵称)
    public String headimg_url;//头像 http url
    public String remark;//备注信息
    public int is_self;//是否是本人身份，1=是，0(默认)不是
    public int user_id;//用户id

    /**
     * A bean built here starts with empty text fields rather than null. openid is still left null.
     */
    public SimUserInfoBean() {
        this.nick_name = "";
        this.headimg_url = "";
        this.remark = "";
    }
}
