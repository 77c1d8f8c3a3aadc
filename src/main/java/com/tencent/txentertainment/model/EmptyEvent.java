package com.tencent.txentertainment.model;

/**
 * 空事件通知
 */
public class EmptyEvent {
}
