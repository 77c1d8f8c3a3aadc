/*
 * Loads one of eight personal-center lists for a user, hands the rows to a list view, and deletes
 * questions and answers shown there. The listType given at construction is fixed for the
 * presenter's life. configure turns it into a page type and a request type. loadPage sends those,
 * with the user id and paging values, through a PcUserOpTypeMessager. extractList and extractTotal
 * then use the same listType to pick the matching vector and total field of the GetUserOpResponse.
 * Deletes go through two separate managers and either report back to the view by id or show a
 * failure toast.
 */
package com.tencent.txentertainment.personalcenter.listpage;

import android.widget.Toast;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.question.QuestionDeleteMessager;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailModel;
import com.tencent.txentertainment.resolver.response.GetUserOpResponse;
import com.tencent.txentertainment.resolver.response.QuestionAnswerDeleteResponse;
import com.tencent.txentertainment.resolver.response.QuestionDeleteResponse;
import com.tencent.txentertainment.resolver.yszresolver.PcUserOpTypeMessager;

import java.util.ArrayList;

public class ListPagePresenter implements ListContract.PcListPresenter {
    private final ListContract.PcListView view;
    /**
     * Created by configure during construction, so loadPage can be called as soon as the
     * constructor returns.
     */
    BaseMessager messager;
    /**
     * Values 0 to 7 pick the list. configure, extractList and extractTotal each switch on it, so a
     * new list type needs a case in all three.
     */
    private int listType;
    private String userId;
    private int pageType;
    private int requestType;

    private QuestionDeleteMessager questionManager = new QuestionDeleteMessager();
    private QuestionAnswerDetailModel answerDetailManager = new QuestionAnswerDetailModel();

    public ListPagePresenter(ListContract.PcListView view, int listType, String userId) {
        this.view = view;
        this.userId = userId;
        this.listType = listType;
        // Must run after listType is assigned, because configure switches on it; messager stays
        // null until this call.
        configure();

    }

    /**
     * offset and location_param go straight to the messager after userId, pageType and
     * requestType. A reply object that is not null becomes rows and a total. A null reply, an
     * empty or null row list, or a request error ends in the empty or exception view instead of
     * showViews.
     */
    @Override
    public void loadPage(int offset, int location_param) {
        messager.sendRequest(new MessageListener<Object, IResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> pJsonMessageRequest, Boolean pSuccess, IResponse pResponseObject) {
                // Only a missing reply object counts here; pSuccess plays no part in choosing the
                // path.
                if(pResponseObject == null){
                    view.showEmptyView();
                }else {
                    ArrayList list = extractList(pResponseObject);
                    int total = extractTotal(pResponseObject);
                    if(view != null ){
                        if(list != null && list.size()!=0){
                            // total is the response's own count field for this list type, read
                            // apart from the rows rather than taken from list.size().
                            view.showViews(list,total,false);
                        }else{
                            view.showEmptyView();
                        }
                    }
                }

            }

            @Override
            public void onError(JsonMessageRequest pJsonMessageRequest, RequestError pRequestError) {
                if(view != null ){
                   view.showExceptionView();
                }
            }
        },userId,pageType,requestType,offset,location_param);
    }

    /**
     * position is not used; the question is deleted by id alone. A true pSuccess hands the same id
     * back through deleteQuestionOk. A false pSuccess and a request error both show the same short
     * delete-failure toast.
     */
    @Override
    public void deleteQuestion(int position, final String questionId) {
        questionManager.sendRequest(new MessageListener<JsonMessageRequest, QuestionDeleteResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest pJsonMessageRequest, Boolean pSuccess, QuestionDeleteResponse pResponseObject) {
                if (pSuccess) {
                    view.deleteQuestionOk(questionId);
                } else {
                    Toast.makeText(AppContext.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(JsonMessageRequest pJsonMessageRequest, RequestError pRequestError) {
                Toast.makeText(AppContext.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        }, questionId);
    }

    @Override
    public void deleteAnswer(int position, final String answerId) {
        QuestionAnswerDetailModel.DeleteCallback callback = new QuestionAnswerDetailModel.DeleteCallback() {
            @Override
            public void onResult(boolean pSuccess, QuestionAnswerDeleteResponse pResponse) {
                // Success needs both the flag and a non-null response; if either is missing, the
                // failure toast shows.
                if (pSuccess && pResponse != null) {
                    view.deleteAnswerOk(answerId);
                } else {
                    Toast.makeText(AppContext.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        answerDetailManager.deleteAnswer(answerId, callback);
    }

    /**
     * Maps listType to its extractor. A reply that is not a GetUserOpResponse, or a listType
     * outside 0 to 7, gives a new empty list, which loadPage then shows as the empty view.
     */
    private ArrayList extractList(IResponse pResponse) {
        if (pResponse instanceof GetUserOpResponse) {
            switch (listType) {
                case 0:
                    return extractDownList((GetUserOpResponse) pResponse);
                case 1:
                    return extractYszList((GetUserOpResponse) pResponse);
                case 2:
                    return extractSheetList((GetUserOpResponse) pResponse);
                case 3:
                    return extractQuestionList((GetUserOpResponse) pResponse);
                case 4:
                    return extractAnswerList((GetUserOpResponse) pResponse);
                case 5:
                    return extractWantQaList((GetUserOpResponse) pResponse);
                case 6:
                    return extractNewsList((GetUserOpResponse) pResponse);
                case 7:
                    return extractWantSheetList((GetUserOpResponse) pResponse);
            }
        }
        return new ArrayList();
    }


    /**
     * The download list is the only one rebuilt: each down_vec entry is wrapped in a new
     * ShareUser2ResBean. A null response or null down_vec gives an empty list.
     */
    private ArrayList<ShareUser2ResBean> extractDownList(GetUserOpResponse response) {
        ArrayList<ShareUser2ResBean> list = new ArrayList<>();
        if (response != null && response.down_vec != null) {
            for (int i = 0; i < response.down_vec.size(); i++)
                list.add( new ShareUser2ResBean(response.down_vec.get(i)));
        }
        return list;
    }


    /**
     * This and the other one-line extractors hand back the response's own vector field, which may
     * itself be null; loadPage's list != null check covers that case.
     */
    private ArrayList<NewsInfoBean> extractNewsList(GetUserOpResponse response) {
        return response != null ? response.news_info_vec : new ArrayList<NewsInfoBean>();
    }

    private ArrayList<QAInfo> extractAnswerList(GetUserOpResponse response) {
        return response != null ? response.answer_vec : new ArrayList<QAInfo>();
    }

    private ArrayList<QAInfo> extractQuestionList(GetUserOpResponse response) {
        return response != null ? response.quest_vec : new ArrayList<QAInfo>();
    }

    private ArrayList<QAInfo> extractWantQaList(GetUserOpResponse response) {
        return response != null ? response.want_qa_vec : new ArrayList<QAInfo>();
    }

    private ArrayList<YszSheetInfoBean> extractSheetList(GetUserOpResponse response) {
        return response != null ? response.sheet_vec : new ArrayList<YszSheetInfoBean>();
    }

    private ArrayList<YszSheetInfoBean> extractWantSheetList(GetUserOpResponse response) {
        return response != null ? response.want_sheet_vec : new ArrayList<YszSheetInfoBean>();
    }

    private ArrayList<YszBasicInfoBean> extractYszList(GetUserOpResponse response) {
        ArrayList<YszBasicInfoBean> list = new ArrayList<>();
        return response != null ? response.ysz_vec : list;
    }


    /**
     * Follows the same cases as extractList, so the rows and the total describe one list; for
     * example, listType 3 pairs quest_vec with total_quest_vec. Other replies or list types give
     * 0.
     */
    private int extractTotal(IResponse pResponse) {
        if (pResponse != null && pResponse instanceof GetUserOpResponse) {
            GetUserOpResponse response = (GetUserOpResponse) pResponse;
            switch (listType) {
                case 0:
                    return response.total_down_vec;
                case 1:
                    return response.total_ysz_vec;
                case 2:
                    return response.total_sheet_vec;
                case 3:
                    return response.total_quest_vec;
                case 4:
                    return response.total_answer_vec;
                case 5:
                    return response.total_want_qa_vec;
                case 6:
                    return response.total_news_info_vec;
                case 7:
                    return response.total_want_sheet_vec;
            }
        }
        return 0;
    }

    // Chooses the page type and operation type sent with the request for each list type
    private void configure() {
        // Built before the switch, so it exists for any listType; a value outside 0 to 7 leaves
        // pageType and requestType at their default of 0.
        messager = new PcUserOpTypeMessager();
        switch (listType) {
            // Some list types share a request type and differ only by pageType. Types 2 and 7 both
            // ask for TYPE_SHEET, with pageType 3 and 1. Types 3 and 5 both ask for TYPE_QUESTION,
            // with pageType 3 and 1.
            case 0:
                pageType = 4;
                requestType = PcUserOpTypeMessager.UserOpType.TYPE_RES;
                break;
            case 1:
                pageType = 1;
                requestType = PcUserOpTypeMessager.UserOpType.TYPE_CHASE;
                break;
            case 2:
                pageType = 3;
                requestType = PcUserOpTypeMessager.UserOpType.TYPE_SHEET;
                break;
            case 3:
                pageType = 3;
                requestType = PcUserOpTypeMessager.UserOpType.TYPE_QUESTION;
                break;
            case 4:
                pageType = 3;
                requestType = PcUserOpTypeMessager.UserOpType.TYPE_ANSWER;
                break;
            case 5:
                pageType = 1;
                requestType = PcUserOpTypeMessager.UserOpType.TYPE_QUESTION;
                break;
            case 6:
                pageType = 3;
                requestType = PcUserOpTypeMessager.UserOpType.TYPE_ARTICLE;
                break;
            case 7:
                pageType = 1;
                requestType = PcUserOpTypeMessager.UserOpType.TYPE_SHEET;
                break;
        }
    }


}
