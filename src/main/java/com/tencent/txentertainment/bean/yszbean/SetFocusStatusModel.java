package com.tencent.txentertainment.bean.yszbean;

public class SetFocusStatusModel {
    /*"objid": "short_video_test",
    "opType": 1,
    "itemType": "svideo",*/
    public String objid;
    public int opType;
    /**
     * A string code here, unlike the int itemType in UserOperationIpcBean.
     */
    public String itemType;
}
