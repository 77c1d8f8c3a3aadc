package com.tencent.txentertainment.bean.yszbean;

/**
 * 片的获奖信息：content 为 "奖项 获奖内容"，以第一个空格分开
 */
public class AwardsInfoBean {

    public String content;
}
