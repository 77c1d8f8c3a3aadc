/*
 * Binds a paged list of search results in which every row uses the same kind of holder, chosen by
 * the itemType given at construction. onCreateItemViewHolder picks the holder from itemType.
 * onBindItem checks the position and hands the row to the matching bind method, which copies the
 * search word and type onto the item bean and sets dividers and click listeners. Click and
 * exposure reports use itemType to pick their codes, and rows of types 1002 and 1003 are reported
 * each time they attach to the window.
 */
package com.tencent.txentertainment.searchpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.YszMsgEvent;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.searchpage.searchnew.SearchItemBinder;
import com.tencent.txentertainment.searchpage.searchnew.holder.SearchHouseItemViewHolder;
import com.tencent.txentertainment.searchpage.searchnew.holder.SearchNewsItemViewHolder;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.SearchResultViewHolder;
import com.tencent.txentertainment.viewholder.TopicViewHolder;
import com.tencent.txentertainment.listitem.MovieListItemHolder;
import com.tencent.txentertainment.widgetview.SearchHouseItemList;
import com.tencent.txentertainment.widgetview.SearchNewsItemList;
import com.tencent.utils.CollectionUtils;
import com.tencent.view.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends PageListAdapter {

    private BaseFragment fragment;
    private int searchType;
    private String searchWord;
    /**
     * Fixed at construction and used for every row, both to pick the holder class and to pick
     * report codes.
     */
    private int itemType;
    /**
     * Names shown in the added state in topic rows; setSelectedNames replaces the list and rebinds
     * every row so the buttons update.
     */
    private ArrayList<String> selectedNames;
    private FromTypeBean fromType;

    public void setSelectedNames(ArrayList<String> selectedNames) {
        this.selectedNames = selectedNames;
        notifyDataSetChanged();
    }

    public SearchResultAdapter(Context context, int itemRes, int _itemType, FromTypeBean fromType, String searchWord,
            int searchType) {
        super(context, itemRes);
        itemType = _itemType;
        this.fromType = fromType;
        this.searchWord = searchWord;
        this.searchType = searchType;
    }

    @Override public boolean isSpecialPosition(int position) {
        return false;
    }

    @Override protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The holder is chosen by itemType, not viewType, so all rows of one adapter share a
        // holder class. Types 1002 and 1003 share SearchResultViewHolder, and unlisted types,
        // including 0, 2, 1004 and 1005, use MovieListItemHolder.
        switch (itemType) {
            case 1001:
                holder =
                        new TopicViewHolder(inflater.inflate(TopicViewHolder.getLayoutRes(), parent, false));
                break;
            case 1002:
            case 1003:
                holder =
                        new SearchResultViewHolder(
                                inflater.inflate(SearchResultViewHolder.getLayoutRes(), parent, false));
                break;
            case 1006:
                holder = new SearchNewsItemViewHolder(new SearchNewsItemList(context));
                break;

            case 1007:
                holder = new SearchHouseItemViewHolder(new SearchHouseItemList(context));
                break;
            default:
                holder = new MovieListItemHolder(inflater.inflate(MovieListItemHolder.getLayoutRes(), parent, false));
                break;
        }
        return holder;
    }

    @Override protected void onBindItem(RecyclerView.ViewHolder holder, int position,
            ArrayList payloads) {
        // Rows are bound only for a non-empty list and an in-range position; otherwise the holder
        // is left showing whatever it showed before.
        if (!items.isEmpty() && !CollectionUtils.isIndexOutOfBounds(position, items)) {
            switch (itemType) {
                case 1001:
                    bindSearchItemWithSelection(position, (TopicViewHolder) holder);
                    break;
                case 1002:
                case 1003:
                    bindSearchItem(itemType, position, (SearchResultViewHolder) holder);
                    break;
                case 1006: {
                    SearchNewsItemViewHolder newsItemViewHolder = (SearchNewsItemViewHolder) holder;
                    // News and house rows both set pageId 34 on their list view before
                    // SearchItemBinder binds them, matching the page id 34 this adapter uses in
                    // its reports.
                    newsItemViewHolder.mSearchNewsItemList.pageId= 34;
                    SearchItemBinder.bindNewsItem(searchWord, searchType, items, position,
                            newsItemViewHolder.mSearchNewsItemList);
                }
                break;
                case 1007: {
                    SearchHouseItemViewHolder houseItemViewHolder = (SearchHouseItemViewHolder) holder;
                    houseItemViewHolder.mSearchHouseItemList.pageId=34;
                    SearchItemBinder.bindHouseItem(searchWord, searchType, items, position,
                            houseItemViewHolder.mSearchHouseItemList);
                }
                break;

                default:
                    bindYszItem(position, payloads, (MovieListItemHolder) holder);
                    break;
            }
        }
    }

    private void bindYszItem(int position, ArrayList payloads, MovieListItemHolder holder) {
        // Rows that are null or not a YszInfoBean are left unbound.
        if (items.get(position) != null && items.get(position) instanceof YszInfoBean) {
            // The divider is hidden only under the last row: with 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            if (position == items.size() - 1) {
                holder.tvDivider.setVisibility(View.GONE);
            } else {
                holder.tvDivider.setVisibility(View.VISIBLE);
            }
            final YszInfoBean bean = (YszInfoBean) items.get(position);
            // The search word and type are written onto the item bean before bindItem, so the
            // holder and later click reports read this adapter's values.
            bean.searchTxt = searchWord;
            bean.searchType = searchType;
            holder.bindItem(position, bean);

            // Only type 1005 shows the description and makes a click on it post a YszMsgEvent with
            // the movie title and id on the default EventBus.
            if (itemType == 1005) {
                holder.mTvDesc.setVisibility(View.VISIBLE);
                holder.mTvDesc.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        YszMsgEvent msgEvent = new YszMsgEvent();
                        msgEvent.name = bean.basic_info.movie_title;
                        msgEvent.id = bean.basic_info.movie_id;
                        org.greenrobot.eventbus.EventBus.getDefault().post(msgEvent);
                    }
                });
            }
            // A main click goes to reportYszInfo, which reports nothing for types it has no case
            // for.
            holder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override public void onViewClick() {
                    reportYszInfo(bean);
                }
            });
        }
    }

    private void bindSearchItem(final int itemType, int position, SearchResultViewHolder holder) {
        if (items.get(position) != null && items.get(position) instanceof SearchItemBean) {
            if (position == items.size() - 1) {
                holder.mDiver.setVisibility(View.GONE);
            } else {
                holder.mDiver.setVisibility(View.VISIBLE);
            }
            holder.setItemType(itemType);
            final SearchItemBean bean = (SearchItemBean) items.get(position);
            bean.searchTxt = searchWord;
            holder.bindItem(position, bean);
            holder.setOnItemClickListener(new ClickableViewHolder.OnItemClickListener() {
                @Override public void onItemClick(int position, View view, Object data) {
                    int fromType = 0;
                    // Maps the row type to the from-type passed to SearchMoreActivity: 1002 gives
                    // 3, 1003 gives 4, and anything else gives 0. The last argument is always 2.
                    if (itemType == 1002) {
                        fromType = 3;
                    } else if (itemType == 1003) {
                        fromType = 4;
                    }
                    SearchMoreActivity.actionStart(context, bean.name, bean.item_id, fromType,
                            2);
                }
            });
            holder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override public void onViewClick() {
                    // Reads the adapter's field rather than the method parameter, which onBindItem
                    // sets to the same value; 1002 reports code 15 and 1003 code 16, both on page
                    // 34.
                    switch (SearchResultAdapter.this.itemType) {
                        case 1002:
                            ReportHelper.reportSearchClickCollection(String.valueOf(34), searchWord,
                                    15, bean.name);
                            break;
                        case 1003:
                            ReportHelper.reportSearchClickCollection(String.valueOf(34), searchWord,
                                    16, bean.name);
                            break;
                    }
                }
            });
        }
    }

    private void bindSearchItemWithSelection(int position, final TopicViewHolder holder) {
        if (items.get(position) != null && items.get(position) instanceof SearchItemBean) {
            if (position == items.size() - 1) {
                holder.mDiver.setVisibility(View.GONE);
            } else {
                holder.mDiver.setVisibility(View.VISIBLE);
            }
            final SearchItemBean bean = (SearchItemBean) items.get(position);
            // A row shows the added button when its name is in selectedNames; a null list or a
            // null bean shows the add button.
            if (bean != null && selectedNames != null && selectedNames.contains(bean.name)) {
                holder.showAddedButton();
            } else {
                holder.showAddButton();
            }
            holder.bindItem(position, bean);
            holder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {

                @Override public void onViewClick() {

                }
            });
        }
    }

    @Override public int getItemViewType(int position) {
        // Positions that isOutOfRange flags get view type -2, and every item row gets 0.
        return isOutOfRange(position) ? -2 : 0;
    }

    private void reportYszInfo(YszInfoBean bean) {
        // Types 2 and 1004 build a fresh from-type bean with from type 2 on each click. Type 0
        // instead reports with the fromType given to the constructor, and other types report
        // nothing.
        FromTypeBean searchFromType = new FromTypeBean();
        searchFromType.setFromType(2);

        switch (itemType) {
            case 0:
                ReportEvents.FilmReport.reportClickYszTiaomu(bean.basic_info, fromType);
                break;
            case 2:
                // Type 2 reports page and from id 35 plus a collection-from event with the movie
                // id and title; type 1004 below uses 34 and a collection click with code 17.
                searchFromType.setPageId(String.valueOf(35));
                searchFromType.setFromId(String.valueOf(35));
                searchFromType.setFromName("搜索三级页面");
                ReportEvents.FilmReport.reportClickYszTiaomu(bean.basic_info, searchFromType);
                ReportHelper.reportSearchClickCollectionFrom(searchWord, bean.basic_info.movie_id,
                        bean.basic_info.movie_title);
                break;
            case 1004:
                searchFromType.setPageId(String.valueOf(34));
                searchFromType.setFromId(String.valueOf(34));
                searchFromType.setFromName("搜索二级页面");
                ReportEvents.FilmReport.reportClickYszTiaomu(bean.basic_info, searchFromType);
                ReportHelper.reportSearchClickCollection(String.valueOf(34), searchWord,
                        17, bean.basic_info.movie_title);
                break;
        }

    }

    @Override public void setItems(ArrayList items) {
        super.setItems(items);
        // Every row is refreshed after the base class stores the new list.
        notifyDataSetChanged();
    }

    @Override public void appendItems(List items) {
        super.appendItems(items);
    }

    @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Exposure reporting runs on every attach, so a row scrolled out and back in is reported
        // again.
        reportAttachedItem(holder);
    }

    protected void reportAttachedItem(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 for a holder not yet placed, so the bounds and null checks
        // return early before items.get is used.
        if (CollectionUtils.isIndexOutOfBounds(position, items) || items.get(position) == null) {
            return;
        }
        Object viewData = items.get(position);
        switch (itemType) {
            case 1002:
            case 1003:
                if (holder instanceof SearchResultViewHolder) {
                    reportItemExposure(holder);
                }
                break;

        }
    }

    private void reportItemExposure(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Only SearchItemBean rows are reported, with the same codes as clicks: 15 for 1002 and 16
        // for 1003, on page 34.
        if (items.get(position) instanceof SearchItemBean) {
            switch (itemType) {
                case 1002:
                    ReportHelper.reportSearchExposeCollection(34, searchWord,
                            15);
                    break;
                case 1003:
                    ReportHelper.reportSearchExposeCollection(34, searchWord,
                            16);
                    break;
            }
        }
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
