/*
 * Plain event holding a list position, a current count and a sheet id, with a toString that prints
 * all three.
 */
package com.tencent.txentertainment.discover;

public class SheetChaseChangeEvent {
    public int pos;
    public int curNum;
    public String sheetId;//影单id

    @Override
    public String toString() {
        return "SheetChaseChangeEvent{" +
                "pos=" + pos +
                ", curNum=" + curNum +
                ", sheetId=" + sheetId +
                '}';
    }
}
