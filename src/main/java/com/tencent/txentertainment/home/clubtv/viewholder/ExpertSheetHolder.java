/*
 * Shows expert sheets in a horizontally scrolling grid of two rows, used as one row of an outer
 * RecyclerView. The constructor treats the item view itself as the inner SmoothScrollRecycleView
 * and gives it layout params, a two-span grid, spacing and an ExpertGridAdapter. It also reads
 * screen metrics from the currently resumed activity. The adapter sizes each ExpertSheetView cell
 * from those metrics and hands it the holder's fromType on bind. It sends an exposure report each
 * time a cell is attached to the window.
 */
package com.tencent.txentertainment.home.clubtv.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.SheetContentBean;
import com.tencent.txentertainment.home.support.GridSpacingDecoration;
import com.tencent.txentertainment.widgetview.ExpertSheetView;
import com.tencent.utils.CollectionUtils;
import com.tencent.view.BaseRecyclerAdapter;
import com.tencent.view.SmoothScrollRecycleView;

public class ExpertSheetHolder extends RecyclerView.ViewHolder {
    private SmoothScrollRecycleView recyclerView;

    public ExpertGridAdapter mExpertGridAdapter;

    /**
     * Filled only in the constructor. If no activity is resumed at that moment, widthPixels stays
     * 0 and cells keep the layout they were created with.
     */
    DisplayMetrics metrics = new DisplayMetrics();

    private FromTypeBean fromType;

    public void setFromType(FromTypeBean fromType){
        this.fromType = fromType;
    }

    public ExpertSheetHolder(View itemView) {
        super(itemView);
        recyclerView = (SmoothScrollRecycleView) itemView;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        // Two spans in HORIZONTAL orientation make cells fill the top and bottom of one column
        // before moving to the next, and the list scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2, LinearLayoutManager.HORIZONTAL, false));
        mExpertGridAdapter = new ExpertGridAdapter(itemView.getContext());
        recyclerView.setAdapter(mExpertGridAdapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(14.4f, 14.4f, 2));
        if(BaseActivity.getOnResumeActivity() != null)
            BaseActivity.getOnResumeActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);//获取高度和宽度
    }


    public class ExpertGridAdapter extends BaseRecyclerAdapter {

        public ExpertGridAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ExpertSheetItemHolder holder = new ExpertSheetItemHolder(new ExpertSheetView(context));


            // Each cell takes 43% of the screen width. For a 1080 px screen that is (int)(1080 *
            // 0.43) = 464 px.
            if(metrics.widthPixels > 0)
                holder.itemView.setLayoutParams(new FrameLayout.LayoutParams((int)(metrics.widthPixels * 0.43), FrameLayout.LayoutParams.WRAP_CONTENT));


            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(!com.tencent.utils.CollectionUtils.isIndexOutOfBounds(position, getItems())) {
                ExpertSheetItemHolder vHolder = (ExpertSheetItemHolder) holder;
                SheetContentBean item = (SheetContentBean)getItems().get(position);
                // fromType is copied into the view at bind time. setFromType must therefore run
                // before binding for a cell to carry the new value.
                vHolder.mExpertSheetView.setFromTypeBean(fromType);
                vHolder.mExpertSheetView.setData(item);
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Runs on every attach, so a cell scrolled out and back in reports its exposure again.
            // The bounds check skips positions that don't index the current items.
            if(!CollectionUtils.isIndexOutOfBounds(position, getItems())) {
                ReportEvents.SheetReport.reportExposeYszSheet(((SheetContentBean)getItems().get(position)).sheet_info, fromType);
            }
        }
    }

    public static class ExpertSheetItemHolder extends RecyclerView.ViewHolder {
        public ExpertSheetView mExpertSheetView;

        public ExpertSheetItemHolder(View itemView) {
            super(itemView);
            mExpertSheetView = (ExpertSheetView) itemView;
        }
    }
}
