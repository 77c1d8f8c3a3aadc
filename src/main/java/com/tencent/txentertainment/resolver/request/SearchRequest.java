/*
 * Search request holding the search text and an int request type.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class SearchRequest extends IRequest {
    public String search_cxt; //搜索内容
    public int req_type; //请求类型

    @Override
    public String toString() {
        // Quotes search_cxt so that leading or trailing spaces stay visible; req_type prints as a
        // bare number.
        return "SearchRequest{" +
                "search_cxt='" + search_cxt + '\'' +
                ", req_type=" + req_type +
                '}';
    }
}
