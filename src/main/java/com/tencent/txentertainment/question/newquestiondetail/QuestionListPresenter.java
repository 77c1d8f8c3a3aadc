/*
 * Sends the two requests behind the question detail screen, the paged answer list and a like on
 * the question itself, and reports each outcome through one Listener set by setListener. List
 * results arrive as a success flag plus the parsed response; a false flag or an error becomes a
 * false result with null. Like requests are gated by canRequest so that a second one is not sent
 * while one is pending.
 */
package com.tencent.txentertainment.question.newquestiondetail;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.model.TypePair;
import com.tencent.txentertainment.resolver.response.NewQuestionDetailResponse;
import com.tencent.txentertainment.resolver.NewQuestionDetailResolver;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.net.RequestError;

import org.greenrobot.eventbus.EventBus;

public class QuestionListPresenter {

    public static int SORT_TYPE_TIME = 0;
    public static int SORT_TYPE_PRISE = 1;

    public interface Listener {
        void onPraiseResult(boolean success, int op);

        void onListResult(boolean success, NewQuestionDetailResponse response);
    }

    /**
     * Set false once a like request is sent and set back to true by either callback; calls to
     * praiseQuestion in between are ignored.
     */
    boolean canRequest = true;
    private Listener listener;

    private NewQuestionDetailResolver listRequest = new NewQuestionDetailResolver();
    private final OpYszMessager praiseRequester = new OpYszMessager();

    public void loadQuestions(String questionId, int sortType, int pageNo, int pageSize) {
        LogUtil.debug("QuestionListActivity", "pageNo: "+pageNo+" pageSize: "+pageSize);
        listRequest.sendRequest(new MessageListener() {
            @Override
            public void onResponse(JsonMessageRequest JsonMessageRequest, Object o, Object object) {
                if(listener!=null){
                    // The first response object is the success flag and the second the parsed
                    // page; with no listener set, the result is dropped.
                    if((Boolean)o){
                        NewQuestionDetailResponse model  =(NewQuestionDetailResponse) object;
                        listener.onListResult(true,model);
                    }else {
                        listener.onListResult(false,null);
                    }
                }
            }

            @Override
            public void onError(JsonMessageRequest JsonMessageRequest, RequestError error) {
                if(listener!=null){
                    listener.onListResult(false,null);
                }
            }
        }, questionId, sortType, pageNo, pageSize);
    }

    public void praiseQuestion(String questionId, final int praiseValue) {
        if(canRequest) {
            praiseRequester.sendRequest(new MessageListener() {
                @Override
                public void onResponse(JsonMessageRequest JsonMessageRequest, Object o, Object object) {
                    canRequest = true;
                    // The praise value is echoed to the listener and also posted on the EventBus
                    // with the question content type; the post sits inside the listener check, so
                    // nothing is posted without a listener.
                    if(listener != null){
                        listener.onPraiseResult(true, praiseValue);
                        EventBus.getDefault().post(new TypePair(praiseValue, OpYszMessager.ContentType.QA_QUESTION));
                    }
                }

                @Override
                public void onError(JsonMessageRequest JsonMessageRequest, RequestError error) {
                    canRequest = true;
                    if(listener!=null){
                        listener.onPraiseResult(false, praiseValue);
                    }
                }
            }, questionId, praiseValue, OpYszMessager.ContentType.QA_QUESTION);

            // The flag is cleared only after sendRequest returns, and the callbacks set it back to
            // true.
            canRequest = false;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
