/*
 * One personal-center list row; the adapter uses mMoudleType as its view type and hands the whole
 * item to the card.
 */
package com.tencent.txentertainment.personalcenter.fragments.common;

import com.tencent.txentertainment.personalcenter.PcFromTypeBean;

import java.util.ArrayList;

public class PcCommonItem {

    public String mTitle = "";   //列表的标题;
    public int mMoudleType;  //模块的类型
    public String mUserId;
    public Boolean fromMine = false;
    public PcFromTypeBean fromType = null;
    public ArrayList datas;
    public int total;

    /**
     * Leaves mMoudleType at 0, rendered as an original-sheet card.
     */
    public PcCommonItem() {

    }

    public PcCommonItem(int moudleType, String title, String userId) {
        mTitle = title;
        mMoudleType = moudleType;
        mUserId = userId;
    }


}
