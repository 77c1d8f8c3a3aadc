/*
 * Fetches the "my Q&A" profile, the answer and question lists, and the notification feeds, and
 * deletes questions, reporting each outcome to a QAContract view. The two constructors set up
 * disjoint requesters: the QAView one creates the info, list and delete requesters, and the
 * FeedsView one creates only the feeds requester. The fields for the other set stay null, so an
 * instance serves only the view kind it was built with. start loads the profile and the first ten
 * answers and questions, and stop cancels whichever requesters exist. Cache flags from the
 * responses are passed through, so views can show cached data before fresh data.
 */
package com.tencent.txentertainment.qanotification;

import com.tencent.mvp.presenter.Presenter;
import com.tencent.net.RequestError;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.MyQAInfoBean;
import com.tencent.txentertainment.bean.MyQAListBean;
import com.tencent.txentertainment.bean.QAFeedsListResponse;
import com.tencent.txentertainment.question.QuestionDeleteMessager;
import com.tencent.txentertainment.resolver.MyQAFeedsListResolver;
import com.tencent.txentertainment.resolver.MyQAInfoResolver;
import com.tencent.txentertainment.resolver.MyQAListResolver;
import com.tencent.txentertainment.resolver.response.QuestionDeleteResponse;

public class QAPresenter implements Presenter {

    /**
     * Same values as MyQAAdapter's view types; the list type returned through showQAList is one of
     * these.
     */
    public static final int QA_TYPE_ANSWER = 0;
    public static final int QA_TYPE_QUESTION = 1;

    private QAContract.QAView qaView;
    private QAContract.FeedsView feedsView;

    private MyQAInfoResolver infoRequest;
    private MyQAListResolver listRequest;
    private QuestionDeleteMessager deleteRequest;

    // 查询我的问答动态消息
    private MyQAFeedsListResolver feedsRequest;

    /**
     * Caching is enabled for the profile and the lists but not for deletes.
     */
    public QAPresenter(QAContract.QAView view) {
        infoRequest = new MyQAInfoResolver();
        infoRequest.enableCache(true);
        listRequest = new MyQAListResolver();
        listRequest.enableCache(true);
        deleteRequest = new QuestionDeleteMessager();
        qaView = view;
    }

    /**
     * Only the feeds requester is created here, also with caching.
     */
    public QAPresenter(QAContract.FeedsView view) {
        feedsRequest = new MyQAFeedsListResolver();
        feedsRequest.enableCache(true);
        feedsView = view;
    }

    @Override
    public void start() {
        // All three requests are issued without waiting. The two lists share listRequest, and
        // their responses are told apart by the type echoed back from the request.
        loadQAInfo();
        loadQAList(QA_TYPE_ANSWER, 0, 10);
        loadQAList(QA_TYPE_QUESTION, 0, 10);
    }

    @Override
    public void stop() {
        // Each field is checked because each constructor leaves some requesters null.
        if (null != infoRequest) {
            infoRequest.cancelAllRequest();
        }
        if (null != listRequest) {
            listRequest.cancelAllRequest();
        }
        if (null != deleteRequest) {
            deleteRequest.cancelAllRequest();
        }
        if (null != feedsRequest) {
            feedsRequest.cancelAllRequest();
        }
    }

    /**
     * 加载个人问答信息
     */
    public void loadQAInfo() {
        infoRequest.sendRequest(new MessageListener<JsonMessageRequest, MyQAInfoBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest jsonMessageRequest, Boolean commit, MyQAInfoBean infoBean) {
                // A null bean is reported the same way as a transport error.
                if (null == infoBean) {
                    qaView.showQAInfoFail();
                } else {
                    qaView.showQAInfo(infoBean);
                }
            }

            @Override
            public void onError(JsonMessageRequest jsonMessageRequest, RequestError error) {
                qaView.showQAInfoFail();
            }
        });
    }

    /**
     * 获取用户问答列表
     *
     * @param q_type 列表类型
     * @param start  起始位置
     * @param num    列表项数量
     */
    public void loadQAList(int q_type, int start, int num) {
        listRequest.sendRequest(new MessageListener<JsonMessageRequest, MyQAListBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest jsonMessageRequest, Boolean commit, MyQAListBean listBean) {
                if (null == listBean) {
                    qaView.showQAListFail();
                } else {
                    // The total falls back to 0 when the response carries no db_param.
                    int total = (listBean.base_res.db_param == null ? 0 : listBean.base_res.db_param.total);
                    // The type is read from the request's first parameter, which is the q_type
                    // passed below, so each response is routed to the list it asked for.
                    qaView.showQAList((Integer) jsonMessageRequest.getParams()[0], listBean.qa_list, total, listBean.isCacheData);
                }
            }

            @Override
            public void onError(JsonMessageRequest jsonMessageRequest, RequestError error) {
                qaView.showQAListFail();
            }
        }, q_type, start, num);
    }

    public void loadFeedsList(int start, int num) {
        feedsRequest.sendRequest(new MessageListener<JsonMessageRequest, QAFeedsListResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest jsonMessageRequest, Boolean success, QAFeedsListResponse response) {
                if (null == response) {
                    feedsView.showFeedsListFail();
                } else {
                    int total = (response.base_res.db_param == null ? 0 : response.base_res.db_param.total);
                    // Like the list path, a missing db_param means a total of 0; latest_data and
                    // the cache flag pass through unchanged.
                    feedsView.showFeedsList(response.feeds_list, total, response.base_res.latest_data, response.isCacheData);
                }
            }

            @Override
            public void onError(JsonMessageRequest jsonMessageRequest, RequestError requestError) {
                feedsView.showFeedsListFail();
            }
        }, start, num);
    }

    /**
     * 删除一条问题
     *
     * @param position   在问题列表中的位置
     * @param questionId 要删除问题的id
     */
    public void deleteQuestion(final int position, String questionId) {
        // The position is not sent with the request; it is kept only to hand back to
        // deleteQuestionSuccess.
        deleteRequest.sendRequest(new MessageListener<JsonMessageRequest, QuestionDeleteResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest jsonMessageRequest, Boolean success, QuestionDeleteResponse rsp) {
                // Success and an unsuccessful result both call back into the view.
                if (success) {
                    qaView.deleteQuestionSuccess(position);
                } else {
                    qaView.deleteQuestionFail("删除失败，请稍后重试");
                }
            }

            @Override
            public void onError(JsonMessageRequest jsonMessageRequest, RequestError requestError) {
                String msg = "删除失败，请稍后重试";
                // The default message is replaced by the error's own message only when that
                // message is non-empty.
                if (requestError != null && !StringUtils.isEmpty(requestError.getMessage())) {
                    msg = requestError.getMessage();
                }
                qaView.deleteQuestionFail(msg);
            }
        }, questionId);
    }
}
