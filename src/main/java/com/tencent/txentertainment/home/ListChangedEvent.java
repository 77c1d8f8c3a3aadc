/*
 * Plain holder with public fields, filled in by whoever creates the event.
 */
package com.tencent.txentertainment.home;

/**
 * 列表里某一项的追/取消追状态变了（op_type 1 追，1001 取消；item_type 100 为片单），列表页收到后刷新。
 */
public class ListChangedEvent {
    public int op_type;
    public String filmId;
    public int item_type;
}
