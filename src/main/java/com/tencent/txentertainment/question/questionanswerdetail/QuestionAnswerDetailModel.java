/*
 * Wraps the question-answer detail and delete resolvers behind callbacks that hand over a typed
 * response. Each call builds a MessageListener whose onResponse unboxes success: true passes the
 * result cast to the response type, and false passes null. deleteAnswer also reports false with
 * null from onError. Both resolvers are created once per model and reused for every call.
 */
package com.tencent.txentertainment.question.questionanswerdetail;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.resolver.QuestionAnswerDeleteResolver;
import com.tencent.txentertainment.resolver.QuestionAnswerDetailResolver;
import com.tencent.txentertainment.resolver.response.QuestionAnswerDeleteResponse;
import com.tencent.txentertainment.resolver.response.QuestionAnswerDetailResponse;

public class QuestionAnswerDetailModel {
    private QuestionAnswerDetailResolver detailRequest = new QuestionAnswerDetailResolver();
    private QuestionAnswerDeleteResolver deleteRequest = new QuestionAnswerDeleteResolver();

    public interface DetailCallback {
        void onResult(boolean success, QuestionAnswerDetailResponse response);
    }

    public interface DeleteCallback {
        void onResult(boolean success, QuestionAnswerDeleteResponse response);
    }

    /**
     * questionId, start10 and count10 are passed to the resolver unchanged, in that order.
     */
    public void loadDetail(String questionId, int start10, int count10, final DetailCallback callback) {
        detailRequest.sendRequest(new MessageListener() {
            @Override
            public void onResponse(JsonMessageRequest request, Object success, Object result) {
                // success arrives as an Object and is unboxed, so it must be a non-null Boolean;
                // the result is cast only on the true branch.
                if ((boolean) success) {
                    QuestionAnswerDetailResponse detailResponse = (QuestionAnswerDetailResponse) result;
                    callback.onResult(true, detailResponse);
                } else {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onError(JsonMessageRequest request, RequestError error) {

            }
        }, questionId, start10, count10);
    }

    public void deleteAnswer(String answerId, final DeleteCallback callback) {
        deleteRequest.sendRequest(new MessageListener() {
            @Override
            public void onResponse(JsonMessageRequest request, Object success, Object result) {
                if ((boolean) success) {
                    QuestionAnswerDeleteResponse deleteResponse = (QuestionAnswerDeleteResponse) result;
                    callback.onResult(true, deleteResponse);
                } else {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onError(JsonMessageRequest request, RequestError error) {
                callback.onResult(false, null);
            }
        }, answerId);
    }
}
