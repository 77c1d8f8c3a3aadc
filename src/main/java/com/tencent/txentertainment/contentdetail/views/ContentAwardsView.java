/*
 * Shows the "口碑及奖项" section as two vertical lists: plain award rows and award rows linking to an
 * article. setData feeds both lists through CappedItemAdapter instances. When there are enough
 * items, it limits each list's rows and reveals a "more" area; tapping that area lifts both limits
 * and hides itself. Each holder maps an AwardData or UrlAwardData onto its row view, and link rows
 * open the article in the in-app H5 page.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailTitleView;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;

import java.util.List;

public class ContentAwardsView extends FrameLayout {
    Context context;
    View root;
    ContentDetailTitleView titleBar;
    RecyclerView awardList;
    RecyclerView awardUrlList;
    CappedItemAdapter awardAdapter;
    CappedItemAdapter awardUrlAdapter;
    View moreIcon;
    View moreLayout;
    public ContentAwardsView(@NonNull Context context) {
        this(context, null);
    }

    public ContentAwardsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews(context);
    }

    public void setupViews(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.content_award_view, null);
        this.addView(root);
        titleBar = (ContentDetailTitleView)root.findViewById(R.id.title_bar);
        titleBar.setTitle("口碑及奖项");

        awardList = (RecyclerView)root.findViewById(R.id.rv_award);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        awardList.setLayoutManager(layoutManager);

        // Each list gets its own decoration instance with the same settings: white, with no
        // divider after the last row.
        LinearDividerDecoration decoration = new LinearDividerDecoration(1, 14.42f, 1f, 0f, 0f);
        decoration.setDividerColor(Color.parseColor("#ffffff"));
        decoration.setDrawLastDivider(false);

        awardList.addItemDecoration(decoration);

        // Nested scrolling is off on both lists, so the enclosing page does the scrolling.
        awardList.setNestedScrollingEnabled(false);

        awardUrlList = (RecyclerView)root.findViewById(R.id.rv_award_url);

        LinearLayoutManager urlLayoutManager = new LinearLayoutManager(context);
        awardUrlList.setLayoutManager(urlLayoutManager);

        LinearDividerDecoration urlDecoration = new LinearDividerDecoration(1, 14.42f, 1f, 0f, 0f);
        urlDecoration.setDividerColor(Color.parseColor("#ffffff"));
        urlDecoration.setDrawLastDivider(false);

        awardUrlList.addItemDecoration(urlDecoration);
        awardUrlList.setNestedScrollingEnabled(false);

        // Both adapters are anonymous subclasses that only create and bind row views; item storage
        // and capping come from CappedItemAdapter.
        awardAdapter = new CappedItemAdapter(this.context) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                AwardItemView itemView = new AwardItemView(context);
                return new ItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // A holder that is not an ItemViewHolder is left unbound.
                if(holder instanceof ItemViewHolder){
                    ((ItemViewHolder)holder).bindData(position, items.get(position));
                }
            }
        };

        awardUrlAdapter = new CappedItemAdapter(this.context){

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                AwardURLItemView itemView = new AwardURLItemView(context);
                return new UrlItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if(holder instanceof UrlItemViewHolder){
                    ((UrlItemViewHolder)holder).bindData(position, items.get(position));
                }
            }
        };

        moreIcon = root.findViewById(R.id.iv_introduce_more);
        moreLayout = root.findViewById(R.id.fl_introduce_more);
        // The icon is made visible, but its layout stays hidden until setData decides there is
        // more to show.
        moreIcon.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);

        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1 to both adapters, the same value setData uses when no cap is needed.
                // Both lists are redrawn, and the more area stays hidden until a later setData
                // shows it again.
                awardAdapter.setMaxItemCount(-1);
                awardUrlAdapter.setMaxItemCount(-1);
                awardUrlAdapter.notifyDataSetChanged();
                awardAdapter.notifyDataSetChanged();
                moreLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both lists must be non-null, since their sizes are read directly. Caps apply only with at
     * least two awards and at least one link. For example, 3 awards and 1 link give one award row
     * and up to two link rows plus the more area; 1 award and 5 links show everything with no more
     * area.
     */
    public void setData(List<AwardData> awardDatas, List<UrlAwardData> urlAwardDatas) {
        if(awardDatas.size() >= 2 && urlAwardDatas.size() >= 1){
            moreLayout.setVisibility(View.VISIBLE);
            awardAdapter.setMaxItemCount(1);
            awardUrlAdapter.setMaxItemCount(2);
        }else{
            moreLayout.setVisibility(View.GONE);
            awardAdapter.setMaxItemCount(-1);
            awardUrlAdapter.setMaxItemCount(-1);
        }

        // Caps are set before either list is rebound, and the link list is bound before the award
        // list.
        bindAwardUrls(urlAwardDatas);
        bindAwards(awardDatas);

    }

    private void bindAwards(List<AwardData> awardDatas) {
        // The adapter is set again on every bind, then its items are replaced rather than added
        // to.
        awardList.setAdapter(awardAdapter);

        awardAdapter.clearItems();
        awardAdapter.appendItems(awardDatas);

        // An empty list hides its RecyclerView, so one section can vanish while the other remains.
        if (awardDatas.size() == 0) {
            awardList.setVisibility(View.GONE);
        } else {
            awardList.setVisibility(View.VISIBLE);
        }
    }

    private void bindAwardUrls(List<UrlAwardData> urlAwardDatas){
        awardUrlList.setAdapter(awardUrlAdapter);

        awardUrlAdapter.clearItems();
        awardUrlAdapter.appendItems(urlAwardDatas);

        if (urlAwardDatas.size() == 0) {
            awardUrlList.setVisibility(View.GONE);
        } else {
            awardUrlList.setVisibility(View.VISIBLE);
        }
    }

    class ItemViewHolder extends ClickableViewHolder{

        AwardItemView itemView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // A view of any other type leaves itemView null, and bindData then binds nothing.
            if (itemView instanceof AwardItemView){
                this.itemView = (AwardItemView)itemView;
            }
        }

        @Override
        protected void bindData(int position, Object data) {
            if (data instanceof AwardData && itemView != null){
                itemView.setTitle(((AwardData) data).title);
                itemView.setDesc(((AwardData) data).text);
            }
        }

        /**
         * Plain award rows return no click view and no listener, so they are not tappable.
         */
        @Override
        protected View getClickView() {
            return null;
        }

        @Override
        protected OnItemClickListener getDefaultClickListener() {
            return null;
        }
    }

    class UrlItemViewHolder extends ClickableViewHolder{

        AwardURLItemView itemView;
        public UrlItemViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof AwardURLItemView){
                this.itemView = (AwardURLItemView)itemView;
            }
        }

        @Override
        protected void bindData(int position, Object data) {
            if(data instanceof UrlAwardData && itemView != null){
                UrlAwardData urlData = (UrlAwardData)data;
                itemView.setTitle(urlData.title);
                itemView.setDesc(urlData.text);

                // setJump gives the row's mask its own listener, carrying the bean and title for
                // the report.
                itemView.setJump(urlData.bean, urlData.title, urlData.url);
            }
        }

        @Override
        protected View getClickView() {
            // The mask is also this holder's click view; its default listener opens the url with
            // an empty title and no bundle.
            return itemView.mClickMask;
        }

        @Override
        protected OnItemClickListener getDefaultClickListener() {
            return new OnItemClickListener(){

                @Override
                public void onItemClick(int position, View view, Object model) {
                    if (model instanceof UrlAwardData){
                        BiKanH5WebviewActivity.launchBiKanH5(ContentAwardsView.this.context, ((UrlAwardData)model).url, "");
                    }
                }
            };
        }
    }

    /**
     * Plain data carriers. All strings default to empty and bean to null, so a link row needs bean
     * set before its mask is tapped.
     */
    public static class AwardData{
        public String title = "";
        public String text = "";
    }

    public static class UrlAwardData{
        public String title = "";
        public String text = "";
        public String url = "";
        public YszInfoBean bean = null;
    }
}
