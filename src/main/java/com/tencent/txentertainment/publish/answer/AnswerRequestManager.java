/*
 * Wraps three network resolvers (answer detail lookup, answer publishing and answer editing)
 * behind callback methods that report to a Listener.Observer. Each method sends its request with
 * an anonymous MessageListener. When the Boolean result flag is true the observer gets the
 * response through onValue; when it is false onValue gets null, and request errors go to onEvent.
 * A successful publish also posts a TypePair on the default EventBus so other subscribers hear
 * about it. The resolvers are built once in the constructor and reused by every call on the same
 * instance.
 */
package com.tencent.txentertainment.publish.answer;

import com.tencent.net.RequestError;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.model.TypePair;
import com.tencent.txentertainment.resolver.AnswerEditRequest;
import com.tencent.txentertainment.resolver.AnswerPublishResolver;
import com.tencent.txentertainment.resolver.GetAnswerDetailResolver;
import com.tencent.txentertainment.resolver.response.AnswerDetailResponse;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AnswerRequestManager
{
    private GetAnswerDetailResolver answerDetailRequest;           // 获取回答详情的解析器
    private AnswerPublishResolver answerPublishRequest;             // 发布回答的解析器
    private AnswerEditRequest answerEditRequest;

    public AnswerRequestManager()
    {
        answerDetailRequest = new GetAnswerDetailResolver();
        answerPublishRequest = new AnswerPublishResolver();
        answerEditRequest = new AnswerEditRequest();
    }

    /**
     * 获取回答详情
     */
    public void getAnswerDetail(final Listener.Observer<AnswerDetailResponse> observer, String answerId)
    {
        answerDetailRequest.sendRequest(new MessageListener<Object, AnswerDetailResponse, Boolean>()
        {
            @Override
            public void onResponse(JsonMessageRequest<Object, AnswerDetailResponse, Boolean> request, Boolean type, AnswerDetailResponse response)
            {
                // type is the request's success flag; a false flag is reported as a null value
                // rather than as an event, so callers must treat null from onValue as failure.
                if (type) {
                    observer.onValue(response);
                } else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, AnswerDetailResponse, Boolean> request, RequestError error)
            {
                // Request failures go out as an event, not a value, so observers see two separate
                // failure channels: a null value and an error event.
                observer.onEvent(error);
            }
        }, answerId);
    }


    /**
     * 发布回答
     */
    public void publishAnswer(final Listener.Observer<IResponse> observer,
                              final String answerContent, final String questionId, final ArrayList<String> imageUrls,
                              final ArrayList<String> filmIds, final ArrayList<String> topicNames)
    {
        answerPublishRequest.sendRequest(new MessageListener<Object, IResponse, Boolean>()
        {

            @Override
            public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request,
                                   Boolean type,
                                   IResponse resultData)
            {
                if (type) {
                    observer.onValue(resultData);
                    // Posted only on success and only after the observer has been told; NONE
                    // paired with QA_ANSWER is what EventBus subscribers receive for a newly
                    // published answer.
                    EventBus.getDefault().post(new TypePair(TypePair.OperationType.NONE, OpYszMessager.ContentType.QA_ANSWER));
                } else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, IResponse, Boolean> request, RequestError error)
            {
                observer.onEvent(error);
            }
        }, answerContent, questionId, imageUrls, filmIds, topicNames);
    }

    /**
     * 编辑回答
     */
    public void editAnswer(final Listener.Observer<IResponse> observer,
                              final String answerContent, final String answerId, final ArrayList<String> imageUrls,
                              final ArrayList<String> filmIds, final ArrayList<String> topicNames)
    {
        answerEditRequest.sendRequest(new MessageListener<Object, IResponse, Boolean>()
        {

            @Override
            public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request,
                                   Boolean type,
                                   IResponse resultData)
            {
                // Unlike publishAnswer, a successful edit posts no EventBus event, so only the
                // observer learns the result.
                if (type) {
                    observer.onValue(resultData);
                } else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, IResponse, Boolean> request, RequestError error)
            {
                observer.onEvent(error);
            }
        }, answerContent, answerId, imageUrls, filmIds, topicNames);
    }

}
