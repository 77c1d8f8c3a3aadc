/*
 * Wraps PublishQuestionResolver to send a new question, either as text only or with uploaded image
 * URLs and IDs. Each send first records two analytics reports, one with the content and the user's
 * id and name and one with the category. It then maps the resolver's callback to EventBus
 * messages. The image variant also passes the result to the caller's observer after the EventBus
 * posts, while the text-only variant tells only EventBus.
 */
package com.tencent.txentertainment.publish;

import com.tencent.net.RequestError;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.model.TypePair;
import com.tencent.txentertainment.resolver.PublishQuestionResolver;
import com.tencent.txentertainment.resolver.response.PublishQuestionsResponse;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;

import java.util.ArrayList;

/**
 * Sends questions through PublishQuestionResolver and hands the outcome to
 * EventBus.getDefault().post as the String "publish_ok", "error" or "warn_words".
 */
public class PublishRequester {

    /**
     * One resolver serves both publish methods, so cancelRequests reaches requests from either.
     */
    private PublishQuestionResolver requester = new PublishQuestionResolver();

    public void publishWithImages(final Listener.Observer<IResponse> observer,
                                  String content,
                                  String aid,
                                  int category,
                                  ArrayList<String> imageUrls,
                                  ArrayList<String> imageIds) {
        // The reports go out before the request, so they are recorded even if the request later
        // fails.
        ReportHelper.QuestionReport.reportMyQuestionSend(content, String.valueOf(GlobalInfo.mUserId), GlobalInfo.mUserName);
        ReportEvents.QuestionReport.reportQuestionCategory(category);
        requester.sendRequest(new MessageListener<Object, PublishQuestionsResponse, Boolean>() {

            @Override
            public void onResponse(JsonMessageRequest<Object, PublishQuestionsResponse, Boolean> request,
                                   Boolean aBoolean, PublishQuestionsResponse resolvedResult) {

                // On success a second event, a TypePair of NONE and QA_QUESTION, follows
                // "publish_ok", and only then does the observer get the parsed response; on
                // failure the observer gets null.
                if (aBoolean) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new String("publish_ok"));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TypePair(TypePair.OperationType.NONE, OpYszMessager.ContentType.QA_QUESTION));
                    observer.onValue(resolvedResult);
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new String("error"));
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest request, RequestError error) {

                // Error code 1008001 is posted as "warn_words" and every other code as "error";
                // the observer then receives the error itself through onEvent.
                if (error.getCode() == 1008001) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new String("warn_words"));
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new String("error"));
                }
                observer.onEvent(error);
            }
        }, content, aid, category, imageUrls, imageIds);
    }

    /**
     * Same reports and EventBus mapping as publishWithImages, but with no images and no observer,
     * so callers learn the outcome only through EventBus.
     */
    public void publishQuestion(String content, String aid, int category) {
        ReportHelper.QuestionReport.reportMyQuestionSend(content, String.valueOf(GlobalInfo.mUserId), GlobalInfo.mUserName);
        ReportEvents.QuestionReport.reportQuestionCategory(category);
        requester.sendRequest(new MessageListener<Object, PublishQuestionsResponse, Boolean>() {

            @Override
            public void onResponse(JsonMessageRequest<Object, PublishQuestionsResponse, Boolean> request,
                                   Boolean aBoolean, PublishQuestionsResponse resolvedResult) {

                if (aBoolean) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new String("publish_ok"));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TypePair(TypePair.OperationType.NONE, OpYszMessager.ContentType.QA_QUESTION));
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new String("error"));
                }
            }

            @Override
            public void onError(JsonMessageRequest request, RequestError error) {
                if (error.getCode() == 1008001) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new String("warn_words"));
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new String("error"));
                }
            }
        }, content, aid, category);
    }

    /**
     * Cancels every request sent through the shared resolver by either publish method.
     */
    public void cancelRequests() {
        if (requester != null) {
            requester.cancelAllRequest();
        }
    }

}
