/*
 * Serializable sharer record with id, nickname and avatar URL, reachable both as public fields and
 * through getters and setters.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * 资源分享人信息
 */
public class ShareUserBean implements Serializable {

    /**
     * userId is 0 until set.
     */
    public long userId;
    public String nickName;
    public String headImgUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
