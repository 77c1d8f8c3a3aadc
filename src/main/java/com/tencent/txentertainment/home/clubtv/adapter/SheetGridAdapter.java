/*
 * Module adapter that lays sheets out in a two-column grid below a header row, one
 * YszSheetItemView per sheet. Binding sets each view's data and a pre-click hook. The hook reports
 * the click and posts a SheetInfo2 event carrying the module id and sheet id on the default
 * EventBus. Each attached item is also reported as an exposure.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents.SheetReport;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.support.PlainViewHolder;
import com.tencent.txentertainment.home.support.SheetInfo2;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.YszSheetItemView;
import com.tencent.utils.DensityUtils;

public class SheetGridAdapter extends BaseModuleAdapter{
    private final int pageSize;

    public SheetGridAdapter(Context context) {
        super(context);
        pageSize = 10;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        SheetViewHolder viewHolder = (SheetViewHolder) holder;
        // Entries that are not YszSheetInfoBean leave the view's data and hook untouched.
        if(items.get(position) instanceof YszSheetInfoBean){
            final YszSheetInfoBean sheetInfo = (YszSheetInfoBean) items.get(position);
            viewHolder.mSheetItemView.setData(sheetInfo);
            viewHolder.mSheetItemView.setPreClickListener(new BaseWidgetView.PreClickListener() {
                @Override
                public void onPreClick() {
                    SheetReport.reportClickYszSheet(sheetInfo, getFromType());

                    // Broadcast the clicked sheet on the event bus
                    SheetInfo2 clickEvent = new SheetInfo2();
                    // Long.valueOf parses the module id string and throws NumberFormatException if
                    // it is not a plain number. moduleInfo must be set before any click.
                    clickEvent.sheetParentModuleId = Long.valueOf(moduleInfo.module_id);
                    clickEvent.sheetId = sheetInfo.sheet_id;
                    org.greenrobot.eventbus.EventBus.getDefault().post(clickEvent);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_header_item,
                    parent, false);

            viewHolder = new PlainViewHolder(view);
        } else {
            SheetViewHolder holder = new SheetViewHolder(new YszSheetItemView(parent.getContext()));
            Context context = parent.getContext();
            // Gaps are converted from dp to pixels, so spacing scales with screen density. Side
            // margins use gapX and the bottom margin uses gapY.
            final int gapX = (int) DensityUtils.dpToPx(context, 13.46f);
            final int gapY = (int) DensityUtils.dpToPx(context, 19.23f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = gapX;
            layoutParams.rightMargin = gapX;
            layoutParams.bottomMargin = gapY;
            holder.itemView.setLayoutParams(layoutParams);
            viewHolder = holder;

        }
        return viewHolder;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getItemCount() {
        // With no items the count is the header count plus getIndex(). Otherwise every item plus
        // the header count is counted, so six sheets with one header give 7.
        return items == null || items.isEmpty() ? (getHeaderCount() + getIndex()) : items.size() + getHeaderCount();
    }

    @Override
    protected void onItemAttached(Object item) {
        // Each attached item is cast to YszSheetInfoBean before its exposure is reported.
        SheetReport.reportExposeYszSheet((YszSheetInfoBean)item,getFromType());
    }

    @Override
    public int getItemViewType(int position) {
        // This runs on every type lookup. Once recyclerView is known, it caps the recycled pool
        // for the mapped content type at 7 views.
        if (recyclerView != null) recyclerView.getRecycledViewPool().setMaxRecycledViews(toSpanPos(101), 7);

        // Only position 0 is the header, and every other position is a sheet row.
        if (position == 0) {
            return 100;
        }
        return 101;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    public class SheetViewHolder extends RecyclerView.ViewHolder {
        public YszSheetItemView mSheetItemView;

        public SheetViewHolder(View itemView) {
            super(itemView);
            mSheetItemView = (YszSheetItemView) itemView;
        }
    }
}
