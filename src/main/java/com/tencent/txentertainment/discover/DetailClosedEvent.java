/*
 * Event carrying the final collect count curNum and the list position pos.
 */
package com.tencent.txentertainment.discover;

/**
 * 榜单详情页关闭：带回最后的收藏数和它在列表里的位置。
 */
public class DetailClosedEvent {
    public int curNum;
    public int pos;
}
