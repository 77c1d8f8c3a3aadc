package com.tencent.txentertainment.bean.yszbean;

import com.google.gson.annotations.SerializedName;

//"swind_id": "swind_id",
//        "title": "title",
//        "summary": "summary",
//        "package":"ggwknowledge", //跳转，有问题
//        "icon": "icon",
//        "ret_info": "ret_info",
//        "source_info": [
public class YszFilmSalesInfoBean {
   public String channel_title;
    public String play_url;
    public String app_url;
    public int trackId;
    public String icon;
    /**
     * package is a Java keyword, so this annotation maps that JSON key to package_str.
     */
    @SerializedName("package")
    public String package_str;
}
