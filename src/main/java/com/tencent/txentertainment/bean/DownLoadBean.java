/*
 * Serializable holder for one download source: item id, source, url, password, timestamps,
 * uploader and user id.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

public class DownLoadBean implements Serializable {
    public String ysz_id;
    public String source_from;
    public String source_url;
    public String source_pw;
    public String create_time;
    public String modify_time;
    public String tvUpLoader;
    public int user_id;
}
