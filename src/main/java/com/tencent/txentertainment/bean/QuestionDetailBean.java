package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * Has no fields; the message above is documentation only, so instances carry no data.
 */
public class QuestionDetailBean implements Serializable {


    /**
     *  message Question
     {
     required string question_id  = 1; ##问题id
     required string question 	 = 2; ##问题
     required uint64 user_id 	 = 3; ##提问者id
     required string open_id 	 = 4; ##提问者open_id
     required string nick_name    = 5 ; ##提问者昵称
     required string headimg_url  = 6;  ##提问者头像Id
     required string create_time 	 = 7;  ##提问时间
     required uint32 reply_num  	 = 8; ##回答数
     required uint32 followers_num 	 = 9; ##关注数
     required string recomment 	 = 10; ##推荐
     repeated string picture_url 	 = 11;

     Question answer_info 		       = 12; ##当前答案信息
     repeated Question answer_list 		   = 13; ##答案列表

     }
     */
}
