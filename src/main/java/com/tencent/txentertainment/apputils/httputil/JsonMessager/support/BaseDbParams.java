/*
 * Serializable paging block: a request sets offset and limit, and may set a sort order; a response
 * also fills in total.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager.support;

import java.io.Serializable;

/**
 * 分页参数 db_param：请求时带 offset、limit，回包时另带 total
 */
public class BaseDbParams implements Serializable {

    public Integer offset;
    public Integer limit;
    public Integer order;
    public Integer total;

    public BaseDbParams(Integer offset, Integer limit) {
        this.offset = offset;
        this.limit = limit;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * total stays null until it is filled in, for example from a response, and unboxing a null
     * total throws NullPointerException.
     */
    public int getTotal() {
        return total;
    }
}
