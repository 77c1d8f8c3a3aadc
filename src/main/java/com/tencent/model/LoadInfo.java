/*
 * Tracks paging for a list: an offset advanced as pages arrive, a total where -1 means not yet
 * known, and a loading flag. Several accessors are aliases for the same two fields: start is
 * offset, and TotalCnt, Total and TotalCount all read or set total.
 */
package com.tencent.model;

/**
 * 分页加载状态：已加载到的位置(offset/start)、总数(total，-1表示还不知道)、是否正在加载
 */
public class LoadInfo {
    private int offset;
    /**
     * -1 until a total is set.
     */
    private int total = -1;
    private boolean loading;
    private int moreItemIndex = -1;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 总数未知时认为还有更多
     */
    public boolean hasMore() {
        // Example: total -1 gives true; offset 10 with total 20 gives true; offset 20 with total
        // 20 gives false.
        return total < 0 || offset < total;
    }

    public boolean isNoMoreData() {
        return !hasMore();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void addOffset(int count) {
        // Example: offset 20, after 10 more items load, becomes 30.
        offset += count;
    }

    public int getStart() {
        return offset;
    }

    public void setStart(int start) {
        offset = start;
    }

    public void increaseStart(int count) {
        addOffset(count);
    }

    public int getTotalCnt() {
        return total;
    }

    public void setTotalCnt(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalCount(int total) {
        this.total = total;
    }

    /**
     * 列表中"更多"一项所在的位置
     */
    public void setMoreItemIndex(int index) {
        moreItemIndex = index;
    }

    @Override
    public String toString() {
        return "LoadInfo{offset=" + offset + ", total=" + total + ", loading=" + loading
                + ", moreItemIndex=" + moreItemIndex + "}";
    }
}
