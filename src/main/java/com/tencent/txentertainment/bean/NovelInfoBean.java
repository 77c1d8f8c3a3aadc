package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * The message listed below calls the id movie_id; this class keeps it in novelId. cover_jump_url
 * and content_jump_url are not in that listing.
 */
public class NovelInfoBean implements Serializable{

    /**
     * NovelInfo数据结构
     * 	optional string movie_id = 1;//影视id
     *   optional string cover_url = 2;//封面
     *   optional string title = 3;//小说题目
     *   optional string author = 4;//作者
     *   optional string intro  = 5;//简介
     *   optional int32 words = 6;//字数
     *   optional int32 fee = 7; //收费情况
     *   optional string score = 8;//评分
     *   optional string category = 9;//分类
     *   optional string serial_status= 10;//连载状态
     */

    public String novelId;
    public String coverUrl;
    public String novelTitle;
    public String author;
    public String intro;
    public int words;
    public int fee;
    public String score;
    public String category;
    public String serial_status;
    public String cover_jump_url;
    public String content_jump_url;


    /**
     * Labels follow the message names, so novelId prints as movie_id and coverUrl as cover_url.
     */
    @Override
    public String toString() {
        return "NovelInfoBean{" +
                "movie_id='" + novelId + '\'' +
                ", cover_url='" + coverUrl + '\'' +
                ", novelTitle='" + novelTitle + '\'' +
                ", author='" + author + '\'' +
                ", intro='" + intro + '\'' +
                ", words='" + words + '\'' +
                ", fee='" + fee + '\'' +
                ", score='" + score + '\'' +
                ", category='" + category + '\'' +
                ", serial_status='" + serial_status + '\'' +
                ", cover_jump_url='" + cover_jump_url + '\'' +
                ", content_jump_url='" + content_jump_url +
                '}';
    }



}
