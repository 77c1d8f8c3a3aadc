/*
 * Declares the contracts of the search page. SearchView carries the requests a screen can make:
 * loading results for a keyword with paging parameters, loading associated words, and adding,
 * loading or clearing history. SearchDisplayView carries the callbacks that render hot searches,
 * history, associated words, results, and the empty and error states. Presenter exposes only
 * cancelRequests.
 */
package com.tencent.txentertainment.searchpage;

import com.tencent.mvp.presenter.BasePresenter;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.SearchAssocResBean;
import com.tencent.txentertainment.search.SearchWordsBean;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;

import java.util.ArrayList;
import java.util.List;

public interface SearchContract {

    interface Presenter {
        void cancelRequests();
    }

    interface SearchView extends BasePresenter {
        void loadSearchResult(String keyword,int req_type,int ysz_contenttype,int page_size);

        void loadAssocWords(String keyword,int search_type,int source);

        void addHistory(String keyword);
        void loadSearchHistory();

        void clearHistory();
    }

    interface SearchDisplayView{
        void showEmptyHotSearchView();

        void showHotSearchView(List<ModuleInfoBean> moduleInfoBeans);

        void loadSearchHistory(ArrayList<SearchWordsBean> searchWord);

        void showEmptyView();

        void ShowExceptionView();

        void showSearchResultView(SearchResultResponse searchResult, int searchResultListType);

        void showAssocWordView(SearchAssocResBean mAssocResBean);
    }
}
