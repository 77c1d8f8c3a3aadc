/*
 * Wraps one SheetInfoBean so that sheet rows can pass through DiscoverInfoTable and
 * DiscoverSheetRepository.
 */
package com.tencent.txentertainment.discover2;

import com.tencent.txentertainment.bean.SheetInfoBean;

public class SheetItem {

    public SheetInfoBean sheetInfoBean;
    /**
     * Returns the bean of the argument, not of this item. loadSheetItems passes the item itself,
     * so the two agree there.
     */
    public SheetInfoBean extractSheetInfo(SheetItem item) {
        return item.sheetInfoBean;
    }
    public SheetItem wrapSheetInfo(SheetInfoBean bean) {
        SheetItem item = new SheetItem();
        item.sheetInfoBean =bean;
        return item;
    }

}
