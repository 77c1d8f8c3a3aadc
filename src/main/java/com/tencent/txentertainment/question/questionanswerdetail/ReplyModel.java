/*
 * Sends a reply through one SendReplyResolver and reports the outcome through SendReplyCallback.
 * The text is run through ContentParser.encode before sending. Success passes the response with
 * code 0, a non-success response passes null with code 0, and onError passes null with the
 * RequestError's code.
 */
package com.tencent.txentertainment.question.questionanswerdetail;

import com.tencent.parser.ContentParser;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.resolver.SendReplyResolver;
import com.tencent.txentertainment.resolver.response.SendReplayResponse;

public class ReplyModel {
    public interface SendReplyCallback {
        void onResult(boolean success, SendReplayResponse response, int code);

    }

    private SendReplyResolver sender = new SendReplyResolver();

    public void sendReply(int fromType, String reqId, String reqText, final SendReplyCallback callback) {
        // The request carries this encoded text, not reqText.
        final String encodedText = ContentParser.encode(reqText);
        sender.sendRequest(new MessageListener() {
            @Override
            public void onResponse(JsonMessageRequest request, Object success, Object result) {
                if ((boolean) success) {
                    //成功返回
                    SendReplayResponse response = (SendReplayResponse) result;
                    callback.onResult(true, response, 0);
                } else {
                    //失败
                    callback.onResult(false, null, 0);
                }
            }

            @Override
            public void onError(JsonMessageRequest request, RequestError error) {
                callback.onResult(false, null, error.getCode());
            }
        }, fromType, reqId, encodedText);
    }
}
