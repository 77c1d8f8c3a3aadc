/*
 * Puts search history storage and the search requester behind one object that the presenters use.
 * History calls go straight to SearchHistoryManager with the caller's DbCallback. Network calls
 * wrap the caller's Observer in a MessageListener, which turns a successful response into onValue,
 * an unsuccessful one into onValue(null) and an error into onEvent. The request is then sent with
 * the caller's parameters unchanged.
 */
package com.tencent.txentertainment.searchpage;

import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener.Observer;
import com.tencent.net.RequestError;
import com.tencent.storage.callback.DbCallback;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.search.SearchHistoryManager;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;
import com.tencent.txentertainment.searchpage.searchnew.SearchResultRequester;

public class SearchRepository implements SearchContract.Presenter {
    private final static String TAG = SearchRepository.class.getSimpleName();
    private SearchHistoryManager historyManager;
    private SearchResultRequester searchService;

    public SearchRepository() {
        historyManager = new SearchHistoryManager();
        searchService = new SearchResultRequester();
    }

    @Override public void cancelRequests() {
        if (searchService != null) {
            searchService.cancelAllRequest();
        }
    }

    public void addHistory(String searchWord) {
        historyManager.saveSearchWord(searchWord);
    }

    public void loadHistory(DbCallback dbSuccess) {
        historyManager.loadSearchHistory(dbSuccess);
    }

    public void clearHistory(DbCallback dbSuccess) {
        historyManager.deleteAllSearchHistory(dbSuccess);
    }

    /**
     * params are forwarded as-is, so their order and meaning are set by the caller; a null
     * observer means responses are ignored.
     */
    public void requestSearchResult(final Observer observer, Object... params) {
        // cancelAllRequest is called on the shared requester before sending, which also targets
        // any association-word request sent through the same requester.
        searchService.cancelAllRequest();
        MessageListener listener = new MessageListener<Object, SearchResultResponse, Boolean>() {
            @Override public void onResponse(JsonMessageRequest<Object, SearchResultResponse, Boolean> request,
                    Boolean success, SearchResultResponse response) {

                if (observer != null) {
                    // A false success flag is reported through onValue with null rather than
                    // through onEvent, so callers must treat a null value as a failed result.
                    if (success) {
                        observer.onValue(response);
                    } else {
                        observer.onValue(null);
                    }
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, SearchResultResponse, Boolean> request,
                    RequestError error) {
                if (observer != null) {

                    observer.onEvent(error);
                }
            }
        };
        searchService.sendRequest(listener, params);
    }

    /**
     * Unlike requestSearchResult, earlier requests are not cancelled before sending. Both outcomes
     * are logged under TAG before the observer is called.
     */
    public void requestAssociateWord(final Observer observer, Object... params) {
        MessageListener listener = new MessageListener<Object, SearchResultResponse, Boolean>() {
            @Override public void onResponse(JsonMessageRequest<Object, SearchResultResponse, Boolean> request,
                    Boolean success, SearchResultResponse response) {
                if (observer != null) {
                    if (success) {

                        LogUtil.debug(TAG, "reqAssociateWord|success: " + response);

                        observer.onValue(response);
                    } else {
                        LogUtil.error(TAG, "reqAssociateWord|error: " + response);
                        observer.onValue(null);
                    }
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, SearchResultResponse, Boolean> request,
                    RequestError error) {
                if (observer != null) {
                    LogUtil.error(TAG, "reqAssociateWord|error: " + error);
                    observer.onEvent(error);
                }
            }
        };
        searchService.sendRequest(listener, params);
    }
}
