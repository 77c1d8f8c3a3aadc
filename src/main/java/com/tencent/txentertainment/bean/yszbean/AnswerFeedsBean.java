package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.ReplyInfoBean;
import com.tencent.txentproto.contentserivice.SimUserInfo;

/**
 * 问答feeds
 */
public class AnswerFeedsBean {
    /**
     * Codes 1 to 3 match FeedsInfoBean.QUESTION_BY_REPLY, REPLY_BY_COMMENT and REPLY_BY_ZAN.
     */
    public int type; // 消息类型： 1. 别人对你提问回复; 2. 别人评论你的回复; 3. 别人给你回复点赞
    public SimUserInfo operator_info; // 操作人信息
    public QAInfo answer_info; // 回复信息
    public ReplyInfoBean reply_info; // 被回复信息，回复点赞使用
    public String create_time; // 创建时间
    public String title; // 目前只在点赞问题使用
}
