/*
 * A plain data holder with three public fields and no behaviour.
 */
package com.tencent.txentertainment.home.support;

/**
 * 单个视图的信息
 */
public class SheetInfo2 {
    public String  sheetId;
    public long    sheetParentModuleId;
    public int     sheetRecyclerViewDataPos;
}
