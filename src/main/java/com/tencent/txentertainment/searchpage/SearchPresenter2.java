/*
 * Drives a search screen by loading search results, association suggestions, search history and
 * hot-search modules, and forwarding each outcome to a SearchDisplayView. Result, suggestion and
 * history calls go through a SearchRepository, hot-search modules come from a
 * ModuleRequestManager, and all answers arrive in asynchronous callbacks. Every callback checks
 * the view for null first, so once release clears it, late responses are dropped. start loads
 * history and hot search, and release cancels requests before dropping the view.
 */
package com.tencent.txentertainment.searchpage;

import android.graphics.Color;

import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener.Observer;
import com.tencent.net.RequestError;
import com.tencent.storage.callback.DbCallback;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.bean.ModuleListResponseBean;
import com.tencent.txentertainment.bean.SearchAssocResBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;
import com.tencent.txentertainment.search.SearchWordsBean;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;

import java.util.ArrayList;

public class SearchPresenter2 implements SearchContract.SearchView {
    private long lastRequestTime;
    /**
     * Minimum gap in milliseconds between association-word requests; loadAssocWords drops calls
     * that come sooner.
     */
    private long minRequestInterval = 100;
    private String searchWord;
    private SearchContract.SearchDisplayView view;
    /**
     * Used only in log messages here, to tell which caller made a failed or successful request.
     */
    private int sourceId = 0;

    private SearchRepository searchRepository;
    private ModuleRequestManager hotSearchService;

    public SearchPresenter2(SearchContract.SearchDisplayView view,int sourceId) {
        this.searchRepository = new SearchRepository();
        this.hotSearchService = new ModuleRequestManager();
        this.view = view;
        this.sourceId = sourceId;
    }

    @Override
    public void loadSearchResult(final String key, final int reqType, final int contentType, final int pageSize) {
        this.searchWord = key;
        searchRepository.requestSearchResult(new Observer<SearchResultResponse>() {
            @Override
            public void onValue(SearchResultResponse response) {
                if (view != null) {
                    // A null response, which the repository sends when the server reports failure,
                    // counts as empty, as does one with zero items in all five categories. A
                    // single non-zero size is enough to show the full result.
                    if (response == null ||
                            (response.ysz_size == 0 && response.person_size == 0 && response.tag_size==0 && response.news_size==0 &&response.house_size==0)) {
                        view.showEmptyView();
                    } else {
                        view.showSearchResultView(response, contentType);
                    }
                }
            }

            @Override
            public void onEvent(RequestError message) {
                if (view != null) {
                    // The error is logged only when a RequestError is present, but the exception
                    // view is shown either way.
                    if (message!=null){
                        LogUtil.error("===getSearchResultList Fail=====", "get getSearchResultList Fail souceId{" + sourceId + "} search word{" + key +
                                "} error{" + message.getErrorInfo() +
                                "}");
                    }
                    view.ShowExceptionView();
                }
            }
        }, key, reqType, contentType, pageSize);
    }

    @Override
    public void loadSearchHistory() {
        searchRepository.loadHistory(new DbCallback() {
            @Override
            public void onSuccess(Object response) {
                if (view != null) {
                    // The DbCallback result is untyped, so it is cast to the list of history words
                    // the view expects; onFailure leaves the view unchanged.
                    view.loadSearchHistory((ArrayList<SearchWordsBean>) response);
                }
            }

            @Override
            public void onFailure(Object response) {
            }
        });
    }

    @Override
    public void loadAssocWords(final String key, int searchType, int source) {
        long curTime = System.currentTimeMillis();
        // The first call always passes because lastRequestTime starts at 0. With the 100 ms gap, a
        // call at 1000 sends and records 1000, a call at 1080 (80 ms later) is dropped without any
        // view update, and a call at 1101 sends again; the gap must be strictly greater than
        // minRequestInterval.
        if (curTime - lastRequestTime > minRequestInterval) {
            lastRequestTime = curTime;
            searchRepository.requestAssociateWord(new Observer<SearchResultResponse>() {
                @Override
                public void onValue(SearchResultResponse response) {
                    if (view != null) {
                        LogUtil.info("===getAssociateWord Suc=====", "get AssociateWord Success souceId{" + sourceId + "} search word{" + key + "}");
                        // Suggestions are built only when result_vec has entries; a null response,
                        // a null vector or an empty one all pass null to the view.
                        if (response != null  && response.result_vec != null && !response.result_vec.isEmpty()) {
                            SearchAssocResBean bean = new SearchAssocResBean();
                            ArrayList<SearchWordsBean> assocWords = new ArrayList<>();
                            for (String word : response.result_vec) {
                                // Each suggestion carries its own word alongside its highlighted
                                // text.
                                assocWords.add(new SearchWordsBean(word, StringUtils.highlight(word, key, Color.BLACK)));
                            }
                            bean.mAssocWords = assocWords;
                            view.showAssocWordView(bean);
                        } else {
                            view.showAssocWordView(null);
                        }
                    }
                }

                @Override
                public void onEvent(RequestError message) {
                    if (view != null) {
                        view.showAssocWordView(null);
                    }
                }
            },  key, 1, searchType, source);
        }
    }

    @Override
    public void addHistory(String searchWord) {
        searchRepository.addHistory(searchWord);
    }

    @Override
    public void clearHistory() {
        searchRepository.clearHistory(new DbCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(Object response) {

            }
        });
    }

    public void loadHotSearch() {
        hotSearchService.getModuleList(new Observer<ModuleListResponseBean>() {
            @Override
            public void onValue(ModuleListResponseBean value) {
                if (view != null) {
                    // A null value or an empty module list shows the empty hot-search view, as
                    // does a request error below.
                    if (value == null || value.mModuleInfos.size() == 0) {
                        view.showEmptyHotSearchView();
                    } else {
                        view.showHotSearchView(value.mModuleInfos);
                    }
                }
            }

            @Override
            public void onEvent(RequestError message) {
                if (view != null) {
                    view.showEmptyHotSearchView();
                }
            }
        }, 3, 1, 0, 999);
    }

    @Override
    public void start() {
        loadSearchHistory();
        loadHotSearch();
    }

    @Override
    public void cancelRequests() {
        searchRepository.cancelRequests();
        hotSearchService.run();
    }

    @Override
    public void release() {
        // Requests are cancelled before the view is dropped; any callback that still arrives sees
        // a null view and does nothing.
        cancelRequests();
        view = null;
    }
}
