/*
 * Requests playback details for a film at once, sending the film id and a list of package names.
 * send maps the reply into a PlayNowBean. The listener gets true with the bean only when the reply
 * parses, its status is 0 and it carries a play URL or a short video id. Any other outcome is
 * published as (false, null).
 */
package com.tencent.txentertainment.resolver;

import android.text.TextUtils;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.bean.PlayNowBean;
import com.tencent.txentproto.contentserivice.playImmediatelyRequest;
import com.tencent.txentproto.contentserivice.playImmediatelyResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.List;

public class PlayNowResolver extends BaseMessager<Object, Object, Boolean> {

    String logTag = PlayNowResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.play_immediately_request.getValue();
    }


    @Override
    public String encodeParams(Object... params) {
        String film_id = (String) params[0];
        // The cast to List<String> is unchecked, so the element type of the list is not verified
        // here; it is sent as given.
        List<String> _package = (List<String>) params[1];
        playImmediatelyRequest.Builder builder = new playImmediatelyRequest.Builder();
        builder.film_id = film_id;
        builder._package = _package;
        builder.base_req = RequestFactory.createRequest();
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener<Object, Boolean> listener, boolean loadFromCache)
            throws IOException {
        final playImmediatelyResponse response = parseFrom(body, playImmediatelyResponse.class);
        // A null parse result yields BaseResponse.DEFAULT_RESULT, and the success test below
        // separately requires a non-null response.
        final int status = response == null ? BaseResponse.DEFAULT_RESULT
                : Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);

        if (response != null && status == 0) {
            final PlayNowBean bean = new PlayNowBean();
            bean.play_url = Wire.get(response.play_url, "");
            bean.svideoId = Wire.get(response.svideo_id, "");
            bean.vid = Wire.get(response.vid, "");
            // paid falls back to the proto's DEFAULT_PAID, and episode falls back to 1 when the
            // reply has none.
            bean.paid = Wire.get(response.paid, playImmediatelyResponse.DEFAULT_PAID);
            bean.episode = Wire.get(response.episode, 1);
            // Example: status 0 with play_url "" and svideo_id "" publishes (false, null), while
            // play_url "" with a non-empty svideo_id publishes (true, bean).
            if(TextUtils.isEmpty(bean.play_url)&&TextUtils.isEmpty(bean.svideoId)){
                listener.publishResult(false, null);
            }else{
                listener.publishResult(true, bean);
            }
        } else {
            LogUtil.error(logTag, "parse LikeResponse error: status=" + status);
            listener.publishResult(false, null);
        }
        // Status is returned even when the listener was told false because both URLs were empty;
        // in that case it is 0.
        return status;
    }
}
