/*
 * Mutable bean with plain getters and setters. Each field maps to one column written by
 * NotificationService.save, and msgId acts as the key there.
 */
package com.tencent.push.model;

/**
 * 一条已展示的推送通知，由NotificationService保存
 */
public class PushNotification {
    /**
     * Stored in the UNIQUE msg_id column, so saving another notification with the same value
     * replaces the earlier row.
     */
    private long msgId;
    private String title;
    private String content;
    /**
     * Stored as an INTEGER in notification_action_type; the value is not interpreted here.
     */
    private int notificationActionType;
    /**
     * Stored as text in the activity column exactly as set.
     */
    private String activity;
    /**
     * Kept as text, and no time format is enforced.
     */
    private String updateTime;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
