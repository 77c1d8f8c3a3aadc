/*
 * Loads one page of search results for a keyword and request type from a SearchRepository and
 * forwards the outcome to a YszListContract.YszListView. The content type set through
 * setContentType picks which list of the response is shown, and setKeyword caps the keyword's byte
 * size before it is used in requests.
 */
package com.tencent.txentertainment.searchpage;

import com.tencent.mvp.callback.Listener;
import com.tencent.net.RequestError;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;
import com.tencent.txentertainment.uicomponent.yszlist.YszListContract;

import java.io.UnsupportedEncodingException;

public class SearchPresenter implements YszListContract.LoadListener {

    private final YszListContract.YszListView view;
    private final SearchRepository dataSource = new SearchRepository();
    private int reqType = 0;
    private String keyword;
    /**
     * Stays 0 until setContentType is called, and 0 selects the ysz_info_vec list in onLoad.
     */
    private int contentType;

    public SearchPresenter(YszListContract.YszListView view, String keyword, int reqType) {
        setKeyword(keyword);
        this.reqType = reqType;
        this.view = view;
    }

    /**
     * 请求搜索结果数据
     * @param offset 偏移量
     * @param limit 分页数
     */
    @Override
    public void onLoad(int offset, int limit) {

        dataSource.requestSearchResult(new Listener.Observer<SearchResultResponse>() {
            @Override
            public void onValue(SearchResultResponse searchResultResponse) {
                // Content types 0, 2, 1004 and 1005 show ysz_info_vec and 1001 shows item_tag_vec.
                // A size of 0 shows the empty view instead, and any other content type leaves the
                // view unchanged.
                switch (contentType) {
                    case 0:
                    case 2:
                    case 1004:
                    case 1005:
                        if (searchResultResponse.ysz_size == 0) {
                            view.showEmptyView();
                        }else{
                            view.showViews(searchResultResponse.ysz_info_vec, searchResultResponse.ysz_size, searchResultResponse.isCacheData);
                        }
                        break;
                    case 1001:
                        if (searchResultResponse.tag_size == 0) {
                            view.showEmptyView();
                        }else{
                            view.showViews(searchResultResponse.item_tag_vec, searchResultResponse.tag_size, searchResultResponse.isCacheData);
                        }
                        break;
                }

            }

            @Override
            public void onEvent(RequestError requestError) {
                // Any request error puts the view into its exception state.
                view.showExceptionView();
            }
        }, keyword, reqType, offset, limit);
    }

    public void setKeyword(String text) {
        // The byte length uses the platform default charset. Over 96 bytes, the text is passed to
        // StringUtils.truncateBytes with a 96-byte limit, and if that throws
        // UnsupportedEncodingException the original text is kept.
        if(text.getBytes().length > 96){
            //截断
            try {
                text = StringUtils.truncateBytes(text, 96);
            } catch (UnsupportedEncodingException e) {}
        }

        this.keyword = text;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

}
