/*
 * The package-private constructor copies count, the list reference and the first row, so the
 * source and the copy share one list object.
 */
package com.tencent.db;

import java.util.List;

/**
 * QueryResult的另一套读法：getResult即count，getDataList即list，getData即first
 */
public class JobResult<T> extends QueryResult<T> {

    JobResult(QueryResult<T> result) {
        setCount(result.getCount());
        setList(result.getList());
        setFirst(result.getFirst());
    }

    public int getResult() {
        return getCount();
    }

    public List<T> getDataList() {
        return getList();
    }

    /**
     * 第一行
     */
    public T getData() {
        return getFirst();
    }
}
