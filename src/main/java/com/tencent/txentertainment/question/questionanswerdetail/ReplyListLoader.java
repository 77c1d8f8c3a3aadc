/*
 * Wraps ReplyListResolver to fetch a page of replies. It turns the resolver's listener into a
 * single ReplyCallback that reports success with a GetReplyResponse, or failure with null.
 */
package com.tencent.txentertainment.question.questionanswerdetail;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.resolver.ReplyListResolver;
import com.tencent.txentertainment.resolver.response.GetReplyResponse;

public class ReplyListLoader {
    private ReplyListResolver replyRequester;
    public static final int REPLY_TYPE_YSL = 1;
    public static final int REPLY_TYPE_QUESTION = 2;
    public static final int SORT_TYPE_PRAISE = 1;
    public static final int SORT_TYPE_TIME = 2;

    public ReplyListLoader() {
        replyRequester = new ReplyListResolver();
    }

    /**
     * 加载回复评论
     *
     * @param replyType   REPLY_TYPE_QUESTION or REPLY_TYPE_YSL
     * @param sortType    SORT_TYPE_PRAISE or SORT_TYPE_TIME
     */
    public void loadReplies(String question_id, int seq_id, int rn, int replyType, int sortType, final ReplyCallback callback) {
        // All five arguments pass straight to the resolver. Each listener method calls the
        // callback exactly once.
        replyRequester.sendRequest(new MessageListener() {
            @Override
            public void onResponse(JsonMessageRequest request, Object tag, Object response) {
                // The tag carries the success flag, so a false tag reports failure even when a
                // response object arrived. A null tag would throw while unboxing.
                if ((Boolean) tag) {
                    GetReplyResponse replyResponse = (GetReplyResponse) response;
                    callback.onResult(true, replyResponse);
                } else {
                    callback.onResult(false, null);
                }
            }

            // On a request error the callback reports a failure with no response.
            @Override
            public void onError(JsonMessageRequest request, RequestError error) {
                callback.onResult(false, null);
            }
        }, question_id, seq_id, rn, replyType, sortType);
    }

    /**
     * Both failure paths pass success false with a null response, so callers should check success
     * before reading response.
     */
    public interface ReplyCallback {
        void onResult(boolean success, GetReplyResponse response);
    }
}
