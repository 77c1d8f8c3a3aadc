/*
 * Keeps the ticket and video sort lists taken from an AppConfigInfo proto.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.AppConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class AppConfigInfoBean {
    List<String> ticketSort = null;
    List<String> videoSort = null;

    public AppConfigInfoBean() {

    }

    /**
     * bean must be non-null; an absent list leaves its field null rather than empty, and a present
     * one is copied into a new ArrayList, so the bean does not hold the proto's list.
     */
    public AppConfigInfoBean(AppConfigInfo bean) {

        if (bean.ticket_sort != null) {
            ticketSort = new ArrayList<>();
            ticketSort.addAll(bean.ticket_sort);
        }
        if (bean.video_sort != null) {
            videoSort = new ArrayList<>();
            videoSort.addAll(bean.video_sort);
        }
    }
}
