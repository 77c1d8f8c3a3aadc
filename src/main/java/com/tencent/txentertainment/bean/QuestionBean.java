/*
 * Gives a question or answer a flat, serializable form, built from a QAInfo and convertible back
 * to one. The constructor copies the fields and renames some of them: liked becomes hasliked,
 * like_num becomes likes_num, recomment becomes tags and user_id becomes uid. It keeps only the
 * first picture and lets a non-empty question_id replace id. The static method reverses the
 * mapping and sets ismine by comparing uid with GlobalInfo.mUserId.
 */
package com.tencent.txentertainment.bean;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.GlobalInfo;

import java.io.Serializable;
import java.util.Arrays;

public class QuestionBean implements Serializable {

    /**
     * Leaves every string field as an empty string and every number as zero.
     */
    public QuestionBean() {


    }

    /**
     * qaInfo must not be null. Field initializers run before this body, so a null string in qaInfo
     * overwrites the empty-string default.
     */
    public QuestionBean(QAInfo qaInfo) {
        this.answer = qaInfo.answer;
        this.create_time = qaInfo.create_time;
        this.nick_name = qaInfo.nick_name;
        this.followers_num = qaInfo.followers_num;
        this.hasliked = qaInfo.liked;
        this.id = qaInfo.id;
        this.likes_num = qaInfo.like_num;
        this.modify_time = qaInfo.modify_time;
        // Keeps only the first picture, and a null or empty list gives an empty string; e.g. [a,
        // b] yields a.
        this.pic_url = (qaInfo.picture_url !=  null && qaInfo.picture_url.size() > 0 ? qaInfo.picture_url.get(0) : "");
        this.question = qaInfo.question;
        this.tags = qaInfo.recomment;
        this.reply_num = qaInfo.reply_num;
        this.question_id = qaInfo.question_id;
        this.uid = qaInfo.user_id;
        this.wanted = qaInfo.wanted;
        // When question_id is non-empty it replaces id, so the bean is keyed by question_id
        // whenever one is present; e.g. id a1 with question_id q7 ends with id q7.
        if( !StringUtils.isEmpty(question_id)){
            this.id = question_id;
        }
    }

    /**
     * 回答内容
     */
    public String answer = "";

    /**
     * 创建时间
     */
    public String create_time = "";

    /**
     * 回答者昵称
     */
    public String nick_name = "";

    /**
     * 是否点赞
     */
    public int hasliked;

    /**
     * ID
     */
    public String id = "";

    /**
     * 点赞数
     */
    public int likes_num;

    /**
     * 修改时间
     */
    public String modify_time = "";

    /**
     * 图片地址
     */
    public String pic_url = "";

    /**
     * 问题
     */
    public String question = "";

    /**
     * 推荐
     */
    public String tags = "";

    /**
     * 问题回复数
     */
    public int reply_num;

    /**
     * 问题ID
     */
    public String question_id = "";

    /**
     *  0  问问题
     * 1  回答
     * 2 2评论答案

     * 3 评论问题

     */
    public int type;

    /**
     * 多少个人关注
     */
    public int  followers_num;

    /**
     * 是否想看
     */
    public int wanted;

    /**
     * The author's user id; when converting back to a QAInfo it is compared with
     * GlobalInfo.mUserId to set ismine.
     */
    public long uid;

    /**
     * 将 QuestionBean 转换为 QAInfo
     *
     * @param questionBean
     * @return
     */
    public static QAInfo covertQAInfoToQuestionBean(QuestionBean questionBean) {
        // Builds a new QAInfo from the given QuestionBean, the reverse of the constructor. QAInfo
        // fields with no counterpart here, such as type, hotest, headimg_url and the related
        // lists, keep QAInfo's defaults.
        QAInfo qaInfo = new QAInfo();
        qaInfo.answer  = questionBean.answer;
        qaInfo.create_time = questionBean.create_time;
        qaInfo.nick_name = questionBean.nick_name;
        qaInfo.followers_num = questionBean.followers_num;
        qaInfo.liked = questionBean.hasliked;
        // id is copied as it stands, so if the constructor replaced it with question_id, both id
        // and question_id now hold the question id.
        qaInfo.id = questionBean.id;
        qaInfo.like_num = questionBean.likes_num;
        qaInfo.modify_time = questionBean.modify_time;
        // Arrays.asList wraps the single URL in a fixed-size one-element list. An empty pic_url
        // therefore becomes a list holding one empty string, not an empty list, and adding to the
        // list throws UnsupportedOperationException.
        qaInfo.picture_url = Arrays.asList(questionBean.pic_url);
        qaInfo.question = questionBean.question;
        qaInfo.recomment = questionBean.tags;
        qaInfo.reply_num = questionBean.reply_num;
        qaInfo.question_id = questionBean.question_id;
        qaInfo.user_id = questionBean.uid;
        qaInfo.wanted = questionBean.wanted;
        // ismine is 1 only when uid equals GlobalInfo.mUserId, and 0 otherwise.
        qaInfo.ismine = questionBean.uid == GlobalInfo.mUserId ? 1: 0 ;
        return qaInfo;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getHasliked() {
        return hasliked;
    }

    public void setHasliked(int hasliked) {
        this.hasliked = hasliked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Prints hasliked, likes_num and tags under their QAInfo names liked, like_num and recomment.
     */
    @Override
    public String toString() {
        return "QuestionBean{" +
                "answer='" + answer + '\'' +
                ", create_time='" + create_time + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", liked=" + hasliked +
                ", id='" + id + '\'' +
                ", like_num=" + likes_num +
                ", modify_time='" + modify_time + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", question='" + question + '\'' +
                ", recomment='" + tags + '\'' +
                '}';
    }
}
