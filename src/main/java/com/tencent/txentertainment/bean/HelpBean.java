/*
 * Holds one question-and-answer entry: the text, images, counters, editor details and timestamps,
 * plus optional film, short-video and sheet payloads from the content-service protos. Fields are
 * public and assigned directly, and toString prints every one of them.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;

import java.util.List;

public class HelpBean {

    public String id;
    public String question;
    public String answer;
    public String pic_url;
    public String tags;
    public int followers_num;
    public int likes_num;
    public long usrid;
    public long editor_id;
    public String editor_name;
    public String create_time;
    public String modify_time;
    /**
     * The image list sits alongside the single pic_url; nothing in this class keeps the two
     * consistent.
     */
    public List<String> pic_vec;
    public FilmInfo filminfo;
    public ShortVideoInfo svideoinfo;
    public SheetInfo sheetinfo;
    public int hasliked; //是否已点赞
    public boolean head = false; // 用来区分Bean 是否是头部的Bean
    /**
     * The type is untyped, so readers must cast the value to whatever the list code stored there.
     */
    public Object other;//其它额外的数据
    public int ismine; //是否是自己的问答

    @Override
    public String toString() {
        // The field sheetinfo is printed under the label "sheetInfo", and nested proto objects and
        // the list are printed through their own toString.
        return "HelpBean{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", tags='" + tags + '\'' +
                ", followers_num=" + followers_num +
                ", likes_num=" + likes_num +
                ", usrid=" + usrid +
                ", editor_id=" + editor_id +
                ", editor_name='" + editor_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", modify_time='" + modify_time + '\'' +
                ", pic_vec=" + pic_vec +
                ", filminfo=" + filminfo +
                ", svideoinfo=" + svideoinfo +
                ", sheetInfo=" + sheetinfo +
                ", hasliked=" + hasliked +
                ", head=" + head +
                ", other=" + other +
                ", ismine=" + ismine +
                '}';
    }
}
