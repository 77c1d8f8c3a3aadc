/*
 * Holds a user's question-and-answer profile, read as an IResponse: avatar link, nickname, and
 * counts of answers, questions and likes.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

public class MyQAInfoBean extends IResponse{


    /**
     * 用户头像链接
     */

    public String headimg_url ;

    /*** answer_num : 0
     * question_num : 0
     * like_num : 0
     */
    public int answer_num;
    public int question_num;
    public int like_num;
    /**
     * 用户昵称
     */

    public String nick_name;

}
