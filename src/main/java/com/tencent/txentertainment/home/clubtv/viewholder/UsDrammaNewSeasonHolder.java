/*
 * Shows up to ten new-season titles in a two-row, horizontally scrolling SpeedRecyclerView found
 * inside the item view, with a CenterSnapHelper attached. SeasonGridAdapter binds each YszInfoBean
 * to a UsDrammaNewSeasonItemView. It reports exposure when a cell is attached, and reports a click
 * before opening ContentDetailActivity for the title's movie_id and style. It also reports a slide
 * action for the module whenever scrolling comes to rest. All three reports read the public
 * fromTypeBean field, which the caller sets on the adapter.
 */
package com.tencent.txentertainment.home.clubtv.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.report.ModuleReporter;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.friends.CenterSnapHelper;
import com.tencent.txentertainment.home.support.GridSpacingDecoration;
import com.tencent.txentertainment.widgetview.UsDrammaNewSeasonItemView;
import com.tencent.utils.CollectionUtils;
import com.tencent.view.SpeedRecyclerView;

import java.util.ArrayList;

public class UsDrammaNewSeasonHolder extends RecyclerView.ViewHolder {

    public SeasonGridAdapter mUsDrammaNewSeasonGridAdapter;

    private SpeedRecyclerView recyclerView;

    public UsDrammaNewSeasonHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = (SpeedRecyclerView) itemView.findViewById(R.id.mRvList);
        // Two spans in HORIZONTAL orientation lay cells out column by column, two per column,
        // scrolling sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2,LinearLayoutManager.HORIZONTAL, false));
        mUsDrammaNewSeasonGridAdapter = new SeasonGridAdapter(context);
        recyclerView.setAdapter(mUsDrammaNewSeasonGridAdapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(14.4f, 14.4f, 2));


        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public class SeasonGridAdapter extends RecyclerView.Adapter{
        private ArrayList items = new ArrayList<>();
        private Context context;

        /**
         * Must be assigned before the list is scrolled or a cell is pressed, because the slide and
         * click handlers dereference it directly.
         */
        public FromTypeBean fromTypeBean;

        public SeasonGridAdapter(Context context) {
            this.context = context;
        }

        public void setItems(ArrayList<YszInfoBean> items){
            // Stores the caller's list as it is, so getItemCount and onBindViewHolder read that
            // same list.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // A listener is added each time the adapter is attached to a RecyclerView. When
            // scrolling turns idle, it builds a YszModuleInfoBean from the source id and name and
            // reports the slide.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        YszModuleInfoBean bean = new YszModuleInfoBean();
                        bean.module_id = fromTypeBean.getFromId();
                        bean.title = fromTypeBean.getFromName();
                        ModuleReporter.reportSlideAction(bean);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SeasonItemHolder(new UsDrammaNewSeasonItemView(context));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Skips positions outside items and holders of another type, leaving such cells
            // unbound.
            if(!CollectionUtils.isIndexOutOfBounds(position, items) && holder instanceof SeasonItemHolder){
                SeasonItemHolder seasonItemHolder = (SeasonItemHolder)holder;
                if(seasonItemHolder.mUsDrammaNewSeasonItemView != null){
                    final YszInfoBean info = (YszInfoBean)items.get(position);
                    seasonItemHolder.mUsDrammaNewSeasonItemView.setData(info);
                    // Each bind replaces the previous listener, so a recycled cell opens the title
                    // it currently shows.
                    seasonItemHolder.mUsDrammaNewSeasonItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReportEvents.FilmReport.reportClickYszTiaomu(info.basic_info, fromTypeBean);
                            ContentDetailActivity.actionStart(context, info.basic_info.movie_id, info.basic_info.style);
                        }
                    });
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Fires on every attach, so scrolling a cell away and back reports its exposure again.
            if(!CollectionUtils.isIndexOutOfBounds(position, items)) {
                ReportEvents.FilmReport.reportExposeYszTiaomu(
                        ((YszInfoBean)items.get(position)).basic_info, fromTypeBean);
            }
        }

        /**
         * With 14 items, 10 are shown, which fills five two-cell columns. With 6 items, all 6 are
         * shown.
         */
        @Override
        public int getItemCount() {
            //只显示10个数据
            return items.size() < 10 ? items.size() : 10;
        }

        private class SeasonItemHolder extends RecyclerView.ViewHolder {
            public UsDrammaNewSeasonItemView mUsDrammaNewSeasonItemView;
            public SeasonItemHolder(View itemView) {
                super(itemView);
                // If the view is of another type the field stays null, and onBindViewHolder then
                // leaves the cell unbound.
                if(itemView instanceof UsDrammaNewSeasonItemView){
                    mUsDrammaNewSeasonItemView = (UsDrammaNewSeasonItemView)itemView;
                }
            }
        }
    }
}
