/*
 * Gives screens one callback interface for loading a question's detail and for deleting a
 * question. Each call wraps the caller's QuestionCallback in a MessageListener and hands it, with
 * the request arguments, to a messager created once in the constructor and reused for later calls.
 * The listener turns every outcome into a boolean plus a response. A failed reply and a transport
 * error therefore reach the caller the same way, as false with a null response.
 */
package com.tencent.txentertainment.question;

import com.tencent.log.LogUtil;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.resolver.response.QuestionDeleteResponse;
import com.tencent.txentertainment.resolver.response.QuestionDetailResponse;

public class QuestionManager {
    private QuestionDetailMessager detailRequester;
    private QuestionDeleteMessager deleteRequester;

    /**
     * Each flow reports only through its own method, so an implementation used for one flow must
     * still provide the other.
     */
    public interface QuestionCallback {
        void onDetailResult(boolean success, QuestionDetailResponse response);

        void onDeleteResult(boolean success, QuestionDeleteResponse response);
    }

    public QuestionManager() {
        detailRequester = new QuestionDetailMessager();
        deleteRequester = new QuestionDeleteMessager();
    }

    public void fetchQuestionDetail(String questionId, int pageNo, int pageSize, final QuestionCallback callback) {
        LogUtil.debug("QuestionListActivity", "pageNo: " + pageNo + " pageSize: " + pageSize);
        // The trailing arguments follow the order that QuestionDetailMessager.encodeParams reads
        // from its array: id, page number, page size.
        detailRequester.sendRequest(
                new MessageListener() {
                    @Override
                    public void onResponse(JsonMessageRequest req, Object isSuccess, Object response) {
                        // Only when the flag is true is the payload cast and forwarded; on false
                        // the payload is dropped and null is reported instead.
                        if ((Boolean) isSuccess) {
                            QuestionDetailResponse questionDetailResponse = (QuestionDetailResponse) response;
                            callback.onDetailResult(true, questionDetailResponse);
                        } else {
                            callback.onDetailResult(false, null);
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest jsonMessageRequest, RequestError error) {
                        callback.onDetailResult(false, null);
                    }
                }
                , questionId, pageNo, pageSize);
    }

    public void deleteQuestion(String questionId, final QuestionCallback callback) {
        // Only the question id follows the listener here, unlike the detail call, which also
        // passes paging values.
        deleteRequester.sendRequest(
                new MessageListener() {
                    @Override
                    public void onResponse(JsonMessageRequest req, Object isSuccess, Object response) {
                        // Same pattern as the detail flow: the response is cast and forwarded only
                        // when the flag is true.
                        if ((Boolean) isSuccess) {
                            QuestionDeleteResponse questionDeleteResponse = (QuestionDeleteResponse) response;
                            callback.onDeleteResult(true, questionDeleteResponse);
                        } else {
                            callback.onDeleteResult(false, null);
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest jsonMessageRequest, RequestError error) {
                        callback.onDeleteResult(false, null);
                    }
                }
                , questionId);
    }
}
