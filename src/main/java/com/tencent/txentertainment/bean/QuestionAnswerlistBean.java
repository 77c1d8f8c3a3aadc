package com.tencent.txentertainment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问题回答元素Bean
 *
 */
public class QuestionAnswerlistBean implements Serializable{

    /**
     当前回答信息  类型
     answer_info		结构体
     评论列表	类型
     comment_list	结构体数组
     */

    /**
     * 当前回答信息
     */
    public QAInfo answer_info;

    /**
     * 评论列表
     */
    public List<QACommentlistBean> comment_list;

}
