/*
 * One focus post, such as a review or comment, on a film, with its author and a link. The
 * constants name the values of type.
 */
package com.tencent.txentertainment.bean.yszbean;

/**
 * Description：看点信息
 */
public class FocusInfoBean {
    public static final int FOCUS_TYPE_LONG = 1;//长评
    public static final int FOCUS_TYPE_SHORT = 2;//短评
    public static final int FOCUS_TYPE_KOUBEI = 3;//内容库
    public static final int FOCUS_TYPE_LONG_IMAGE = 4;//长评带图集
    public static final int FOCUS_TYPE_ATTITUDE = 5;//态度模块

    public String title;//看点title
    public String content;//评论内容
    /**
     * Takes the FOCUS_TYPE constants; for example, 4 is a long review with an image set.
     */
    public int type;//看点：1长评，2短评 3 内容库 4 长评带高清图 5态度
    public String url;//跳转链接地址
    public String user_name;//用户昵称
    public String img_url;//头像地址
    public String user_id;//用户id

    /**
     * Leaves user_id out of the printed text.
     */
    @Override
    public String toString() {
        return "FocusInfoBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", user_name='" + user_name + '\'' +
                ", img_url='" + img_url + '\'' +
                '}';
    }
}
