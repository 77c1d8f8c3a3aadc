/*
 * Loads the personal-center page for one user and turns the server response into an ordered list
 * of PcCommonItem sections for the view. loadData picks a request by pageType: types 0 and 1 use
 * the PcInfoMessager request, and type 2 uses the PcUserOpTypeMessager request. Each listener then
 * calls one of three builders that fill sections, attach a PcFromTypeBean with fixed ids to each
 * one, and pass the list to the view. A missing response or an empty list shows the empty view,
 * and a request error shows the exception view. The view, userId and pageType are fixed at
 * construction and read by every callback.
 */
package com.tencent.txentertainment.personalcenter.fragments.common;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.personalcenter.PcFromTypeBean;
import com.tencent.txentertainment.resolver.response.GetMineUserOpResponse;
import com.tencent.txentertainment.resolver.response.GetUserOpResponse;
import com.tencent.txentertainment.resolver.yszresolver.PcInfoMessager;
import com.tencent.txentertainment.resolver.yszresolver.PcUserOpTypeMessager;

import java.util.ArrayList;

public class PersonalCenterPresenter {
    /**
     * Read by every response and error callback; each callback checks it for null before use and
     * skips all UI work if it is null.
     */
    private PcCommonContract.PcCommonView view;
    private String userId;
    /**
     * Chooses both which request loadData sends and which builder the mine-data listener uses. The
     * constructor always overwrites the -1 default.
     */
    private int pageType = -1;

    public PersonalCenterPresenter(PcCommonContract.PcCommonView view, String userId, int mPageType) {
        this.view = view;
        this.userId = userId;
        this.pageType = mPageType;

        // Both messagers must exist before loadData runs, so they are created here rather than
        // lazily.
        initMessagers();
    }

    /**
     * Serves page types 0 and 1; otherMessager serves page type 2.
     */
    BaseMessager mineMessager;
    BaseMessager otherMessager;

    private void initMessagers() {
        mineMessager = new PcInfoMessager();
        otherMessager = new PcUserOpTypeMessager();
    }

    /**
     * Any pageType other than 0, 1 or 2, such as the -1 default, sends no request, so the view
     * keeps whatever it showed before.
     */
    public void loadData() {
        if (pageType == 0) {
            loadMineData();
        } else if (pageType == 1) {
            loadMineData();
        } else if (pageType == 2) {
            loadOtherData();
        }
    }

    private void loadMineData() {
        // The same request serves page types 0 and 1. The listener reads pageType again to decide
        // whether to build the full "mine" sections or the shorter set built by
        // buildOtherSections.
        mineMessager.sendRequest(new MessageListener<Object, IResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request, Boolean aBoolean, IResponse response) {
                if (view != null) {
                    if (response == null) {
                        view.showEmptyView();
                    } else {
                        // This stays null when the response is not a GetMineUserOpResponse or
                        // pageType matches neither branch, and that case falls through to the
                        // empty view below.
                        ArrayList<PcCommonItem> sections = null;
                        if (pageType == 0) {
                            if (response instanceof GetMineUserOpResponse) {
                                sections = buildMineSections((GetMineUserOpResponse) response);
                                // The header is filled only when user_info is present, but the
                                // sections are still shown without it.
                                if(((GetMineUserOpResponse) response).user_info!=null) {
                                    view.showUserHeadInfo(((GetMineUserOpResponse) response).user_info);
                                }
                            }
                        } else if (pageType == 1) {
                            if (response instanceof GetMineUserOpResponse) {
                                sections = buildOtherSections((GetMineUserOpResponse) response);
                                if(((GetMineUserOpResponse) response).user_info!=null) {
                                    view.showUserHeadInfo(((GetMineUserOpResponse) response).user_info);
                                }
                            }
                        }

                        // This counts sections, not entries inside them. For example, with a
                        // non-zero sheet total, zero news, a non-zero download total and pageType
                        // 0, the list holds 2 optional and 5 fixed sections, so totalSize is 7.
                        int totalSize = 0;
                        if (sections != null) {
                            totalSize = sections.size();
                        }

                        if (view != null) {
                            // For a non-null GetMineUserOpResponse, both builders always add some
                            // fixed sections, so this empty case comes only from an unexpected
                            // response type.
                            if (sections == null || sections.size() == 0) {
                                view.showEmptyView();
                            } else {
                                view.showViews(sections, totalSize, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(JsonMessageRequest jsonMessageRequest, RequestError requestError) {
                if (view != null) {
                    view.showExceptionView();
                }
            }

        }, userId);
    }

    private void loadOtherData() {
        // The trailing arguments are passed as fixed values: userId, 1, TYPE_ALL, 0 and 10. Their
        // meaning is defined by PcUserOpTypeMessager.
        otherMessager.sendRequest(new MessageListener<Object, IResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request, Boolean aBoolean, IResponse response) {
                if (view != null) {
                    if (response == null) {
                        view.showEmptyView();
                    } else {
                        ArrayList<PcCommonItem> sections = null;
                        // Any response type other than GetUserOpResponse leaves sections null and
                        // shows the empty view. Unlike the mine-data path, this path never fills
                        // the user header.
                        if (response instanceof GetUserOpResponse) {
                            sections = buildUserSections((GetUserOpResponse) response);
                        }

                        int totalSize = 0;
                        if (sections != null) {
                            totalSize = sections.size();
                        }

                        if (view != null) {
                            // buildUserSections always returns three sections for a non-null
                            // response, so this branch is reached only through a response of
                            // another type.
                            if (sections == null || sections.size() == 0) {
                                view.showEmptyView();
                            } else {
                                view.showViews(sections, totalSize, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(JsonMessageRequest jsonMessageRequest, RequestError requestError) {
                if (view != null) {
                    view.showExceptionView();
                }
            }
        }, userId, 1, PcUserOpTypeMessager.UserOpType.TYPE_ALL, 0, 10);
    }

    /**
     * Section order is fixed: sheets, news and downloads come first, and each is added only when
     * its total is non-zero. Five more sections with type codes 3 to 7 are always added, even when
     * their totals are zero. A non-null response therefore yields 5 to 8 sections. Each one is
     * marked fromMine and uses page id "1" with list and from ids "1000" to "1007".
     */
    private ArrayList<PcCommonItem> buildMineSections(GetMineUserOpResponse response) {
        ArrayList<PcCommonItem> sections = new ArrayList<>();
        if (response != null) {
            // 片单
            if (response.total_sheet_vec != 0) {
                PcCommonItem pcCommonItem = new PcCommonItem(0, "原创片单", userId);
                pcCommonItem.datas = response.sheet_vec;
                pcCommonItem.total = response.total_sheet_vec;
                pcCommonItem.fromMine = true;
                PcFromTypeBean fromTypeBean = new PcFromTypeBean();
                fromTypeBean.setListPageId("1000");
                fromTypeBean.setPageId("1");
                fromTypeBean.setFromId("1000");
                // The from-name copies the item's title, so it must be set after the item is
                // constructed.
                fromTypeBean.setFromName(pcCommonItem.mTitle);
                fromTypeBean.setFromType(21);
                pcCommonItem.fromType = fromTypeBean;
                sections.add(pcCommonItem);
            }

            // 文章
            if (response.total_news_info_vec != 0) {
                // The helper has already appended the item to sections. The bean set below goes
                // onto that same object, so it still appears in the list.
                PcCommonItem pcCommonItem = buildNewsSection(response, sections, "原创文章", true);
                PcFromTypeBean fromTypeBean = new PcFromTypeBean();
                fromTypeBean.setListPageId("1001");
                fromTypeBean.setPageId("1");
                fromTypeBean.setFromId("1001");
                fromTypeBean.setFromName(pcCommonItem.mTitle);
                fromTypeBean.setFromType(22);
                pcCommonItem.fromType = fromTypeBean;
            }

            // 下载
            if (response.total_down_vec != 0) {
                // The helper converts each download entry into a ShareUser2ResBean before storing
                // it. The from-type is then attached to the item already in the list.
                PcCommonItem pcCommonItem = buildDownSection(response, sections, "共享资源", true);
                PcFromTypeBean fromTypeBean = new PcFromTypeBean();
                fromTypeBean.setListPageId("1002");
                fromTypeBean.setPageId("1");
                fromTypeBean.setFromId("1002");
                fromTypeBean.setFromName(pcCommonItem.mTitle);
                fromTypeBean.setFromType(21);
                pcCommonItem.fromType = fromTypeBean;
            }

            // 追剧
            PcCommonItem pcCommonItem = new PcCommonItem(3, "我在追的", userId);
            pcCommonItem.datas = response.ysz_vec;
            pcCommonItem.total = response.total_ysz_vec;
            pcCommonItem.fromMine = true;
            PcFromTypeBean fromTypeBean = new PcFromTypeBean();
            fromTypeBean.setListPageId("1003");
            fromTypeBean.setPageId("1");
            fromTypeBean.setFromId("1003");
            fromTypeBean.setFromName(pcCommonItem.mTitle);
            fromTypeBean.setFromType(21);
            pcCommonItem.fromType = fromTypeBean;
            sections.add(pcCommonItem);

            // 关注片单
            PcCommonItem wantSheetItem = new PcCommonItem(4, "我关注的片单", userId);
            wantSheetItem.datas = response.want_sheet_vec;
            wantSheetItem.total = response.total_want_sheet_vec;
            wantSheetItem.fromMine = true;
            PcFromTypeBean wantSheetFromType = new PcFromTypeBean();
            wantSheetFromType.setListPageId("1004");
            wantSheetFromType.setPageId("1");
            wantSheetFromType.setFromId("1004");
            wantSheetFromType.setFromName(wantSheetItem.mTitle);
            wantSheetFromType.setFromType(21);
            wantSheetItem.fromType = wantSheetFromType;
            sections.add(wantSheetItem);

            // 关注问题
            PcCommonItem wantQaItem = new PcCommonItem(5, "我关注的问题", userId);
            wantQaItem.datas = response.want_qa_vec;
            wantQaItem.total = response.total_want_qa_vec;
            wantQaItem.fromMine = true;
            PcFromTypeBean wantQaFromType = new PcFromTypeBean();
            wantQaFromType.setListPageId("1005");
            wantQaFromType.setPageId("1");
            wantQaFromType.setFromId("1005");
            wantQaFromType.setFromName(wantQaItem.mTitle);
            wantQaFromType.setFromType(21);
            wantQaItem.fromType = wantQaFromType;
            sections.add(wantQaItem);

            // 提问
            PcCommonItem questionItem = new PcCommonItem(6, "我的提问", userId);
            questionItem.datas = response.quest_vec;
            questionItem.total = response.total_quest_vec;
            questionItem.fromMine = true;
            PcFromTypeBean questionFromType = new PcFromTypeBean();
            questionFromType.setListPageId("1006");
            questionFromType.setPageId("1");
            questionFromType.setFromId("1006");
            questionFromType.setFromName(questionItem.mTitle);
            questionFromType.setFromType(21);
            questionItem.fromType = questionFromType;
            sections.add(questionItem);

            // 回答
            PcCommonItem answerItem = new PcCommonItem(7, "我的回答", userId);
            answerItem.datas = response.answer_vec;
            answerItem.total = response.total_answer_vec;
            answerItem.fromMine = true;
            PcFromTypeBean answerFromType = new PcFromTypeBean();
            answerFromType.setListPageId("1007");
            answerFromType.setPageId("1");
            answerFromType.setFromId("1007");
            answerFromType.setFromName(answerItem.mTitle);
            answerFromType.setFromType(21);
            answerItem.fromType = answerFromType;
            sections.add(answerItem);
        }
        return sections;
    }

    /**
     * Builds the set used for pageType 1. It keeps the optional sheet, news and download sections
     * and always adds the question and answer sections, giving 2 to 5 sections. It uses page id
     * "54" and from type 22 throughout. Items made directly here never set fromMine, and the two
     * helpers receive false.
     */
    private ArrayList<PcCommonItem> buildOtherSections(GetMineUserOpResponse response) {
        ArrayList<PcCommonItem> sections = new ArrayList<>();

        if (response != null) {
            // 片单
            if (response.total_sheet_vec != 0) {
                PcCommonItem pcCommonItem = new PcCommonItem(0, "原创片单", userId);
                pcCommonItem.datas = response.sheet_vec;
                pcCommonItem.total = response.total_sheet_vec;
                PcFromTypeBean fromTypeBean = new PcFromTypeBean();
                fromTypeBean.setListPageId("1008");
                fromTypeBean.setPageId("54");
                fromTypeBean.setFromId("1008");
                fromTypeBean.setFromName(pcCommonItem.mTitle);
                fromTypeBean.setFromType(22);
                pcCommonItem.fromType = fromTypeBean;
                sections.add(pcCommonItem);
            }

            // 文章
            if (response.total_news_info_vec != 0) {
                PcCommonItem pcCommonItem = buildNewsSection(response, sections, "原创文章", false);
                PcFromTypeBean fromTypeBean = new PcFromTypeBean();
                fromTypeBean.setListPageId("1009");
                fromTypeBean.setPageId("54");
                fromTypeBean.setFromId("1009");
                fromTypeBean.setFromName(pcCommonItem.mTitle);
                fromTypeBean.setFromType(22);
                pcCommonItem.fromType = fromTypeBean;
            }

            // 下载
            if (response.total_down_vec != 0) {
                PcCommonItem pcCommonItem = buildDownSection(response, sections, "共享资源", false);
                PcFromTypeBean fromTypeBean = new PcFromTypeBean();
                fromTypeBean.setListPageId("1010");
                fromTypeBean.setPageId("54");
                fromTypeBean.setFromId("1010");
                fromTypeBean.setFromName(pcCommonItem.mTitle);
                fromTypeBean.setFromType(22);
                pcCommonItem.fromType = fromTypeBean;
            }

            // 提问
            PcCommonItem questionItem = new PcCommonItem(6, "TA的提问", userId);
            questionItem.datas = response.quest_vec;
            questionItem.total = response.total_quest_vec;
            PcFromTypeBean questionFromType = new PcFromTypeBean();
            questionFromType.setListPageId("1011");
            questionFromType.setPageId("54");
            questionFromType.setFromId("1011");
            questionFromType.setFromName(questionItem.mTitle);
            questionFromType.setFromType(22);
            questionItem.fromType = questionFromType;
            sections.add(questionItem);

            // 回答
            PcCommonItem answerItem = new PcCommonItem(7, "TA的回答", userId);
            answerItem.datas = response.answer_vec;
            answerItem.total = response.total_answer_vec;
            PcFromTypeBean answerFromType = new PcFromTypeBean();
            answerFromType.setListPageId("1012");
            answerFromType.setPageId("54");
            answerFromType.setFromId("1012");
            answerFromType.setFromName(answerItem.mTitle);
            answerFromType.setFromType(22);
            answerItem.fromType = answerFromType;
            sections.add(answerItem);
        }

        return sections;
    }

    /**
     * Used for pageType 2. It always yields exactly three sections for a non-null response, with
     * type codes 3, 4 and 5. All three use page id "55", from type 22 and list/from ids "1013" to
     * "1015". fromMine is never set here.
     */
    private ArrayList<PcCommonItem> buildUserSections(GetUserOpResponse response) {
        ArrayList<PcCommonItem> sections = new ArrayList<>();
        if (response != null) {
            // 追剧
            PcCommonItem pcCommonItem = new PcCommonItem(3, "TA追的条目", userId);
            pcCommonItem.datas = response.ysz_vec;
            pcCommonItem.total = response.total_ysz_vec;
            PcFromTypeBean fromTypeBean = new PcFromTypeBean();
            fromTypeBean.setListPageId("1013");
            fromTypeBean.setPageId("55");
            fromTypeBean.setFromId("1013");
            fromTypeBean.setFromName(pcCommonItem.mTitle);
            fromTypeBean.setFromType(22);
            pcCommonItem.fromType = fromTypeBean;
            sections.add(pcCommonItem);

            // 关注片单
            PcCommonItem wantSheetItem = new PcCommonItem(4, "TA关注的片单", userId);
            wantSheetItem.datas = response.want_sheet_vec;
            wantSheetItem.total = response.total_want_sheet_vec;
            PcFromTypeBean wantSheetFromType = new PcFromTypeBean();
            wantSheetFromType.setListPageId("1014");
            wantSheetFromType.setPageId("55");
            wantSheetFromType.setFromId("1014");
            wantSheetFromType.setFromName(wantSheetItem.mTitle);
            wantSheetFromType.setFromType(22);
            wantSheetItem.fromType = wantSheetFromType;
            sections.add(wantSheetItem);

            // 关注问题
            PcCommonItem wantQaItem = new PcCommonItem(5, "TA关注的问题", userId);
            wantQaItem.datas = response.want_qa_vec;
            wantQaItem.total = response.total_want_qa_vec;
            PcFromTypeBean wantQaFromType = new PcFromTypeBean();
            wantQaFromType.setListPageId("1015");
            wantQaFromType.setPageId("55");
            wantQaFromType.setFromId("1015");
            wantQaFromType.setFromName(wantQaItem.mTitle);
            wantQaFromType.setFromType(22);
            wantQaItem.fromType = wantQaFromType;
            sections.add(wantQaItem);
        }

        return sections;
    }


    /**
     * Appends the new item to sections and also returns it, so the caller can add its from-type
     * afterward. The item's position in the list is therefore set at the moment of this call.
     */
    private PcCommonItem buildDownSection(GetMineUserOpResponse response, ArrayList<PcCommonItem> sections, String title, Boolean isMine) {
        PcCommonItem downItem = new PcCommonItem(2, title, userId);
        ArrayList<ShareUser2ResBean> beans = new ArrayList<>();
        // A null download vector leaves datas as an empty list and never assigns total. A non-null
        // vector of size 2 yields two wrapped beans, with total taken from total_down_vec.
        if (response != null && response.down_vec != null) {
            for (int i = 0; i < response.down_vec.size(); i++) {
                // Each raw download entry is wrapped, not copied as-is, so datas holds
                // ShareUser2ResBean objects, unlike the other sections, which hold the response
                // vectors directly.
                ShareUser2ResBean bean = new ShareUser2ResBean(response.down_vec.get(i));
                beans.add(bean);
            }
            downItem.total = response.total_down_vec;
        }
        downItem.datas = beans;
        downItem.fromMine = isMine;
        sections.add(downItem);
        return downItem;
    }

    /**
     * There is no null check here, unlike buildDownSection. Callers must pass a non-null response,
     * and both call sites are inside their own response != null block.
     */
    private PcCommonItem buildNewsSection(GetMineUserOpResponse response, ArrayList<PcCommonItem> sections, String title, Boolean isMine) {
        PcCommonItem newsItem = new PcCommonItem(1, title, userId);
        // The response's news vector is stored by reference, so datas may be null if the response
        // carries none, even though its total was non-zero.
        newsItem.datas = response.news_info_vec;
        newsItem.total = response.total_news_info_vec;
        newsItem.fromMine = isMine;
        sections.add(newsItem);
        return newsItem;
    }


}
