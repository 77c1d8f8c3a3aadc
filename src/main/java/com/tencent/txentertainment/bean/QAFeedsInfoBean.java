/*
 * Serializable record of one Q&A notification: who acted, when, on which question and answer, and
 * which kind of action op_type encodes.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * 问答消息通知的一条：某人回答了问题、评论或点赞了你的回答
 */
public class QAFeedsInfoBean implements Serializable {

    public String nick_name;
    public String headimg_url;
    public int op_type;         // 1 回答问题，2 评论回答，3 点赞回答
    public String op_time;      // "yyyy-MM-dd HH:mm:ss"
    public String question_text;
    /**
     * answer_id and headimg_url have no getters and are read straight from the fields.
     */
    public String answer_id;

    public String getNick_name() {
        return nick_name;
    }

    public int getOp_type() {
        return op_type;
    }

    public String getOp_time() {
        return op_time;
    }

    public String getQuestion_text() {
        return question_text;
    }
}
