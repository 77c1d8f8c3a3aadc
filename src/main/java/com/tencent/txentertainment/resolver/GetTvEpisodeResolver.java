/*
 * Fetches episode information for a movie and video pair and publishes the response's vec_info
 * list to the listener.
 */
package com.tencent.txentertainment.resolver;

import android.util.Log;

import com.squareup.wire.Wire;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.SortListCache;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentproto.contentserivice.getTvEpisodeInfoRequest;
import com.tencent.txentproto.contentserivice.getTvEpisodeInfoResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;

public class GetTvEpisodeResolver extends BaseMessager<Object, Object, Boolean> {

    @Override
    public int getCmdId() {
        return cmdId.get_tvepisode_info.getValue();
    }

    @Override
    public String encodeParams(Object... args) {
        // args must be the movie id and video id as Strings, then rind and limit as Integers, in
        // that order.
        String movie_id = (String) args[0];
        String video_id = (String) args[1];
        int rind = (Integer) args[2];
        int limit = (Integer) args[3];
        // The request also carries the videos already loaded, read from the SortListCache
        // singleton, and a new empty Integer list as its last field.
        getTvEpisodeInfoRequest request = new getTvEpisodeInfoRequest(RequestFactory.createRequest(),
                movie_id, video_id, rind, limit, SortListCache.getInstance().getVideosLoaded(), new ArrayList<Integer>());
        Log.d("GetTvEpisodeResolver", "发送分集请求 movie_id:" + movie_id);
        setOldRequestParams(request);

        return buildJsonParams();
    }

    @Override
    public int send(Object args[], String result, ResultListener<Object, Boolean> resultListener, boolean fromCache) throws IOException {
        getTvEpisodeInfoResponse response = parseFrom(result, getTvEpisodeInfoResponse.class);
        // With no parsed response the status falls back to BaseResponse.DEFAULT_RESULT. Success
        // also requires a non-null response, so that fallback is never published as success even
        // if it is zero.
        int status = response == null ? BaseResponse.DEFAULT_RESULT : Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (response != null && status == 0) {
            Log.d("GetTvEpisodeResolver", "分集请求成功");
            // A missing vec_info is replaced by DEFAULT_VEC_INFO, so on success the listener gets
            // that default rather than null.
            resultListener.publishResult(true, Wire.get(response.vec_info, getTvEpisodeInfoResponse.DEFAULT_VEC_INFO));
        } else {
            resultListener.publishResult(false, null);
        }
        return status;
    }


}
