/*
 * Binds one row of a search result list to its row view. Each of the four static methods takes the
 * full result list and a row index. It hides the row's divider on the last row and shows it on
 * every other row, then hands the bean to the view. Three of the methods first write the search
 * text and type onto the bean itself; bindSearchItem passes them to the view alongside the bean
 * instead.
 */
package com.tencent.txentertainment.searchpage.searchnew;

import android.view.View;

import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.SearchHouseInfoBean;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.widgetview.SearchHouseItemList;
import com.tencent.txentertainment.widgetview.SearchNewsItemList;
import com.tencent.txentertainment.widgetview.SearchTiaoMuItemList;

import java.util.ArrayList;

public class SearchItemBinder {

    /**
     *　综合查询结果，条目内容的绑定
     * @param item viewHolder 里的 Item．
     * @param list 结果集
     * @param position item对应的序号
     */
    public static void bindTiaoMuItem(
            String searchTxt,
            int searchType,
            ArrayList<YszInfoBean> list,
            int position,
            SearchTiaoMuItemList item) {

        // position must lie in 0..size-1, because get is called before any size test. A null entry
        // leaves the view untouched, so a recycled view keeps whatever it showed before.
        if (list.get(position) != null) {
            if (list.size() > 0) {
                // Example: with 3 results, positions 0 and 1 show the divider and position 2 hides
                // it, so no divider line trails the last row.
                if (position == list.size() - 1) {
                    item.mDiver.setVisibility(View.GONE);
                } else {
                    item.mDiver.setVisibility(View.VISIBLE);
                }
            }
            YszInfoBean yszInfoBean = list.get(position);
            // The bean in the list is changed in place, so the search text and type stay on it
            // after this bind returns.
            yszInfoBean.searchTxt = searchTxt;
            yszInfoBean.searchType = searchType;
            item.setData(yszInfoBean);
        }
    }

    /**
     * 资讯搜索结果的绑定
     * @param position 第position条记录
     */
    public static void bindNewsItem(
            String searchTxt,
            int searchType,
            ArrayList<NewsInfoBean> list, int position,
            SearchNewsItemList item) {

        if (list.get(position) != null) {
            if (list.size() > 0) {
                if (position == list.size() - 1) {
                    item.mDiver.setVisibility(View.GONE);
                } else {
                    item.mDiver.setVisibility(View.VISIBLE);
                }
            }
            NewsInfoBean newBean = list.get(position);
            newBean.searchTxt = searchTxt;
            newBean.searchType = searchType;
            item.setData(newBean);

        }
    }

    /**
     * 万事屋搜索结果的绑定
     */
    public static void bindHouseItem(
            String searchTxt,
            int searchType,
            ArrayList<SearchHouseInfoBean> list, int position,
            SearchHouseItemList item) {

        if (list.get(position) != null) {
            if (list.size() > 0) {
                if (position == list.size() - 1) {
                    item.mDiver.setVisibility(View.GONE);
                } else {
                    item.mDiver.setVisibility(View.VISIBLE);
                }
            }
            SearchHouseInfoBean houseBean = list.get(position);
            houseBean.searchTxt = searchTxt;
            houseBean.searchType = searchType;
            item.setData(houseBean);
        }
    }

    /**
     *　综合查询结果，条目内容的绑定
     * @param item viewHolder 里的 Item．
     * @param list 结果集
     * @param position item对应的序号
     */
    public static void bindSearchItem(
            String searchTxt,
            int searchType,
            ArrayList<SearchItemBean> list,
            int position,
            SearchResultHeaderViewListItem item)
    {

        // The list is typed to SearchItemBean, so the instanceof test only rules out null. Unlike
        // the other binders, the text and type go to setItemInfo rather than onto the bean.
        if (list.get(position) != null && list.get(position) instanceof SearchItemBean) {
            if (list.size() > 0) {
                if (position == list.size() - 1) {
                    item.mDiver.setVisibility(View.GONE);
                } else {
                    item.mDiver.setVisibility(View.VISIBLE);
                }
            }
            item.setItemInfo(searchTxt, searchType, list.get(position));
        }
    }
}
