/*
 * Mutable holder for one database outcome. Unset fields keep their defaults, count 0 and list and
 * first null, so callers should null-check list and first.
 */
package com.tencent.db;

import java.util.List;

/**
 * 一次数据库操作的结果：count按操作不同是行数、新行id或受影响行数
 */
public class QueryResult<T> {
    private int count;
    private List<T> list;
    private T first;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public T getFirst() {
        return first;
    }

    public void setFirst(T first) {
        this.first = first;
    }
}
