/*
 * Loads pages of search results for one keyword and one list type and pushes them to a list view.
 * Each onLoad call sends the keyword, list type, page and page size through a SearchRepository.
 * The callback then picks the response vector that matches the list type, showing the empty view
 * when that vector's size is zero and the exception view when the request reports an error.
 */
package com.tencent.txentertainment.searchpage;

import com.tencent.mvp.callback.Listener.Observer;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;
import com.tencent.txentertainment.uicomponent.yszlist.YszListContract;

public class SearchListPresenter implements YszListContract.LoadListener {

    private String keyword;
    private int listType;
    /**
     * Each presenter creates its own SearchRepository, so every onLoad goes through this
     * instance's requester.
     */
    private final SearchRepository repository;
    private final YszListContract.YszListView view;

    public SearchListPresenter(YszListContract.YszListView view, String keyword, int listType) {

        this.repository = new SearchRepository();
        this.keyword = keyword;
        this.listType = listType;
        this.view = view;
    }

    @Override
    public void onLoad(int page, int pageSize) {
        // The trailing arguments are forwarded as request parameters in the order keyword,
        // listType, page, pageSize; the repository calls cancelAllRequest on its requester before
        // sending this one.
        this.repository.requestSearchResult(new Observer<SearchResultResponse>() {
            @Override
            public void onValue(SearchResultResponse response) {

                // listType is fixed at construction, so every page of this list reads the same
                // vector; for example type 8 always reads item_house_vec with house_size.
                switch (listType) {
                    case 5:

                        if (response.person_size == 0) {
                            view.showEmptyView();
                        } else {
                            view.showViews(response.item_person_vec, response.person_size, response.isCacheData);
                        }

                        break;
                    case 6:
                        if (response.tag_size == 0) {
                            view.showEmptyView();
                        } else {
                            view.showViews(response.item_tag_vec, response.tag_size, response.isCacheData);
                        }

                        break;
                    case 9:
                        if (response.news_size == 0) {
                            view.showEmptyView();
                        } else {
                            view.showViews(response.item_news_vec, response.news_size, response.isCacheData);
                        }

                        break;
                    case 8:
                        if (response.house_size == 0) {
                            view.showEmptyView();
                        } else {
                            view.showViews(response.item_house_vec, response.house_size, response.isCacheData);
                        }

                        break;
                    // Any other type shows ysz_info_vec with ysz_size and has no zero-size check,
                    // so an empty result still goes to showViews.
                    default:
                        view.showViews(response.ysz_info_vec, response.ysz_size, response.isCacheData);
                }
            }

            @Override
            public void onEvent(RequestError message) {
                view.showExceptionView();
            }
        }, keyword, listType, page, pageSize);
    }
}
