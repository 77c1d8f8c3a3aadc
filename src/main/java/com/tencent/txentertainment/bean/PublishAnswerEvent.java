/*
 * Carries the total and the successful counts of local image uploads made when an answer is
 * published.
 */
package com.tencent.txentertainment.bean;

public class PublishAnswerEvent {

    /**
     * 上图总数，上传图片，不包括网络图片
     */
    public int totalUploadFile;

    /**
     * 上传图片成功总数，上传图片，不包括网络图片
     */
    public int uploadSuccessTotal;
}
