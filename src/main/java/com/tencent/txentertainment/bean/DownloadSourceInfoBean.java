package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * Every field starts as "" or 0, so a new instance has no null fields.
 */
public class DownloadSourceInfoBean implements Serializable{
    public String ysz_id="";//片id
    public String source_from="";//下载源
    public String source_url="";//下载源地址
    public String source_pw = "";//下载源密码

    public long  user_id = 0;	//上传视频的用户id
    public int  is_vip = 0;		//用户身份标志
    public String user_name = "";//用户昵称
    public String user_img = "";//用户头像
    public String  title = "";	//片标题
    public String  create_time = "";//创建时间
}
