/*
 * Holds the title, description, image and link for the share dialog; the first four are null when
 * the page omits them.
 */
package com.tencent.txentertainment.bean;

/**
 * H5 请求弹出分享框的参数
 */
public class ShowDialogModel {

    private String title;
    private String desc;
    private String img;
    private String url;
    private String timelineTitle = "";   // 分享到朋友圈时的标题；页面未给出时为空

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTimelineTitle() {
        return timelineTitle;
    }
}
