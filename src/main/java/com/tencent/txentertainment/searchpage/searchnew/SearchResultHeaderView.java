/*
 * Builds the header block of a search result page: one inflated layout holding five section views
 * (Ysz, actor, news, house, tag), a Ysz title header and a single-list root. Each
 * set...ListOutsideInfo call hides its section when the list is null or empty. Otherwise it hides
 * the single-list root, shows the section, and passes the page id and the stored click listener
 * down to the section's footer. It then fills up to three rows and sets the footer through the
 * matching set...FooterInfo method. setSingleListHeaderTitle switches to single-list mode and
 * hides every section. Register the click listener before filling sections, because it is read at
 * the moment each section is filled.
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
import android.widget.RelativeLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.SearchHouseInfoBean;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;

import java.util.ArrayList;
import java.util.Locale;

public class SearchResultHeaderView extends FrameLayout {

    public static final int HEADER_VIEW_TYPE_YSZ = 4005;
    public static final int HEADER_VIEW_TYPE_ACTOR = 4001;
    public static final int HEADER_VIEW_TYPE_NEWS = 4003;
    public static final int HEADER_VIEW_TYPE_TAG = 4002;
    public static final int HEADER_VIEW_TYPE_HOUSE = 4004;

    /**
     * Read only while a section is being filled, so replacing it later does not reach sections
     * that were already filled.
     */
    private OnHeaderFooterItemClickListener itemClickListener;

    private SearchResultHeaderViewItem actorItem, tagItem;

    private SearchResultHeaderViewItem yszItem;
    private SearchResultHeaderViewItem newsItem;
    private SearchResultHeaderViewItem houseItem;
    private LinearLayout container;
    private SearchResultHeaderViewHeader yszHeader;
    private RelativeLayout singleListRoot;
    private SearchResultHeaderViewHeader searchResultHeader;

    public void setOnHeaderFooterItemClickListener(OnHeaderFooterItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnHeaderFooterItemClickListener {
        void onItemClick(int type);
    }

    public SearchResultHeaderView(@NonNull Context context,final String searchTxt) {
        super(context);

        initView(context);
    }

    public SearchResultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);

    }

    /**
     * Inflates without a parent, looks up every child on that detached tree, then adds it to this
     * FrameLayout. The setters below use each field without a null check, so the layout must
     * contain all of these ids.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_search_result, null, false);
        container = (LinearLayout) view.findViewById(R.id.mLlContainer);
        yszItem = (SearchResultHeaderViewItem) view.findViewById(R.id.mSearchItemYszResult);
        actorItem = (SearchResultHeaderViewItem) view.findViewById(R.id.mSearchItemActorResult);
        newsItem = (SearchResultHeaderViewItem) view.findViewById(R.id.mSearchItemNewsResult);
        houseItem = (SearchResultHeaderViewItem) view.findViewById(R.id.mSearchItemEverythingHouseResult);
        tagItem = (SearchResultHeaderViewItem) view.findViewById(R.id.mSearchItemTagResult);
        yszHeader = (SearchResultHeaderViewHeader) view.findViewById(R.id.mHeaderYszList);
        singleListRoot = (RelativeLayout)view.findViewById(R.id.mSingleListRoot);
        searchResultHeader = (SearchResultHeaderViewHeader) view.findViewById(R.id.mSearchResultHeaderViewHeader);
        addView(view);
    }

    /**
     * 设置万事屋数据
     */
    public void setHouseListOutsideInfo(ArrayList<SearchHouseInfoBean> list, int totalNum, int pageId, String searchTxt) {
        // Null and empty lists both only hide this section; the single-list root and the other
        // sections keep their visibility.
        if (list == null || list.isEmpty()) {
            houseItem.setVisibility(GONE);
            return;
        }
        // Any section that has data switches off single-list mode.
        singleListRoot.setVisibility(GONE);
        houseItem.setVisibility(VISIBLE);
        // pageId becomes the value the footer passes to onItemClick when it is tapped.
        houseItem.setOnHeaderFooterItemClickListener(pageId ,itemClickListener);
        houseItem.setHeaderTitle("\u4e07\u4e8b\u5c4b");
        houseItem.addHouseItems(list,searchTxt,totalNum);
        setHouseFooterInfo(totalNum, searchTxt);
    }

    public void setHouseFooterInfo(int totalNum, String searchTxt) {
        // The footer appears only when more than three answers exist, which is more than the three
        // rows shown. For example, totalNum 3 hides it and 4 shows it with the count formatted in.
        if (totalNum <= 3) {
            houseItem.hideFooter();
        } else {
            houseItem.showFooter();
            // Formatted with the default locale, so the digits follow the device setting.
            String footerInfo = String.format(Locale.getDefault(), "\u5171%1$d\u6761\u56de\u7b54", totalNum);
            houseItem.setFooterInfo(footerInfo);
        }

    }

    /**
     * 设置资讯数据
     */
    public void setNewsListOutsideInfo(ArrayList<NewsInfoBean> list, int totalNum, int pageId , String searchTxt) {
        if (list == null || list.isEmpty()) {
            newsItem.setVisibility(GONE);
            return;
        }
        singleListRoot.setVisibility(GONE);
        newsItem.setVisibility(VISIBLE);
        newsItem.setOnHeaderFooterItemClickListener(pageId ,itemClickListener);
        newsItem.setHeaderTitle("\u8d44\u8baf");
        newsItem.addNewsItems(list,searchTxt,totalNum);
        setNewsFooterInfo(totalNum, searchTxt);
    }

    public void setNewsFooterInfo(int totalNum, String searchTxt) {
        // Same rule as the house footer: shown only for totals above three.
        if (totalNum <= 3) {
            newsItem.hideFooter();
        } else {

            newsItem.showFooter();
            String info = String.format(Locale.getDefault(), "\u5171%1$d\u6761\u8d44\u8baf", totalNum);
            newsItem.setFooterInfo(info);
        }

    }

    /**
     * 设置影视剧数据
     */
    public void setYszFooterInfo(int totalNum, String searchTxt) {
        // Shown only when totalNum exceeds three; for example, 10 shows the footer with 10
        // formatted into its text.
        if (totalNum <= 3) {
            yszItem.hideFooter();
        } else {
            yszItem.showFooter();
            String info = String.format(Locale.getDefault(), "\u5171%1$d\u90e8\u5f71\u89c6\u5267", totalNum);
            yszItem.setFooterInfo(info);
        }
    }
    public void setYszListOutsideInfo(ArrayList<YszInfoBean> list,int totalNum, int pageId , String searchTxt) {
        if (list == null || list.isEmpty()) {
            yszItem.setVisibility(GONE);
            return;
        }
        // Same flow as the house and news sections: this leaves single-list mode, wires the footer
        // to pageId, fills up to three rows and then sets the footer.
        singleListRoot.setVisibility(GONE);
        yszItem.setVisibility(VISIBLE);
        yszItem.setOnHeaderFooterItemClickListener(pageId ,itemClickListener);
        yszItem.setHeaderTitle("\u5f71\u89c6\u5267");
        yszItem.addYszItems(list,searchTxt,totalNum);
        setYszFooterInfo(totalNum, searchTxt);
    }

    /**
     * 设置影人数据
     */
    public void setActorListOutsideInfo(ArrayList<SearchItemBean> list,int totalNum, int pageId , String searchTxt) {
        if (list == null || list.isEmpty()) {
            actorItem.setVisibility(GONE);
            return;
        }
        singleListRoot.setVisibility(GONE);
        actorItem.setVisibility(VISIBLE);
        actorItem.setOnHeaderFooterItemClickListener(pageId ,itemClickListener);
        actorItem.setHeaderTitle("\u5f71\u4eba");
        actorItem.addActorItems(list,searchTxt,totalNum);
        setActorFooterInfo(totalNum, searchTxt);
    }

    /**
     * 设置标签数据
     */
    public void setTagListOutsideInfo(ArrayList<SearchItemBean> list,int totalNum, int pageId , String searchTxt) {
        if (list == null || list.isEmpty()) {
            tagItem.setVisibility(GONE);
            return;
        }
        singleListRoot.setVisibility(GONE);
        tagItem.setVisibility(VISIBLE);
        tagItem.setOnHeaderFooterItemClickListener(pageId ,itemClickListener);
        tagItem.setHeaderTitle("\u6807\u7b7e");
        tagItem.addTagItems(list,searchTxt,totalNum);
        setTagFooterInfo(totalNum, searchTxt);
    }

    public void setActorFooterInfo(int totalNum, String searchTxt) {
        // Above three actors it also sends reportSearchExposeAll with code 15, the same code
        // addActorItems reports. It is sent on every call that shows the footer.
        if (totalNum <= 3) {
            actorItem.hideFooter();
        } else {
            ReportHelper.reportSearchExposeAll(searchTxt, 15);
            actorItem.showFooter();
            String footerInfo = String.format(Locale.getDefault(), "\u5171%1$d\u4e2a\u5f71\u4eba", totalNum);
            actorItem.setFooterInfo(footerInfo);
        }
    }

    public void setTagFooterInfo(int totalNum, String searchTxt) {
        // Tags use a threshold of two: for example, totalNum 2 hides the footer, while 3 shows it
        // and sends reportSearchExposeAll with code 16.
        if (totalNum <= 2) {
            tagItem.hideFooter();
        } else {
            ReportHelper.reportSearchExposeAll(searchTxt, 16);
            tagItem.showFooter();
            String footerInfo = String.format(Locale.getDefault(), "\u5171%1$d\u4e2a\u6807\u7b7e", totalNum);
            tagItem.setFooterInfo(footerInfo);
        }
    }

    /**
     * Makes the Ysz list header visible; hideAllLists and setSingleListHeaderTitle hide it again.
     */
    public void setItemHeaderTitle(String headerTitle) {
        yszHeader.setVisibility(VISIBLE);
        yszHeader.setHeaderTitle(headerTitle);
    }

    /**
     * Hides the five sections and the Ysz header but leaves the single-list root's visibility
     * unchanged.
     */
    public void hideAllLists(){
        actorItem.setVisibility(GONE);
        tagItem.setVisibility(GONE);
        houseItem.setVisibility(GONE);
        yszItem.setVisibility(GONE);
        newsItem.setVisibility(GONE);
        yszHeader.setVisibility(GONE);
    }

    /**
     * Single-list mode shows the root with the given title and hides all five sections and the Ysz
     * header. A later set...ListOutsideInfo call with data hides the root again.
     */
    public void setSingleListHeaderTitle(String title){
        singleListRoot.setVisibility(VISIBLE);
        actorItem.setVisibility(GONE);
        tagItem.setVisibility(GONE);
        houseItem.setVisibility(GONE);
        yszItem.setVisibility(GONE);
        newsItem.setVisibility(GONE);
        yszHeader.setVisibility(GONE);
        searchResultHeader.setHeaderTitle(title);
    }

}
