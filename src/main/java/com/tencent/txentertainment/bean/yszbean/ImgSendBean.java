/*
 * Image-pick result for the H5 page: the status string and the image as Base64 text, set through
 * the two setters.
 */
package com.tencent.txentertainment.bean.yszbean;

/**
 * 选图结果回给 H5：ret 为 "ok"/"cancel"，base64 为图片内容
 */
public class ImgSendBean {

    private String ret;
    private String base64;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
