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
    private PcCommonContract.PcCommonView view;
    private String userId;
    /**
     * The constructor always overwrites this -1.
     */
    private int pageType = -1;

    public PersonalCenterPresenter(PcCommonContract.PcCommonView view, String userId, int mPageType) {
        this.view = view;
        this.userId = userId;
        this.pageType = mPageType;

        initMessagers();
    }

    BaseMessager mineMessager;
    BaseMessager otherMessager;

    /**
     * Both messagers are created for every page type, though each page type uses only one of them.
     */
    private void initMessagers() {
        mineMessager = new PcInfoMessager();
        otherMessager = new PcUserOpTypeMessager();
    }

    /**
     * Page types 0 and 1 share the same request and differ only in which builder reads the
     * response. Type 2 uses the other messager. Any other value sends no request and leaves the
     * view untouched.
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
        mineMessager.sendRequest(new MessageListener<Object, IResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request, Boolean aBoolean, IResponse response) {
                // view is checked before any call, so nothing is shown when no view is attached.
                if (view != null) {
                    if (response == null) {
                        view.showEmptyView();
                    } else {
                        ArrayList<PcCommonItem> sections = null;
                        // The response type is checked rather than assumed. Any other IResponse
                        // leaves sections null and falls through to the empty view.
                        if (pageType == 0) {
                            if (response instanceof GetMineUserOpResponse) {
                                sections = buildMineSections((GetMineUserOpResponse) response);
                                // The header is pushed before the sections and skipped when
                                // user_info is null, so the view may show sections without a
                                // header.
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

                        // This counts sections, not the items inside them: eight mine sections
                        // give 8 whatever each section's total is.
                        int totalSize = 0;
                        if (sections != null) {
                            totalSize = sections.size();
                        }

                        if (view != null) {
                            // With the builders above, sections is null or empty only when the
                            // response is not a GetMineUserOpResponse.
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
        // The request arguments are fixed, and this presenter keeps no paging state, so every call
        // fetches the same range.
        otherMessager.sendRequest(new MessageListener<Object, IResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request, Boolean aBoolean, IResponse response) {
                if (view != null) {
                    if (response == null) {
                        view.showEmptyView();
                    } else {
                        ArrayList<PcCommonItem> sections = null;
                        if (response instanceof GetUserOpResponse) {
                            sections = buildUserSections((GetUserOpResponse) response);
                        }

                        int totalSize = 0;
                        if (sections != null) {
                            totalSize = sections.size();
                        }

                        if (view != null) {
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
     * The first three sections are added only when their totals are non-zero. The last five are
     * always added, even with a zero total. So a non-null response always yields at least five
     * sections, and the empty view is never reached from here.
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
                // listPageId and fromId always match. Across all builders they run from 1000 to
                // 1015, one per section. pageId is "1" on this page, "54" for page type 1 and "55"
                // for page type 2.
                fromTypeBean.setListPageId("1000");
                fromTypeBean.setPageId("1");
                fromTypeBean.setFromId("1000");
                fromTypeBean.setFromName(pcCommonItem.mTitle);
                fromTypeBean.setFromType(21);
                pcCommonItem.fromType = fromTypeBean;
                sections.add(pcCommonItem);
            }

            // 文章
            if (response.total_news_info_vec != 0) {
                PcCommonItem pcCommonItem = buildNewsSection(response, sections, "原创文章", true);
                PcFromTypeBean fromTypeBean = new PcFromTypeBean();
                fromTypeBean.setListPageId("1001");
                fromTypeBean.setPageId("1");
                fromTypeBean.setFromId("1001");
                fromTypeBean.setFromName(pcCommonItem.mTitle);
                // This section uses fromType 22 while the other sections built for page type 0 use
                // 21.
                fromTypeBean.setFromType(22);
                pcCommonItem.fromType = fromTypeBean;
            }

            // 下载
            if (response.total_down_vec != 0) {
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
            // In page types 0 and 1, datas is the response list as given and may be null. total
            // comes from its own field, not from the list size.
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
            PcCommonItem pcCommonItem1 = new PcCommonItem(4, "我关注的片单", userId);
            pcCommonItem1.datas = response.want_sheet_vec;
            pcCommonItem1.total = response.total_want_sheet_vec;
            pcCommonItem1.fromMine = true;
            PcFromTypeBean fromTypeBean1 = new PcFromTypeBean();
            fromTypeBean1.setListPageId("1004");
            fromTypeBean1.setPageId("1");
            fromTypeBean1.setFromId("1004");
            fromTypeBean1.setFromName(pcCommonItem1.mTitle);
            fromTypeBean1.setFromType(21);
            pcCommonItem1.fromType = fromTypeBean1;
            sections.add(pcCommonItem1);

            // 关注问题
            PcCommonItem pcCommonItem2 = new PcCommonItem(5, "我关注的问题", userId);
            pcCommonItem2.datas = response.want_qa_vec;
            pcCommonItem2.total = response.total_want_qa_vec;
            pcCommonItem2.fromMine = true;
            PcFromTypeBean fromTypeBean2 = new PcFromTypeBean();
            fromTypeBean2.setListPageId("1005");
            fromTypeBean2.setPageId("1");
            fromTypeBean2.setFromId("1005");
            fromTypeBean2.setFromName(pcCommonItem2.mTitle);
            fromTypeBean2.setFromType(21);
            pcCommonItem2.fromType = fromTypeBean2;
            sections.add(pcCommonItem2);

            // 提问
            PcCommonItem pcCommonItem3 = new PcCommonItem(6, "我的提问", userId);
            pcCommonItem3.datas = response.quest_vec;
            pcCommonItem3.total = response.total_quest_vec;
            pcCommonItem3.fromMine = true;
            PcFromTypeBean fromTypeBean3 = new PcFromTypeBean();
            fromTypeBean3.setListPageId("1006");
            fromTypeBean3.setPageId("1");
            fromTypeBean3.setFromId("1006");
            fromTypeBean3.setFromName(pcCommonItem3.mTitle);
            fromTypeBean3.setFromType(21);
            pcCommonItem3.fromType = fromTypeBean3;
            sections.add(pcCommonItem3);

            // 回答
            PcCommonItem pcCommonItem4 = new PcCommonItem(7, "我的回答", userId);
            pcCommonItem4.datas = response.answer_vec;
            pcCommonItem4.total = response.total_answer_vec;
            pcCommonItem4.fromMine = true;
            PcFromTypeBean fromTypeBean4 = new PcFromTypeBean();
            fromTypeBean4.setListPageId("1007");
            fromTypeBean4.setPageId("1");
            fromTypeBean4.setFromId("1007");
            fromTypeBean4.setFromName(pcCommonItem4.mTitle);
            fromTypeBean4.setFromType(21);
            pcCommonItem4.fromType = fromTypeBean4;
            sections.add(pcCommonItem4);
        }
        return sections;
    }

    /**
     * Same shape as buildMineSections but with "TA" titles and pageId "54". fromMine is set only
     * by the news and download helpers (false). Sheet, question and answer sections keep whatever
     * PcCommonItem sets by default.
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
            PcCommonItem pcCommonItem3 = new PcCommonItem(6, "TA的提问", userId);
            pcCommonItem3.datas = response.quest_vec;
            pcCommonItem3.total = response.total_quest_vec;
            PcFromTypeBean fromTypeBean3 = new PcFromTypeBean();
            fromTypeBean3.setListPageId("1011");
            fromTypeBean3.setPageId("54");
            fromTypeBean3.setFromId("1011");
            fromTypeBean3.setFromName(pcCommonItem3.mTitle);
            fromTypeBean3.setFromType(22);
            pcCommonItem3.fromType = fromTypeBean3;
            sections.add(pcCommonItem3);

            // 回答
            PcCommonItem pcCommonItem4 = new PcCommonItem(7, "TA的回答", userId);
            pcCommonItem4.datas = response.answer_vec;
            pcCommonItem4.total = response.total_answer_vec;
            PcFromTypeBean fromTypeBean4 = new PcFromTypeBean();
            fromTypeBean4.setListPageId("1012");
            fromTypeBean4.setPageId("54");
            fromTypeBean4.setFromId("1012");
            fromTypeBean4.setFromName(pcCommonItem4.mTitle);
            fromTypeBean4.setFromType(22);
            pcCommonItem4.fromType = fromTypeBean4;
            sections.add(pcCommonItem4);
        }

        return sections;
    }

    /**
     * All three sections are always added, so a non-null GetUserOpResponse never produces the
     * empty view.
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
            PcCommonItem pcCommonItem1 = new PcCommonItem(4, "TA关注的片单", userId);
            pcCommonItem1.datas = response.want_sheet_vec;
            pcCommonItem1.total = response.total_want_sheet_vec;
            PcFromTypeBean fromTypeBean1 = new PcFromTypeBean();
            fromTypeBean1.setListPageId("1014");
            fromTypeBean1.setPageId("55");
            fromTypeBean1.setFromId("1014");
            fromTypeBean1.setFromName(pcCommonItem1.mTitle);
            fromTypeBean1.setFromType(22);
            pcCommonItem1.fromType = fromTypeBean1;
            sections.add(pcCommonItem1);

            // 关注问题
            PcCommonItem pcCommonItem2 = new PcCommonItem(5, "TA关注的问题", userId);
            pcCommonItem2.datas = response.want_qa_vec;
            pcCommonItem2.total = response.total_want_qa_vec;
            PcFromTypeBean fromTypeBean2 = new PcFromTypeBean();
            fromTypeBean2.setListPageId("1015");
            fromTypeBean2.setPageId("55");
            fromTypeBean2.setFromId("1015");
            fromTypeBean2.setFromName(pcCommonItem2.mTitle);
            fromTypeBean2.setFromType(22);
            pcCommonItem2.fromType = fromTypeBean2;
            sections.add(pcCommonItem2);
        }

        return sections;
    }


    /**
     * Adds the item to sections before returning, so section order follows the order of calls in
     * the builder. Each down_vec entry is wrapped in a ShareUser2ResBean. When down_vec is null,
     * datas is an empty list and total is not assigned here.
     */
    private PcCommonItem buildDownSection(GetMineUserOpResponse response, ArrayList<PcCommonItem> sections, String title, Boolean isMine) {
        PcCommonItem downItem = new PcCommonItem(2, title, userId);
        ArrayList<ShareUser2ResBean> beans = new ArrayList<>();
        if (response != null && response.down_vec != null) {
            for (int i = 0; i < response.down_vec.size(); i++) {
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
     * Adds the item to sections itself and returns it so the caller can attach fromType
     * afterwards. It reads response without a null check, so both callers call it only inside
     * their own response != null block.
     */
    private PcCommonItem buildNewsSection(GetMineUserOpResponse response, ArrayList<PcCommonItem> sections, String title, Boolean isMine) {
        PcCommonItem newsItem = new PcCommonItem(1, title, userId);
        newsItem.datas = response.news_info_vec;
        newsItem.total = response.total_news_info_vec;
        newsItem.fromMine = isMine;
        sections.add(newsItem);
        return newsItem;
    }


}
