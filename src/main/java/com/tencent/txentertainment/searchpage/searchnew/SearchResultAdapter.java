/*
 * Feeds a RecyclerView search results screen built on LoadMoreAdapter, with an optional header row
 * at position 0 and typed result rows below it. Each append method adds a page of one result kind
 * to its own list and to the inherited items list and stores the searchType and keyword. On the
 * first page (offset 0) it also turns on the header and titles it. setSearchResult instead fills
 * the header view's five sub-lists from a combined response and wires their click ids. Counting,
 * view typing and binding all branch on the stored searchType, shifting positions by one while the
 * header is shown.
 */
package com.tencent.txentertainment.searchpage.searchnew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.SearchHouseInfoBean;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;
import com.tencent.txentertainment.searchpage.SearchMoreActivity;
import com.tencent.txentertainment.searchpage.searchnew.holder.SearchHouseItemViewHolder;
import com.tencent.txentertainment.searchpage.searchnew.holder.SearchNewsItemViewHolder;
import com.tencent.txentertainment.searchpage.searchnew.holder.SearchResultHeaderViewHolder;
import com.tencent.txentertainment.searchpage.searchnew.holder.SearchTiaoMuItemViewHolder;
import com.tencent.txentertainment.widgetview.SearchHouseItemList;
import com.tencent.txentertainment.widgetview.SearchNewsItemList;
import com.tencent.txentertainment.widgetview.SearchTiaoMuItemList;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

/**
 * 搜索结果页的adapter。包括了一个综合子页的数据处理和item的创建．和后续的其它类型结果页的数据处理和显示．
 */

public class SearchResultAdapter extends LoadMoreAdapter{

    /**
     * One list per result kind. searchType decides which of them getItemCount and onBindViewHolder
     * read, while every appended bean also goes into the inherited items list that getItemViewType
     * measures.
     */
    public ArrayList<YszInfoBean> ysz_info_vec;
    public ArrayList<SearchItemBean> item_tag_vec;
    public ArrayList<SearchItemBean> item_person_vec;
    public ArrayList<SearchHouseInfoBean> item_house_vec;
    public ArrayList<NewsInfoBean> item_news_vec;
    /**
     * Single shared header view shown as row 0; the holder factory wraps this same instance in a
     * HeaderViewHolder.
     */
    private SearchResultHeaderView headerView;
    private String headerTitle;
    private int searchType;
    private String keyword;
    /**
     * Set by showHeader and cleared only by clearItems. While it is true, each adapter position is
     * one more than the index into the result lists.
     */
    private boolean headerShown;
    /**
     * Combined response last passed to setSearchResult. It feeds only the header's sub-lists, not
     * the per-type lists the rows are bound from.
     */
    public SearchResultResponse mSearchResultResponse;


    public SearchResultAdapter(Context context,
                               ArrayList list,
                               SearchResultHeaderView headerView) {
        super(context, list);
        ysz_info_vec = new ArrayList<>();
        item_tag_vec = new ArrayList<>();
        item_person_vec = new ArrayList<>();
        item_house_vec = new ArrayList<>();
        item_news_vec = new ArrayList<>();
        this.headerView = headerView;
        // Starts with every header sub-list hidden, so none shows until setSearchResult fills
        // them.
        this.headerView.hideAllLists();
    }

    public void appendActorResults(
            ArrayList<SearchItemBean> mArrayList,
            int searchType,
            String keyword,
            int offset) {
        // A page is appended to both lists in the same call, which keeps the per-type list and
        // items the same length when only one kind is loaded.
        item_person_vec.addAll(mArrayList);
        items.addAll(mArrayList);
        this.searchType = searchType;
        this.keyword = keyword;

        // Offset 0 marks the first page of a query: only then is the header turned on and its
        // single-list title set. Later pages only append and keep the earlier title.
        if (offset == 0 ) {
            showHeader();
            //设置副列表的标题
            headerTitle = "影人";
            headerView.setSingleListHeaderTitle(headerTitle);
        }
        notifyDataSetChanged();
    }

    public void appendTagResults(
            ArrayList<SearchItemBean> list,
            int searchType,
            String keyword,
            int offset) {
        item_tag_vec.addAll(list);
        items.addAll(list);
        this.searchType = searchType;
        this.keyword = keyword;

        if (offset == 0 ) {
            showHeader();
            //设置副列表的标题
            headerTitle = "标签";
            headerView.setSingleListHeaderTitle(headerTitle);
        }
        notifyDataSetChanged();
    }

    /**
     * Drama rows land in ysz_info_vec. getItemCount also falls back to this list for any
     * searchType without its own case, such as 2 or 99.
     */
    public void appendDramaResults(
            ArrayList<YszInfoBean> list,
            int searchType,
            String keyword,
            int offset) {
        ysz_info_vec.addAll(list);
        items.addAll(list);
        this.searchType = searchType;
        this.keyword = keyword;

        if (offset == 0 ) {
            showHeader();
            //设置副列表的标题
            headerTitle = "影视剧";
            headerView.setSingleListHeaderTitle(headerTitle);
        }
        notifyDataSetChanged();
    }

    public void appendHouseResults(
            ArrayList<SearchHouseInfoBean> list,
            int searchType,
            String keyword,
            int offset) {
        item_house_vec.addAll(list);
        items.addAll(list);
        this.searchType = searchType;
        this.keyword = keyword;

        if (offset == 0 ) {
            showHeader();
            //设置副列表的标题
            headerTitle = "万事屋";
            headerView.setSingleListHeaderTitle(headerTitle);
        }
        notifyDataSetChanged();
    }

    public void appendNewsResults(
            ArrayList<NewsInfoBean> list,
            int searchType,
            String keyword,
            int offset) {

        item_news_vec.addAll(list);
        items.addAll(list);
        this.searchType = searchType;
        this.keyword = keyword;

        if (offset == 0 ) {
            showHeader();
            //设置副列表的标题
            headerTitle = "资讯";
            headerView.setSingleListHeaderTitle(headerTitle);
        }
        notifyDataSetChanged();
    }

    private boolean isHeaderShown() {
        return headerShown;
    }

    /**
     * 综合结果集的显示接口
     */
    public void setSearchResult(
            SearchResultResponse result,
            int searchType,
            String keyword,
            int offset) {

        this.searchType = searchType;
        this.keyword = keyword;
        this.mSearchResultResponse = result;

        // The listener and all five sub-lists are set up only for offset 0. Any other offset just
        // stores the type, keyword and response before refreshing.
        if (offset == 0 ) {
            showHeader();
            //副列表的更多
            headerView
                    .setOnHeaderFooterItemClickListener(
                            new SearchResultHeaderView.
                                    OnHeaderFooterItemClickListener() {

                                @Override
                                public void onItemClick(int id) {

                                    // Each id is the one handed to a sub-list below: 4001 actors,
                                    // 4002 tags, 4005 dramas, 4004 houses, 4003 news. Each case
                                    // reports the click with its own code and opens
                                    // SearchMoreActivity with a title, the keyword and two further
                                    // numbers. Any other id does nothing.
                                    switch (id) {

                                        case 4001:
                                            // keyword is read from the adapter field at click
                                            // time, not captured when the listener is built, so a
                                            // later append with a new keyword changes what this
                                            // listener reports and opens.
                                            ReportHelper.reportSearchClickAll(SearchResultAdapter.this.keyword,
                                                    15);
                                            SearchMoreActivity.actionStart(
                                                    context,
                                                    "相关影人",
                                                    SearchResultAdapter.this.keyword,
                                                    5,
                                                    1002);
                                            break;
                                        case 4002:
                                            ReportHelper.reportSearchClickAll(SearchResultAdapter.this.keyword,
                                                    16);
                                            SearchMoreActivity.actionStart(
                                                    context,
                                                    "相关标签",
                                                    SearchResultAdapter.this.keyword,
                                                    6,
                                                    1003);
                                            break;
                                        case 4005:
                                            ReportHelper.reportSearchClickAll(SearchResultAdapter.this.keyword,
                                                    17);
                                            SearchMoreActivity.actionStart(
                                                    context,
                                                    "影视剧",
                                                    SearchResultAdapter.this.keyword,
                                                    2,
                                                    1004);
                                            break;


                                        case 4004:
                                            ReportHelper.reportSearchClickAll(SearchResultAdapter.this.keyword,
                                                    19);
                                            SearchMoreActivity.actionStart(
                                                    context,
                                                    "万事屋",
                                                    SearchResultAdapter.this.keyword,
                                                    8,
                                                    1007);
                                            break;
                                        case 4003:
                                            ReportHelper.reportSearchClickAll(SearchResultAdapter.this.keyword,
                                                    18);
                                            SearchMoreActivity.actionStart(
                                                    context,
                                                    "资讯",
                                                    SearchResultAdapter.this.keyword,
                                                    9,
                                                    1006);
                                            break;
                                        default:
                                            break;
                                    }
                                }

                            });

            // Hides every sub-list first, so each set call below starts from the hidden state,
            // even when the constructor's hide has already run.
            headerView.hideAllLists();

            //影视剧列表
            headerView.setYszListOutsideInfo(
                    mSearchResultResponse.ysz_info_vec,
                    mSearchResultResponse.ysz_size,
                    4005,
                    keyword);

            //万事屋列表
            headerView.setHouseListOutsideInfo(
                    mSearchResultResponse.item_house_vec,
                    mSearchResultResponse.house_size,
                    4004,
                    keyword);

            //　资讯列表
            headerView.setNewsListOutsideInfo(
                    mSearchResultResponse.item_news_vec,
                    mSearchResultResponse.news_size,
                    4003,
                    keyword);

            //影人列表
            headerView.setActorListOutsideInfo(mSearchResultResponse.item_person_vec,
                    mSearchResultResponse.person_size,
                    4001,
                    keyword);

            //标签列表
            headerView.setTagListOutsideInfo(mSearchResultResponse.item_tag_vec,
                    mSearchResultResponse.tag_size,
                    4002,
                    keyword);
        }
        notifyDataSetChanged();
    }

    public void showHeader() {
        headerShown = true;
    }

    @Override
    public int getItemViewType(int position) {

        // -1 marks the header row, and -2 is returned for positions past the data rows.
        int view_type = -1;
        //Header
        if (isHeaderShown() && position == 0) {
            return view_type;
        }

        // With the header on, data rows sit at 1..items.size(), so only a position above
        // items.size() is past them; without it, rows are 0..items.size()-1. Example: 3 items with
        // the header shown give the header at 0, rows at 1 to 3 and -2 at 4.
        if (isHeaderShown()) {
            if (position > items.size()) {
                return -2;
            }
        } else if (position >= items.size()) {
            return -2;
        }

        // 按搜索类型选择条目的视图类型
        switch (searchType) {

            case 6: {
                view_type = 3002;
                break;
            }

            case 5: {
                view_type = 3001;
                break;
            }

            case 8: {
                view_type = 3004;
                break;
            }

            case 2: {
                view_type = 3003;
                break;
            }

            case 99: {
                view_type = 3003;
                break;
            }

            case 9: {
                view_type = 3005;
                break;
            }

            default:break;
        }
        return view_type;
    }

    @Override
    public int getItemCount() {
        int count = 0;

        switch (searchType) {

            case 6: {
                count = item_tag_vec.size();
                break;
            }

            case 5: {
                count = item_person_vec.size();
                break;
            }

            case 8: {
                count = item_house_vec.size();
                break;
            }

            case 9: {
                count = item_news_vec.size();
                break;
            }

            // Types 2, 99 and any other value without its own case count ysz_info_vec.
            default: {
                count = ysz_info_vec.size();
                break;
            }
        }

        // With no rows for the current type, the footer is not counted, so an empty result shows
        // at most the header. Example: 4 person rows with showFooter and the header on give 4 + 1
        // + 1 = 6.
        if (count > 0) {
            if (showFooter) {
                count++;
            }
        } else {
            count = 0;
        }
        if (isHeaderShown()) {
            count++;
        }
        LogUtil.debug("search", "getItemCount|count: " + count);
        return count;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(
            ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // When headerShown is false, this case falls through into 3001/3002 and builds a
            // list-item holder rather than the header holder.
            case -1:
                if (headerShown) {
                    holder = new HeaderViewHolder(headerView);
                    break;
                }
            case 3001:
            case 3002:
                holder=new SearchResultHeaderViewHolder(
                        new SearchResultHeaderViewListItem(context));
                break;

            case 3003:
                holder = new SearchTiaoMuItemViewHolder(
                        new SearchTiaoMuItemList(context));
                break;

            case 3005:
                holder = new SearchNewsItemViewHolder(
                        new SearchNewsItemList(context));
                break;

            case 3004:
                holder = new SearchHouseItemViewHolder(
                        new SearchHouseItemList(context));
                break;

            // Any other view type, including -2, gets a drama row holder.
            default:
                holder = new SearchTiaoMuItemViewHolder(new SearchTiaoMuItemList(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first. After it, only holders of the four row types are touched;
        // the header row returns at once.
        super.onBindViewHolder(holder, position);
        int pos = position;

        /** 占头部查询综合结果的位置 */
        if (isHeaderShown() && position == 0) {
            return;
        }
        if (isHeaderShown()) {
            // Turns the adapter position into a list index, so with the header at row 0, row 1
            // binds element 0.
            pos = position - 1;
        }

        if (holder instanceof SearchTiaoMuItemViewHolder) {
            SearchTiaoMuItemViewHolder item = (SearchTiaoMuItemViewHolder) holder;
            //设置这个item所在的page
            if (item.mSearchTiaoMuItemList != null) {
                // pageId 7 is set on the row view before the bind, so the view carries it together
                // with the data.
                item.mSearchTiaoMuItemList.pageId = 7;
                SearchItemBinder.bindTiaoMuItem(
                        keyword,
                        searchType,
                        ysz_info_vec,
                        pos,
                        item.mSearchTiaoMuItemList);
            }
        } else if (holder instanceof SearchResultHeaderViewHolder) {
            SearchResultHeaderViewHolder item = (SearchResultHeaderViewHolder) holder;
            if (item.mSearchResultHeaderViewListItem != null) {
                // Only types 5 and 6 bind here, reading the person and tag lists. Any other type
                // leaves this holder's view unbound and showing its previous content.
                switch (searchType) {
                    case 5: {
                        SearchItemBinder.bindSearchItem(keyword,
                                searchType,
                                item_person_vec,
                                pos,
                                item.mSearchResultHeaderViewListItem);
                        break;
                    }

                    case 6 : {
                        SearchItemBinder.bindSearchItem(keyword,
                                searchType,
                                item_tag_vec,
                                pos,
                                item.mSearchResultHeaderViewListItem);
                        break;
                    }

                    default:break;
                }
            }
        } else if (holder instanceof SearchHouseItemViewHolder) {
            SearchHouseItemViewHolder item = (SearchHouseItemViewHolder) holder;
            item.mSearchHouseItemList.pageId = 7;
            // House and news rows read their own lists with the shifted index, which must be below
            // that list's size for the binder's get to succeed.
            SearchItemBinder.bindHouseItem(
                    keyword,
                    searchType,
                    item_house_vec,
                    pos,
                    item.mSearchHouseItemList);
        } else if (holder instanceof SearchNewsItemViewHolder) {
            SearchNewsItemViewHolder item = (SearchNewsItemViewHolder) holder;
            item.mSearchNewsItemList.pageId = 7;
            SearchItemBinder.bindNewsItem(
                    keyword,
                    searchType,
                    item_news_vec,
                    pos,
                    item.mSearchNewsItemList);
        }
    }

    @Override
    public void clearItems() {
        // Empties every per-type list and the inherited items list together, keeping them in step.
        // It also turns the header off until the next first-page append or setSearchResult.
        ysz_info_vec.clear();
        item_tag_vec.clear();
        item_person_vec.clear();
        item_house_vec.clear();
        item_news_vec.clear();
        items.clear();
        headerShown = false;
        notifyDataSetChanged();
    }

    /**
     * Plain holder for the shared header view; it adds no fields or binding of its own.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
