/*
 * Holds one video's details: channel id, title and links, icon, package name, track and episode
 * numbers, title, summary, guest, poster, paid flag and latesest_episode, with a toString for
 * printing.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.google.gson.annotations.SerializedName;

/**
 * 视频详情。
 */
public class YszVideoInfoBean {
    public String channel_id;
    public String channel_title;
    public String play_url;
    public String app_url;
    public String icon;

    /**
     * The JSON key is package, which is a reserved word in Java, so Gson's SerializedName maps
     * that key onto packageStr for both reading and writing.
     */
    @SerializedName("package")
    public String packageStr;

    public int track_id;

    public int episode;
    public String title;
    public String summary;
    public String guest;
    public String poster_url;
    public int paid;
    public int latesest_episode;

    @Override
    public String toString() {
        return "YszVideoInfoBean{" +
                "channel_id='" + channel_id + '\'' +
                ", channel_title='" + channel_title + '\'' +
                ", play_url='" + play_url + '\'' +
                ", app_url='" + app_url + '\'' +
                ", icon='" + icon + '\'' +
                ", packageStr='" + packageStr + '\'' +
                ", track_id=" + track_id +
                ", episode=" + episode +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", guest='" + guest + '\'' +
                ", poster_url='" + poster_url + '\'' +
                ", paid=" + paid +
                '}';
    }
}
