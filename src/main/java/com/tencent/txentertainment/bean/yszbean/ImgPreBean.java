/*
 * Image preview request: the list of image URLs and cur, the index to show first; imgs is null if
 * the request has no list.
 */
package com.tencent.txentertainment.bean.yszbean;

import java.util.ArrayList;

/**
 * H5 请求预览图片的参数：图片地址列表和当前显示的序号
 */
public class ImgPreBean {

    private ArrayList<String> imgs;
    private int cur;

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public int getCur() {
        return cur;
    }
}
