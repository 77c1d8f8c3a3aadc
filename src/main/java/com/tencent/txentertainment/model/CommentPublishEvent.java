/*
 * Set once in the constructor and exposed only through getters; getObjectId and getItemId both
 * return the same objectId field, so either may be used.
 */
package com.tencent.txentertainment.model;

/**
 * 发表短评成功后广播：被评论对象（片）的 id 和评论内容
 */
public class CommentPublishEvent {

    private String objectId;
    private String content;

    public CommentPublishEvent(String objectId, String content) {
        this.objectId = objectId;
        this.content = content;
    }

    public String getObjectId() {
        return objectId;
    }

    //详情页按片 id 取
    public String getItemId() {
        return objectId;
    }

    public String getContent() {
        return content;
    }
}
