/*
 * One entry of the message feed. The int constants, numbered 1 to 11, are the values listed for
 * type. The entry carries its detail in the question, answer, film or sheet sub-objects, alongside
 * the author ID, feed ID and creation time.
 */
package com.tencent.txentertainment.bean.yszbean;

/**
 * 消息信息feeds
 */
public class FeedsInfoBean {
    public static final int QUESTION_BY_REPLY = 1; // 用户提问，被回复
    public static final int REPLY_BY_COMMENT = 2; // 用户回复，被评论
    public static final int REPLY_BY_ZAN = 3; // 用户回复，被点赞
    public static final int QUESTION_BY_FOCUS = 4; // 用户对明星提问，被关注
    public static final int FOCUS_QUESTION_BY_REPLY = 5; // 对明星用户提出的问题，被明星用户回答
    public static final int FILM_NEW_SHOWN = 6; // 片单有更新
    public static final int ITEM_PLAY_SOURCE_NEWN = 7; // 实体有更多播放源
    public static final int YUN_NEWN = 8; // 运营通知
    public static final int SHEET_NEWN = 9; // 片单更新,相关的片单列表提
    public static final int CQBK_NEWN = 10;  // 错过补课更新 就是一周看看最后一天出行通知
    public static final int CQBK_PJ_COMPLETE = 11; // 一周看看里说有5部评完了

    public String user_id; // 消息看点作者id
    public String feeds_id; // 消息id
    /**
     * Compared against the constants above; for example, 3 (REPLY_BY_ZAN) marks a like on the
     * user's reply.
     */
    public int type; // 消息类型
    public QuestionFeedsBean question_feeds; // 用户提问，被回复
    public AnswerFeedsBean answer_feeds; // 用户回复，被评论、点赞
    public FilmFeedsBean film_feeds; // 影片有新的视频源
    public SheetFeedsBean sheet_feeds; // 片单有新的影片
    public String create_time; // 创建时间

    /**
     * Prints every field and nests each sub-object's own toString. QuestionFeedsBean,
     * AnswerFeedsBean and SheetFeedsBean define no toString, so they print as class name and hash.
     */
    @Override
    public String toString() {
        return "FeedsInfoBean{" +
                "user_id='" + user_id + '\'' +
                ", feeds_id='" + feeds_id + '\'' +
                ", type=" + type +
                ", question_feeds=" + question_feeds +
                ", answer_feeds=" + answer_feeds +
                ", film_feeds=" + film_feeds +
                ", sheet_feeds=" + sheet_feeds +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
