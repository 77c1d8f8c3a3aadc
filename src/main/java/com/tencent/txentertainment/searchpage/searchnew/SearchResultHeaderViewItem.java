/*
 * One search result section: a header title, a content column of up to three rows and a footer.
 * Each add...Items method clears the column and keeps the first three entries of the list. It
 * builds one row per entry with pageId 7, picks a divider style for each row and sends exposure
 * reports. Header text, footer text and footer visibility go through small delegating methods.
 * SearchResultHeaderView drives this class and decides the footer thresholds.
 */
package com.tencent.txentertainment.searchpage.searchnew;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.SearchHouseInfoBean;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.widgetview.SearchHouseItemList;
import com.tencent.txentertainment.widgetview.SearchNewsItemList;
import com.tencent.txentertainment.widgetview.SearchTiaoMuItemList;

import java.util.ArrayList;

public class SearchResultHeaderViewItem extends FrameLayout {

    private LinearLayout contentLayout;
    private SearchResultHeaderViewHeader header;
    private SearchResultHeaderViewFooter footer;
    private Context context;


    public SearchResultHeaderViewItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchResultHeaderViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Only the footer receives the listener; the header and the rows handle their own taps.
     */
    public void setOnHeaderFooterItemClickListener(int itemType, SearchResultHeaderView.OnHeaderFooterItemClickListener listener) {

        footer.setOnHeaderFooterItemClickListener(itemType, listener);

    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.header_search_result_item, null, false);
        contentLayout = (LinearLayout) view.findViewById(R.id.mLlContent);
        header = (SearchResultHeaderViewHeader) view.findViewById(R.id.mHeader);
        footer = (SearchResultHeaderViewFooter) view.findViewById(R.id.mFooter);
        addView(view);

    }

    /**
     * Expects a non-null list; SearchResultHeaderView checks for null before it calls this method.
     */
    public void addHouseItems(ArrayList<SearchHouseInfoBean> list, String keyWord,int totalNum) {
        if (list.isEmpty()) return;
        ArrayList<SearchHouseInfoBean> dataList = list;
        // A list of three or more entries is copied down to its first three. For example, 5
        // entries become entries 0 to 2, while 2 entries are used as given. The copy is shallow,
        // so the beans are still the caller's objects.
        if (dataList.size() >= 3) {
            dataList = new ArrayList<>(dataList.subList(0, 3));
        }
        // Clearing first makes a repeated call replace the rows instead of adding to them.
        contentLayout.removeAllViews();
        int size = dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            SearchHouseInfoBean houseInfoBean = dataList.get(i);
            if (houseInfoBean == null) {
                return;
            }
            // Writes the keyword onto the caller's bean, because the trimmed list shares bean
            // objects with it.
            houseInfoBean.searchTxt = keyWord;
            SearchHouseItemList item = new SearchHouseItemList(context);
            item.pageId = 7;
            item.setData(houseInfoBean);
            // A row gets the first divider unless it is the last row and no footer follows. For
            // example, totalNum 2 with 2 rows gives row 0 the first divider and row 1 the second.
            // totalNum 5 gives all three rows the first divider.
            if (totalNum > 3 || (size -1 != i)) {
                item.showFirstDivider();
            } else {
                item.showSecondDivider();
            }
            contentLayout.addView(item);

            // The exposure data depends on type. Type 1 reports analytics type "2" with
            // question_id and the question text, and type 2 reports "1" with answer_id and the
            // answer text. Any other type keeps "1" with question_id and an empty text.
            String qid = houseInfoBean.question_id;
            String analytics_type = "1";
            String question = "";
            if (houseInfoBean.type == 1) {
                analytics_type = "2";
                qid = houseInfoBean.question_id;
                question = houseInfoBean.question;
            } else if (houseInfoBean.type == 2) {
                analytics_type = "1";
                qid = houseInfoBean.answer_id;
                question = houseInfoBean.answer;
            }
            ReportEvents.DetailReport.reportExposeWswFeeds(String.valueOf(7), qid, analytics_type, question);
        }
        // Sent once after the loop with code 19; the other add methods use 18, 17, 15 and 16.
        ReportHelper.reportSearchTotalPage(keyWord, 19);

    }

    public void addNewsItems(ArrayList<NewsInfoBean> list, String keyWord,int totalNum) {
        if (list.isEmpty()) return;
        ArrayList<NewsInfoBean> dataList = list;
        if (dataList.size() >= 3) {
            dataList = new ArrayList<NewsInfoBean>(dataList.subList(0, 3));
        }
        contentLayout.removeAllViews();
        int size = dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            NewsInfoBean newsInfoBean = dataList.get(i);
            if (newsInfoBean == null) {
                return;
            }
            newsInfoBean.searchTxt = keyWord;
            SearchNewsItemList item = new SearchNewsItemList(context);
            item.pageId = 7;
            item.setData(newsInfoBean);
            // Same divider rule as the house rows: the second divider goes only on the last row,
            // and only when totalNum is three or fewer.
            if (totalNum > 3 || (size -1 != i)) {
                item.showFirstDivider();
            } else {
                item.showSecondDivider();
            }
            contentLayout.addView(item);
        }
        ReportHelper.reportSearchTotalPage(keyWord, 18);
    }

    public void addYszItems(ArrayList<YszInfoBean> list, String keyWord,int totalNum) {
        if (list.isEmpty()) return;
        ArrayList<YszInfoBean> dataList = list;
        if (dataList.size() >= 3) {
            dataList = new ArrayList<>(dataList.subList(0, 3));
        }
        contentLayout.removeAllViews();
        int size = dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            YszInfoBean yszInfoBean = dataList.get(i);
            if (yszInfoBean == null) {
                return;
            }
            yszInfoBean.searchTxt = keyWord;
            SearchTiaoMuItemList item = new SearchTiaoMuItemList(context);
            item.pageId = 7;
            item.setData(yszInfoBean);
            if (totalNum > 3 || (size -1 != i)) {
                item.showFirstDivider();
            } else {
                item.showSecondDivider();
            }
            contentLayout.addView(item);
            // Each Ysz row also sends its own report with the movie id and title taken from
            // basic_info.
            ReportHelper.reportClickTiaomuFrom(7, yszInfoBean.basic_info.movie_id, yszInfoBean.basic_info.movie_title,7,"\u641c\u7d22\u4e00\u7ea7\u9875\u9762",2);
        }
        ReportHelper.reportSearchTotalPage(keyWord, 17);

    }

    public void addActorItems(ArrayList<SearchItemBean> list, String keyWord,int totalNum) {
        if (list.isEmpty()) return;
        ArrayList<SearchItemBean> dataList = list;
        if (dataList.size() >= 3) {
            dataList = new ArrayList<>(dataList.subList(0, 3));
        }

        //设置数据
        contentLayout.removeAllViews();
        int size = dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            SearchItemBean actorInfo = dataList.get(i);
            if (actorInfo == null) {
                return;
            }
            SearchResultHeaderViewListItem searchResultHeaderViewListItem = new SearchResultHeaderViewListItem(context);
            searchResultHeaderViewListItem.pageId = 7;
            // Item type 5 selects a circular avatar, moreType 3 and report code 15 inside
            // SearchResultHeaderViewListItem.
            searchResultHeaderViewListItem.setItemInfo(keyWord,5,actorInfo);

            if (totalNum > 3 || (size -1 != i)) {
                searchResultHeaderViewListItem.useFirstDivider();
            } else {
                searchResultHeaderViewListItem.useSecondDivider();
            }
            contentLayout.addView(searchResultHeaderViewListItem);

        }

        //埋点
        ReportHelper.reportSearchTotalPage(keyWord, 15);

    }

    public void addTagItems(ArrayList<SearchItemBean> list, String keyWord,int totalNum) {
        if (list.isEmpty()) return;
        ArrayList<SearchItemBean> dataList = list;
        if (dataList.size() >= 3) {
            dataList = new ArrayList<>(dataList.subList(0, 3));
        }

        //设置数据
        contentLayout.removeAllViews();
        int size = dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            SearchItemBean tagInfo = dataList.get(i);
            if (tagInfo == null) {
                return;
            }
            SearchResultHeaderViewListItem searchResultHeaderViewListItem = new SearchResultHeaderViewListItem(context);
            searchResultHeaderViewListItem.pageId = 7;
            // Item type 6 selects a tag icon, moreType 4 and report code 16 inside
            // SearchResultHeaderViewListItem.
            searchResultHeaderViewListItem.setItemInfo(keyWord,6,tagInfo);
            if (totalNum > 3 || (size -1 != i)) {
                searchResultHeaderViewListItem.useFirstDivider();
            } else {
                searchResultHeaderViewListItem.useSecondDivider();
            }
            contentLayout.addView(searchResultHeaderViewListItem);

        }

        //埋点
        ReportHelper.reportSearchTotalPage(keyWord, 16);

    }

    public void setHeaderTitle(String title) {
        if (header != null) {
            header.setHeaderTitle(title);
        }
    }

    /**
     * Each delegate checks that its child view exists and does nothing when it is missing.
     */
    public void setFooterInfo(String info){
        if (footer != null) {
            footer.setFooterInfo(info);
        }
    }

    public void hideFooter(){
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public void showFooter(){
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
    }

}
