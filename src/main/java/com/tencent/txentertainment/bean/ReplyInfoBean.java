/*
 * Holds one reply in a post thread: its id, type, the post it belongs to, text, pictures, like
 * count, times and author. Most fields are private behind getter and setter pairs, while liked,
 * thirdparty_info and isHead are public and are used directly.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回复bean
 */
public class ReplyInfoBean implements Serializable {


    /**
         * 回复内容	类型
    	text				string
         * 回复图片链接	类型
    	picrture_url		string数组
         * 回复点赞数	类型
         like_num			int32
         * 回复创建时间	类型
         create_time		string
         * 回复修改时间	类型
    	modify_time		string
         * 回复人id	类型
         user_id			uint64
         * 回复人昵称	类型
         nick_name			string
         * 回复者头像Id	类型
    	headimg_url		string
         */

        /**
    	 * ID
    	 */
        private String reply_id;

        /**
         * 类型
         *  0  帖子
         * 1  帖子回复
         * 2  对回复的回复
         */
        private int type;

        /**
    	 * 影评ID(帖子id）
    	 */
        private String object_id;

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
        private long user_id;

        /**
    	 * 回复人昵称
    	 */
        private String nick_name;

        /**
    	 * 回复者头像Id
    	 */
        private String headimg_url;

        /**
         * 是否点赞
         */
        public int liked = 0;

        /**
         * strId
         * 0 默认
         * 2 指定appId
         */

        public String thirdparty_info = "";
        /**
         * 主回复
         */
        public Boolean isHead = false;

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        /**
         * reply_id is this reply's own ID, while object_id names the post it belongs to.
         */
        public String getReply_id() {
            return reply_id;
        }

        /**
         * type takes the codes in the field comment: 0 post, 1 reply to a post, 2 reply to a
         * reply. Nothing here checks that the value is in range.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * object_id holds the ID of the post, which the field comment calls a film review, that
         * this reply belongs to.
         */
        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /**
         * Stores the caller's list by reference rather than copying it, so later changes to that
         * list show through; getPicrture_url returns that same list, or null if it was never set.
         */
        public void setPicrture_url(List<String> picrture_url) {
            this.picrture_url = picrture_url;
        }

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
         * Create and modify times are stored as the strings given, with no parsing.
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
         * Takes an int that widens into the long field, so only ids in the int range can be set
         * through this method; e.g. 42 is stored as 42L.
         */
        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public long getUser_id() {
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
