/*
 * Groups one news item with its related film and short-video lists; all three fields start null.
 */
package com.tencent.txentertainment.bean;

import java.util.ArrayList;

public class NewsDetailInfoBean {
    public NewsInfoBean newsBean;
    public ArrayList<FilmInfoBean> filmInfoBeenList;
    public ArrayList<ShortVideoInfoBean> shortVideoBeenList;
}
