/*
 * Holds what is needed to start playback: episode, paid flag, play URL and video ids.
 */
package com.tencent.txentertainment.bean;

public class PlayNowBean {
    public int episode;
    public int paid;
    public String play_url;
    public String svideoId;
    /**
     * 完整影视的vid，可能为空
     */
    public String vid;
}
