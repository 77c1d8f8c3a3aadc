/*
 * Event carrying one type code; TYPE_CLEAR_NEWS is the only code defined here.
 */
package com.tencent.txentertainment.model;

/**
 * desc： 清楚消息实体类
 */
public class ClearNewsEvent {

    /**
     * 清楚消息
     */
    public static final int TYPE_CLEAR_NEWS = 0x12;

    public int type;

    public ClearNewsEvent(int type) {
        this.type = type;
    }
}
