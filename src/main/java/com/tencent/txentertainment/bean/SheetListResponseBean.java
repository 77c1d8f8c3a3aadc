/*
 * Pairs a total count with a list of SheetInfoBean entries. Both are filled from outside because
 * there is no converting constructor.
 */
package com.tencent.txentertainment.bean;

import java.util.ArrayList;

public class SheetListResponseBean {
    public int total;
    public ArrayList<SheetInfoBean> sheetInfos;

	@Override
	public String toString() {
		return "SheetListResponseBean{" +
				"total=" + total +
				", sheetInfos=" + sheetInfos +
				'}';
	}
}
