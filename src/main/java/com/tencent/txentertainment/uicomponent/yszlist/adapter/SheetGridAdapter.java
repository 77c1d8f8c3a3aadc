/*
 * Shows sheets in a three-column grid of USClubSheetView items, 12 per page, using the base
 * class's module request and parsing. Binding hands each row's data straight to the view. Exposure
 * reports each bean as a YszSheetInfoBean.
 */
package com.tencent.txentertainment.uicomponent.yszlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.listitem.SimpleViewHolder;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.widgetview.USClubSheetView;

public class SheetGridAdapter extends YszModuleAdapter{

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(new USClubSheetView(parent.getContext()));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // SimpleViewHolder exposes no typed field, so the view is recovered from itemView, which
        // createViewHolder sets to a USClubSheetView.
        USClubSheetView usClubSheetView = (USClubSheetView) holder.itemView;
        usClubSheetView.setData(getDatas().get(position));
    }

    @Override
    public int getPageSize() {
        return 12;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        // The first argument, 3, matches getSpanCount; the spacing values are passed as floats
        // without the toPx conversion ExpertSheetAdapter applies.
        return new LinearDividerDecoration(3, 5f, 9.61f, 19.23f, 13.46f);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Object bean) {
        ReportEvents.SheetReport.reportExposeYszSheet((YszSheetInfoBean) bean, getFromTypeBean());
    }
}
