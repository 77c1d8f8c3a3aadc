/*
 * Holds one question or one answer, as listed in a user's profile or in the full question feed. It
 * carries the author, counts, flags, and related sheets, films and short videos. The type field
 * tells a question from an answer using TYPE_QUESTION or TYPE_ANS, and QuestionBean converts to
 * and from this class.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 对应profile中获取该用户提问答的所有问题列表
 * 对应 feeds 里面 全部问题列表
 */
public class QAInfo implements Serializable {
    /**
     * Values for type: 1 marks a question and 2 marks an answer.
     */
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_ANS = 2;

    /**
     * ID
     */
    public String id = "";

    /**
     * question_id
     */
    public String question_id = "";
    /**
     * 问题
     */
    public String question = "";
    /**
     * 回答
     */
    public String answer = "";
    /**
     * 推荐
     */
    public String recomment;
    /**
     * 点赞数
     */
    public int like_num;
    /**
     * 创建时间
     */
    public String create_time;
    /**
     * 修改时间
     */
    public String modify_time;
    /**
     * 图片地址
     */
    public List<String> picture_url;

    /**
     * 是否点赞
     */
    public int liked;

    /**
     * 是否为头部数据
     */
    public boolean head = false;

    /**
     * 评论的参数
     */
    public Object other;

    /**
     * 提问回答的昵称
     */
    public String nick_name;

    /**
     * 头像id
     */
    public String headimg_url;

    /**
     * 关注数
     */
    public int followers_num;

    /**
     * 是否为用户自己提问
     * 0 :不是
     * 1 :问题是自己提的
     */
    public int ismine;

    /**
     * Number of replies; QuestionBean copies it in both directions.
     */
    public int reply_num;

    /**
     * 最热，关注，回答，提问，无题
     * -1 默认
     * 0 最热
     * 1 关注
     * 2 回答
     * 3 提问
     * 4 无题
     */
    public int hotest;

    /**
     *我提问的标签 list
     */

    public List<String> tag_related;
    /**
     * 提问者的Id
     */

    public long user_id;

    /**
     * 公播单相关参数
     */

    public List<SheetInfo> sheet_related;

    /**
     * 影视珊相关参数
     */
    public List<FilmInfo> ysz_related;

    /**
     * 短视频相关参数
     */
    public List<ShortVideoInfo> svideo_related;

    //=========================以上是问题结构==============================//

    /**
     * 问题类型
     * 1 问题
     * 2 回答
     */
    public int type;

    /**
     * 是否想看
     */
    public int wanted;

    /**
     * Prints only some of the fields. It leaves out question_id, the author fields, followers_num,
     * reply_num, hotest, type, wanted and the related lists.
     */
    @Override
    public String toString() {
        return "QAInfo{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", recomment='" + recomment + '\'' +
                ", like_num=" + like_num +
                ", create_time='" + create_time + '\'' +
                ", modify_time='" + modify_time + '\'' +
                ", picture_url=" + picture_url +
                ", liked=" + liked +
                ", head=" + head +
                ", other=" + other +
                ", ismine=" + ismine+
                '}';
    }
}
