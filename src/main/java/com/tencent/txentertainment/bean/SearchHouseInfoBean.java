/*
 * Holds one search hit over questions and answers: ids and text of the question and answer, the
 * answerer's name, the answer count, the search text and the search mode.
 */
package com.tencent.txentertainment.bean;

public class SearchHouseInfoBean {


    /**
     * 问题回答类型
     */
    public static final  int TYPE_QUESTION = 1;
    /**
     * The type field takes TYPE_QUESTION (1) or TYPE_ANSWER (2).
     */
    public static final int TYPE_ANSWER = 2;
    public String question_id;
    public String question;
    /**
     * 0 截屏
     * 1 关键字模式
     */
    public int searchType;

    public String answer_id;
    public String answer;
    public String answer_name;

    public int answer_size;
    public int type;
    public String searchTxt;

    public String ysz_name;

}
