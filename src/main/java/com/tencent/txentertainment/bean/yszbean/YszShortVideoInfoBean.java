/*
 * Serializable holder for one short video: id, title, cover, play and app links, view count,
 * duration, the poster's avatar, name and id, platform and type codes, and a sharer bean.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.bean.ShareUserBean;

import java.io.Serializable;

/**
 * @desc 短视频信息，含分享者信息。
 */
public class YszShortVideoInfoBean implements Serializable {
    public String svideo_id;
    public String svideo_title;

    public String cover_url;
    public String play_url;
    public String app_url;

    public int views_num;
    public int duration;

    public String headimg_url;
    public String user_name;
    public int user_id;

    public int platform;
    public int type;

    public ShareUserBean shareUserBean;
}
