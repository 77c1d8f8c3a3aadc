/*
 * Wraps the picture URL from a PicInfo message behind a getter and setter; the URL is copied as it
 * stands, with no default.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.PicInfo;

/**
 * bean类
 */
public class PicInfoBean {
    private String picUrl;

    public PicInfoBean(PicInfo picInfo) {
        this.picUrl = picInfo.pic_url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
