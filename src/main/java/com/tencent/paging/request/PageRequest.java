/*
 * Plain holder for one page window. Callers set offset and limit through the constructor, and
 * order stays 0 unless assigned.
 */
package com.tencent.paging.request;

/**
 * 分页参数，原样放进请求的db_param{offset,limit,order}
 */
public class PageRequest {
    public int offset;
    public int limit;
    /**
     * 排序方式，0为默认
     */
    public int order;

    public PageRequest(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
