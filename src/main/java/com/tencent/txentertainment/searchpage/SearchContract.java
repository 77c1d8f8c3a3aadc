package com.tencent.txentertainment.searchpage;

import com.tencent.mvp.callback.Task;
import com.tencent.mvp.presenter.BasePresenter;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.SearchAssocResBean;
import com.tencent.txentertainment.search.SearchWordsBean;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * View and presenter contracts for the search page.
 */
public interface SearchContract {

    interface Presenter extends Task {

    }

    interface SearchView extends BasePresenter {
        /**
         * Starts a search for keyword with the given content type and request type.
         */
        void showSearchResult(String keyword,int ysz_contenttype,int req_type);

        void showTypedSearchResult(String keyword,int ysz_contenttype,int req_type,int result_tab_type);

        void showKeyword(String keyword);
        void showLoading();

        void hideLoading();

        void showNetworkError();
    }

    interface SearchDisplayView{
        void showEmptyHotSearchView();

        void showHotSearchView(List<ModuleInfoBean> moduleInfoBeans);

        void loadSearchHistory(ArrayList<SearchWordsBean> searchWord);

        void showEmptyView();

        void ShowExceptionView();

        /**
         * Delivers a finished search response along with the list type to render it with.
         */
        void showSearchResultView(SearchResultResponse searchResult, int searchResultListType);

        void showAssocWordView(SearchAssocResBean mAssocResBean);
    }
}
