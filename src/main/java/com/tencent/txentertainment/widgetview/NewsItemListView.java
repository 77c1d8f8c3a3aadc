/*
 * Shows a titled vertical list of news rows inside a BaseWidgetView. bindViews looks up the title,
 * divider and RecyclerView and attaches a NewsItemAdapter. It therefore has to run before
 * bindData, which hands data to that adapter. bindData takes either a whole ArrayList, which
 * replaces the rows, or one NewsInfoBean, which is appended to them. Each row is a NewsViewHolder
 * that binds its bean and reports a click through ReportEvents.NewsReport.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.NewsViewHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;

public class NewsItemListView extends BaseWidgetView {


    TextView titleView;
    private View dividerView;
    RecyclerView recyclerView;
    private NewsItemAdapter adapter;


    public NewsItemListView(@NonNull Context context) {
        super(context);
    }

    public NewsItemListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsItemListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context, View root) {
        titleView = (TextView) root.findViewById(R.id.tv_news_list_title);
        dividerView = root.findViewById(R.id.v_top_divider);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_new_list);
        // Vertical and not reversed, so rows stack top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new NewsItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_news_list_view;
    }

    @Override
    protected void bindData(Object data) {
        if ((data instanceof ArrayList)) {
            adapter.setDatas((ArrayList) data);
        } else if ((data instanceof NewsInfoBean)) {
            adapter.addItem((NewsInfoBean) data);
        }
    }


    public void setTitle(String title) {
        titleView.setText(title);

    }

    /**
     * Holds the rows in mDatas and redraws the whole list through notifyDataSetChanged on every
     * change, with no per-item notifications.
     */
    public class NewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<NewsInfoBean> mDatas = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            NewsViewHolder newsHolder = new NewsViewHolder(

                    LayoutInflater.from(parent.getContext()).inflate(R.layout.module_grid_item_news, parent, false));
            // Converts a 14.42dp bottom padding to pixels to space the rows apart. Inflating with
            // attach set to false leaves it to the RecyclerView to add the view.
            newsHolder.itemView.setPadding(0, 0, 0, (int) DensityUtils.dp2px(14.42f));
            return newsHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            // Binds only when position is a valid index into mDatas; otherwise the holder is left
            // unchanged.
            if (!CollectionUtils.isIndexOutOfBounds(position, mDatas)) {
                newsViewHolder.bindItem(position, mDatas.get(position));
                newsViewHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                    @Override
                    public void onViewClick() {
                        // On click, reports the bean found at the bound position.
                        ReportEvents.NewsReport.reportClickNews(mDatas.get(position), 20);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        /**
         * Keeps the passed list itself rather than a copy, so later addItem calls append to the
         * caller's list. A null argument keeps the old rows but still refreshes the view.
         */
        public void setDatas(ArrayList datas) {
            if (datas != null) {
                this.mDatas = datas;
            }
            notifyDataSetChanged();
        }

        /**
         * A null item adds nothing, yet the list is still refreshed.
         */
        public void addItem(NewsInfoBean itemData) {
            if (itemData != null) {
                mDatas.add(itemData);
            }
            notifyDataSetChanged();
        }

    }
}
