/*
 * Encodes the search result request and decodes the reply into SearchResultResponse. The command
 * id and the base path tell BaseMessager where the request goes.
 */
package com.tencent.txentertainment.searchpage.searchnew;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.SearchRequest;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class SearchResultRequester extends BaseMessager {
    @Override
    public int getCmdId() {
        return cmdId.get_search_result.getValue();
    }

    /**
     * services needs at least four entries: the search text as a String, the request type as an
     * Integer and two Integers for BaseDbParams. A wrong type throws ClassCastException, and a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public String encodeParams(Object[] services) {
        SearchRequest searchRequest = new SearchRequest();

        searchRequest.search_cxt = (String) services[0];
        searchRequest.req_type = (Integer) services[1];
        LogUtil.debug("GetSearchResultResolver", "buildRequestData|searchRequest: " + searchRequest);
        searchRequest.setBase_req(RequestUtils.createDbRequest(new BaseDbParams((Integer) services[2], (Integer) services[3])));
        // The request is registered with setRequestParams before buildJsonParams produces the
        // string that is returned.
        setRequestParams(searchRequest);

        return buildJsonParams();
    }

    @Override
    public int send(Object[] services, String response, ResultListener resultListener, boolean isParallel) throws IOException {
        LogUtil.debug("GetSearchResultResolver", response);
        // Returns whatever publishResult returns; isParallel is passed through unchanged.
        return publishResult(resultListener, response, SearchResultResponse.class, isParallel);
    }

    @Override
    protected String getBasePath() {
        return "search_api";
    }
}
