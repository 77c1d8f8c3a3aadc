/*
 * Serializable holder for one article's server fields plus two client-side search fields; only the
 * title and content URL have getters.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * 资讯（文章）bean：模块内容、搜索结果、个人中心收藏等列表中的一篇资讯
 */
public class NewsInfoBean implements Serializable {

    public String news_id;
    public String title;
    public String content_url;
    public String cover_url;
    public String create_time;  // "yyyy-MM-dd HH:mm:ss"
    public String from;         // 来源
    public String tags;
    public int has_svideo;      // 1 表示含短视频

    // 搜索结果页附加的搜索词和搜索类型，不来自服务器
    public String searchTxt;
    /**
     * Stays 0, with searchTxt null, for articles that did not come from search.
     */
    public int searchType;

    public String getContent_url() {
        return content_url;
    }

    public String getTitle() {
        return title;
    }
}
