package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentproto.contentserivice.SimUserInfo;

/**
 * 提问feeds
 */
public class QuestionFeedsBean {
    /**
     * Shares codes with FeedsInfoBean: 1 is QUESTION_BY_REPLY and 4 is QUESTION_BY_FOCUS.
     */
    public int type; // 消息类型： 1. 别人对你提问回复; 4. 别人对你关注的明星提问
    public SimUserInfo operator_info; // 操作人信息
    public QAInfo question_info; // 问题信息
    public QAInfo answer_info; // 回复信息
    public String create_time; // 创建时间
    public String title; // 问题标题
}
