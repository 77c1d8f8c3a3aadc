/*
 * Serializable link between a shared resource and its sharer, filled from setters, from a resource
 * id alone, or from a download source record.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * 分享资源与分享人的对应：resId 为片/短视频 id，uid、userName 为分享人
 */
public class ShareUser2ResBean implements Serializable {

    private String resId;
    private String resTitle;
    private String resType;
    private String platForm;
    private String postTime;
    private String password;
    /**
     * uid is 0 until set; the String fields stay null.
     */
    private long uid;
    private String userName;

    public ShareUser2ResBean() {
    }

    /**
     * Sets only resId; title, type, platform, time, password and user name stay null, and uid
     * stays 0.
     */
    public ShareUser2ResBean(String resId) {
        this.resId = resId;
    }

    /**
     * Maps the download source fields: ysz_id to resId, title to resTitle, source_from to
     * platForm, source_pw to password, create_time to postTime, plus user id and name; info must
     * not be null.
     */
    public ShareUser2ResBean(DownloadSourceInfoBean info) {
        resId = info.ysz_id;
        resTitle = info.title;
        platForm = info.source_from;
        password = info.source_pw;
        postTime = info.create_time;
        uid = info.user_id;
        userName = info.user_name;
        resType = "2";   // 下载源即共享的资源（"2"）
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResTitle() {
        return resTitle;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
