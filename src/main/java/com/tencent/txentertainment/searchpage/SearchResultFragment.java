/*
 * Displays search results inside the search page, driven by a host context that implements
 * SearchResultListener. The host fetches data and pushes it in through showListView, while this
 * fragment asks the host for the first page on init, retry and refresh, and for later pages
 * through loadMore. showListView picks a layout by tab type, appends the matching list to the
 * adapter at the current offset and advances the offset by the number of items received; for the
 * all tab it shows the whole response instead. A page exposure report with page id 7 is sent on
 * the first result display and again on resume once results have been shown.
 */
package com.tencent.txentertainment.searchpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.log.LogUtil;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.ReportEvents.FilmReport;
import com.tencent.txentertainment.apputils.reportutil.ReportManager;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.SearchHouseInfoBean;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;
import com.tencent.txentertainment.searchpage.searchnew.SearchResultAdapter;
import com.tencent.txentertainment.searchpage.searchnew.SearchResultHeaderView;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.ListenedRecyclerView;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 搜索结果页 - 搜索
 */
public class SearchResultFragment extends PtrListFragment<FilmInfoBean> {
    private static final String TAG = SearchResultFragment.class.getSimpleName();
    private SearchResultAdapter mSearchResultAdapter;
    /**
     * Static, so all instances share it and the last newInstance(int) call sets it for every one
     * of them.
     */
    private static int mFromType;//来源
    /**
     * Set in onAttach only when the host context implements SearchResultListener, and cleared in
     * onDetach; the host supplies data, the search text and the empty view.
     */
    private SearchResultListener mListener;
    private int resultContentType;//显示列表的 来源类型
    /**
     * Whether results have been shown at least once; it limits the report in showListView to the
     * first display and gates the one in onResume.
     */
    private boolean isShowResult;

    public static int FROM_SEARCH_PAGE = 1;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    public static SearchResultFragment newInstance(int fromType) {
        mFromType = fromType;
        return new SearchResultFragment();
    }


    /**
     * The adapter receives the current offset before onDataLoad advances it by the number of
     * results received, which is 0 for a null or empty list.
     */
    private void showOnlyActorList(ArrayList<SearchItemBean> results, int resultContentType, String searchText) {
        mSearchResultAdapter.appendActorResults(results, resultContentType, searchText, getOffset());
        onDataLoad(null == results || results.isEmpty() ? 0 : results.size());
    }

    private void showOnlyTagList(ArrayList<SearchItemBean> results, int resultContentType, String searchText) {
        mSearchResultAdapter.appendTagResults(results, resultContentType, searchText, getOffset());
        onDataLoad(null == results || results.isEmpty() ? 0 : results.size());
    }

    /**
     * Same paging as the other single-type lists: at offset 10 with 10 dramas received, the
     * adapter gets offset 10 and the offset becomes 20.
     */
    private void showOnlyYszList(ArrayList<YszInfoBean> results, int resultContentType, String searchText) {
        mSearchResultAdapter.appendDramaResults(results, resultContentType, searchText, getOffset());
        onDataLoad(null == results || results.isEmpty() ? 0 : results.size());
    }

    private void showOnlyEverythingHouse(ArrayList<SearchHouseInfoBean> results, int resultContentType, String searchText) {
        mSearchResultAdapter.appendHouseResults(results, resultContentType, searchText, getOffset());
        onDataLoad(null == results || results.isEmpty() ? 0 : results.size());
    }

    private void showOnlyNews(ArrayList<NewsInfoBean> results, int resultContentType, String searchText) {
        mSearchResultAdapter.appendNewsResults(results, resultContentType, searchText, getOffset());
        onDataLoad(null == results || results.isEmpty() ? 0 : results.size());

    }

    private void showAlldata(SearchResultResponse resp, int resultContentType, String searchText) {
        // Hands the whole response to the adapter; the offset is not advanced here, and the all
        // tab has load-more turned off.
        mSearchResultAdapter.setSearchResult(resp, resultContentType, searchText, getOffset());
        ArrayList<YszInfoBean> resultYszList = resp.ysz_info_vec;
    }

    /**
     * 结果列表展示分发:实际决定使用何种结果展示模板
     * 展示搜索根据不同的tab展示不同的搜索结果列表模板
     *
     * @param resp        sdk返回的搜索结果
     * @param tabType     全部tab则传 0，其他则 传显示tab的类型
     * @param searchText  搜索文本
     */
    public void showListView(SearchResultResponse resp, int tabType, String searchText) {

        // Only the first call on this instance sends the exposure report; later displays are
        // reported from onResume.
        if (!isShowResult) {
            Properties properties = new Properties();
            properties.put("page_id", 7);
            StatisticsReporter.report("expose_page", properties);
            isShowResult = true;
        }

        // A null response shows the empty view and leaves the current items in place.
        if (null == resp) {
            showEmptyView();
            return;
        }
        if (null != mSearchResultAdapter) {
            // Offset 0 means a fresh search or a refresh, so old items are cleared before the new
            // page is added.
            if (getOffset() == 0) {
                mSearchResultAdapter.clearItems();
            }
            setEnableLoadMore(true);
            setEnableRefresh(true);
            // Tab types 2, 5, 6, 8 and 9 each show one list of the response and fall back to the
            // empty view when that list is null; any other value, such as 0 for the all tab, takes
            // the default branch.
            switch (tabType) {
                case 2: {
                    if (resp.ysz_info_vec == null) {
                        showEmptyView();
                    } else {
                        showOnlyYszList(resp.ysz_info_vec, tabType, searchText);
                    }

                }
                break;
                case 5: {
                    if (resp.item_person_vec == null) {
                        showEmptyView();

                    } else {
                        showOnlyActorList(resp.item_person_vec, tabType, searchText);
                    }

                }
                break;
                case 6: {
                    if (resp.item_tag_vec == null) {
                        showEmptyView();
                    } else {
                        showOnlyTagList(resp.item_tag_vec, tabType, searchText);
                    }

                }
                break;
                case 8: {
                    if (resp.item_house_vec == null) {
                        showEmptyView();
                    } else {
                        showOnlyEverythingHouse(resp.item_house_vec, tabType, searchText);
                    }

                }
                break;
                case 9: {
                    if (resp.item_news_vec == null) {
                        showEmptyView();
                    } else {
                        showOnlyNews(resp.item_news_vec, tabType, searchText);
                    }

                }
                break;
                //全部tab
                default: {
                    setEnableLoadMore(false);
                    setEnableRefresh(false);
                    showAlldata(resp, tabType, searchText);

                }
                break;
            }
        } else {
            LogUtil.warn(TAG, "showListView|adapter is null|");
        }

    }


    public void clearListData() {
        // Resetting both the total and the offset to 0 makes the next loadMore go through
        // refreshNewData instead of loadMoreData.
        if (mSearchResultAdapter != null) {
            mSearchResultAdapter.clearItems();
            mSearchResultAdapter.notifyDataSetChanged();
            setTotalCnt(0);
            setOffset(0);
        } else {
            LogUtil.warn(TAG, "clearListData|adapter is null|");
        }
    }


    public void showExceptionView() {
        if (mSearchResultAdapter != null) {
            // The current items are dropped before the error state is shown.
            clearListData();
        } else {
            LogUtil.warn(TAG, "showExceptionView|adapter is null|");
        }
        onLoadCompleted(true);
    }


    public void showEmptyView() {
        // The total is zeroed and loading ended here, while the host decides how the empty state
        // is displayed; this needs mListener to be attached.
        setTotalCnt(0);
        onLoadCompleted(false);
        mListener.showEmptyView();
    }

    /**
     * 记录加载数据
     *
     * @param loadCount 加载的数量
     */
    private void onDataLoad(int loadCount) {
        // E.g. offset 20 plus 10 items received gives 30, the offset of the next loadMore request.
        addOffset(loadCount);
        onLoadCompleted(false);
    }


    @Override
    public void onRetryBtnClick(View view) {
        mListener.refreshNewData();
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {
    }


    @Override
    protected void onInitView() {
        // Resets paging before asking the host for the first page.
        setTotalCnt(0);
        setOffset(0);
        mListener.refreshNewData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reports page 7 only when SearchActivity marks the result fragment as shown and this
        // instance has already displayed results.
        if (SearchActivity.isShowResultFragment && isShowResult) {
            Properties properties = new Properties();
            properties.put("page_id", 7);
            StatisticsReporter.report("expose_page", properties);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that doesn't implement the interface leaves mListener null.
        if (context instanceof SearchResultListener) {
            mListener = (SearchResultListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void loadMore() {
        if (null != mListener) {
            // At offset 0 the whole search is redone; otherwise the host loads the next 10 items
            // from the current offset.
            if (getOffset() == 0) {
                mListener.refreshNewData();
            } else {
                mListener.loadMoreData(getOffset(), 10);
            }
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList<ItemClickListener> listener) {
        // The header view is built with the host's current search text, so the listener must
        // already be attached when the list view is created.
        mSearchResultAdapter = new SearchResultAdapter(
                context, listener,new SearchResultHeaderView(mContext,mListener.getSearchText()));
        return mSearchResultAdapter;
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        LinearDividerDecoration decoration = new LinearDividerDecoration(
                LinearLayoutManager.VERTICAL, 0, 15, 0, 14.46f
        );
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        itemDecorations.add(decoration);
        return itemDecorations;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        ArrayList<ItemClickListener> listeners =
                new ArrayList<ItemClickListener>() {{
                    add(new ItemClickListener<FilmInfoBean>() {
                        @Override
                        public void onItemClick(View view, FilmInfoBean item, int position) {
                            // Clicks are ignored while the list isn't idle or the item is null.
                            // Otherwise SearchActivity.setReportItemClicked is called, the click
                            // is reported, the detail page opens with the small cover, and a view
                            // is reported for the movie id.
                            if (((ListenedRecyclerView) mRecyclerView).isStateIdle && item != null) {
                                SearchActivity.setReportItemClicked();
                                FilmReport.reportClickFilmTiaomu(item, 7, 7, 2, "搜索结果页" );
                                ReportHelper.openDetailWithTransition(getActivity(), view, PhotosUrlUtils.appendSizeSuffix(item.cover_url, PhotosUrlUtils.Size.SMALL), item.style, item.movie_id, item.movie_title);
                                ReportManager.getInstance().reportView(item.movie_id);
                            }
                        }
                    });
                }};
        return listeners;
    }

    @Override
    protected boolean canRefresh() {
        // Without a host the parent's rule alone decides; with one, both the host and the parent
        // must allow a refresh.
        if (null == mListener) return super.canRefresh();
        return mListener.canRefresh() && super.canRefresh();
    }

    @Override
    protected String getPageName() {
        return "expose_page_7";
    }

    /**
     * 通知页面是否需要刷新新数据
     */
    public interface SearchResultListener {

        /**
         * Used for the first page: on init, on retry, and when loadMore finds the offset at 0.
         */
        void refreshNewData();

        /**
         * Called by loadMore with the current offset and a limit of 10.
         */
        void loadMoreData(int offset, int limit);

        String getSearchText();

        void showEmptyView();

        /**
         * Combined with the fragment's own refresh rule in canRefresh.
         */
        boolean canRefresh();
    }
}
