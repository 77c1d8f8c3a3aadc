/*
 * Holds one comment in a question-and-answer thread: its id, type, target id, text, pictures, like
 * count, times and author. Every field except liked is private and is reached through a getter and
 * setter pair named after the server keys.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问答评论列表元素构成Bean
 *
 */
public class QACommentlistBean implements Serializable{

    /**
     * 回复内容	类型
     text				string
     回复图片链接	类型
     picrture_url		string数组
     回复点赞数	类型
     like_num			int32
     回复创建时间	类型
     create_time		string
     回复修改时间	类型
     modify_time		string
     回复人id	类型
     user_id			uint64
     回复人昵称	类型
     nick_name			string
     回复者头像Id	类型
     headimg_url		string
     */

    /**
     * ID
      */
    private String id;
    /**
     *  0  问问题
     * 1  回答
     * 2 2评论答案

     * 3 评论问题

     */
    private int type;
    /**
     * 问题ID
     */
    private String answer_id;

    /**
     * 回复内容
     */
    private String text;

    /**
     * 回复图片链接
     */
    private List<String> picrture_url;

    /**
     * 回复点赞数
     */
    private int like_num;

    /**
     * 回复创建时间
     */
    private String create_time;

    /**
     * 回复修改时间
     */
    private String modify_time;

    /**
     * 回复人id
     */
    private int user_id;

    /**
     * 回复人昵称
     */
    private String nick_name;

    /**
     * 回复者头像Id
     */
    private String headimg_url;

    /**
     * Public and defaulting to 0, unlike the other fields; it holds this comment's liked state and
     * is read and written directly rather than through accessors.
     */
    public int liked = 0;

    /**
     * The reply_id accessors read and write the field id, so reply_id is the outside name for this
     * comment's ID.
     */
    public void setReply_id(String id) {
        this.id = id;
    }

    public String getReply_id() {
        return id;
    }

    /**
     * type takes the codes in the field comment: 0 question, 1 answer, 2 comment on an answer, 3
     * comment on a question. Nothing here checks that the value is in range.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Stores the caller's list by reference rather than copying it, so later changes to that list
     * show through here.
     */
    public void setPicrture_url(List<String> picrture_url) {
        this.picrture_url = picrture_url;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<String> getPicrture_url() {
        return picrture_url;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getLike_num() {
        return like_num;
    }

    /**
     * Create and modify times are kept as the strings given, with no parsing.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getModify_time() {
        return modify_time;
    }

    /**
     * user_id is held as a 32-bit int.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setHeadimg_url(String headimg_url) {
        this.headimg_url = headimg_url;
    }

    public String getHeadimg_url() {
        return headimg_url;
    }


}
