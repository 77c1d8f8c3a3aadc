/*
 * Holds one profile tab: its type code, display name and item count.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * 个人中心操作分类（追剧、点赞…）的一个 tab：名称和条数
 */
public class OperationItem implements Serializable {

    public int item_type;
    public String item_name;
    public int cnt;
}
