/*
 * Extends the sheet view with paging hooks: refresh, load more from an offset by page size, and a
 * canRefresh check.
 */
package com.tencent.txentertainment.discover;

/**
 * 榜单详情页：宿主既显示片单数据（SheetView），也为列表 Fragment 加载数据。
 */
public interface DetailListener extends SheetContract.SheetView {
    void refreshNewData();

    void loadMoreData(int offset, int pageSize);

    boolean canRefresh();
}
