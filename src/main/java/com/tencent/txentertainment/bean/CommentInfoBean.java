/*
 * Serializable short-comment record, built from server fields or from a ReplyInfoBean, with a flag
 * that marks an empty-list placeholder.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * 短评 bean：评论列表(comment_vec)的一项，也由回复(ReplyInfoBean)转换而来
 */
public class CommentInfoBean implements Serializable {

    public String comment_id;
    public String user_id;
    public String nick_name;
    public String head_url;
    public String content;
    public int like_num;
    public int has_liked;
    public String channel;      // 来源渠道（豆瓣、猫眼…），空为站内评论
    public String ysz_id;
    public String create_time;
    private boolean isEmptyData; // 列表为空时的占位项

    public CommentInfoBean() {
    }

    /**
     * Copies a reply into comment form; channel is left null, so a converted reply counts as an
     * in-site comment, and reply must not be null.
     */
    public CommentInfoBean(ReplyInfoBean reply) {
        comment_id = reply.getReply_id();
        // String.valueOf stores the reply's user id as text, so user_id stays a String for both
        // sources.
        user_id = String.valueOf(reply.getUser_id());
        nick_name = reply.getNick_name();
        head_url = reply.getHeadimg_url();
        content = reply.getText();
        like_num = reply.getLike_num();
        // has_liked takes the reply's liked field directly rather than through a getter.
        has_liked = reply.liked;
        ysz_id = reply.getObject_id();
        create_time = reply.getCreate_time();
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeNum() {
        return like_num;
    }

    /**
     * like_num has two setters: this one takes an int, and setLike_num parses a String.
     */
    public void setLikeNum(int likeNum) {
        this.like_num = likeNum;
    }

    public void setLike_num(String likeNum) {
        // Integer.parseInt turns "12" into 12; null or non-numeric text throws
        // NumberFormatException.
        this.like_num = Integer.parseInt(likeNum);
    }

    public int getHasLiked() {
        return has_liked;
    }

    public void setHasLiked(int hasLiked) {
        this.has_liked = hasLiked;
    }

    public String getChannel() {
        return channel;
    }

    public String getYsz_id() {
        return ysz_id;
    }

    /**
     * Getter and setter share the name IsEmptyData and differ only by parameter; the flag is false
     * unless set.
     */
    public boolean IsEmptyData() {
        return isEmptyData;
    }

    public void IsEmptyData(boolean isEmptyData) {
        this.isEmptyData = isEmptyData;
    }
}
