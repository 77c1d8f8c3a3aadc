/*
 * Describes a like or unlike on a reply or object, with its like count and liked flag. The action
 * type can only be set through the constructor.
 */
package com.tencent.txentertainment.model;

public class LikeAction {

    public static int ACTION_TYPE_LIKE = 0;
    public static int ACTION_TYPE_UNLIKE = 1;

    //评论Id
    public String replyId = "";
    //问题id或答案id或yszNodeId
    public String objectId = "";
    //点赞数
    public int likeNum = 0;
    //1表示是，0表示否
    public int liked = 0;
    //点赞动作，喜欢或者取消喜欢
    private int actionType = ACTION_TYPE_LIKE;

    public LikeAction(int actionType){
        this.actionType = actionType;
    }

}
