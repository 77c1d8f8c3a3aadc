/*
 * Event object that carries one topic string.
 */
package com.tencent.txentertainment.bean;

public class TopicMsgEvent {
    public String topic;
}
