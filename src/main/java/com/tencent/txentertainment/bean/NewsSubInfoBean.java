/*
 * A copy of a NewsInfo without the short-video flag. It is created only through the constructor
 * that takes a NewsInfo, and its setters allow later changes. Its fields and accessors match
 * NewsInfo one for one, but it does not extend NewsInfo, so a new field must be added in both
 * classes and in the copy constructor.
 */
package com.tencent.txentertainment.bean;

public class NewsSubInfoBean {
    private int collect_num;

    private String content_url;

    private String cover_url;

    private String create_time;

    private String from;

    private int like_num;

    private String news_id;

    private String tags;

    private String title;

    private String update_time;

    private int views_num;

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getCollect_num() {
        return this.collect_num;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getContent_url() {
        return this.content_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getCover_url() {
        return this.cover_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return this.from;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getLike_num() {
        return this.like_num;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getNews_id() {
        return this.news_id;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public void setViews_num(int views_num) {
        this.views_num = views_num;
    }

    public int getViews_num() {
        return this.views_num;
    }

    /**
     * A null source leaves every field at its default, 0 or null, instead of throwing. The copied
     * strings are immutable, so later setter calls on the source do not change this object.
     */
    public NewsSubInfoBean(NewsInfo bean) {
        if (bean != null) {
            collect_num = bean.getCollect_num();
            content_url = bean.getContent_url();
            cover_url = bean.getCover_url();
            create_time = bean.getCreate_time();
            from = bean.getFrom();
            like_num = bean.getLike_num();
            news_id = bean.getNews_id();
            tags = bean.getTags();
            title = bean.getTitle();
            update_time = bean.getUpdate_time();
            views_num = bean.getViews_num();
        }
    }
}
