/*
 * Shows a two-column, paged grid of expert sheets loaded through ExpertSheetListMessager. Rows are
 * built as ExpertSheetView inside ExpertSheetItemHolder; binding pushes the row's data and the
 * shared from-type bean into that view. Each page asks for 12 items, and the list is taken from
 * the nested module content of the response. The exposure hook reports the sheet_info of each
 * SheetContentBean with the same from-type bean.
 */
package com.tencent.txentertainment.uicomponent.yszlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.yszbean.SheetContentBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.home.clubtv.viewholder.ExpertSheetHolder;
import com.tencent.txentertainment.resolver.yszresolver.ExpertSheetListMessager;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.widgetview.ExpertSheetView;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;

public class ExpertSheetAdapter extends YszModuleAdapter{

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ExpertSheetView expertSheetView = new ExpertSheetView(parent.getContext());
        return new ExpertSheetHolder.ExpertSheetItemHolder(expertSheetView);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder only ever builds ExpertSheetItemHolder.
        ExpertSheetHolder.ExpertSheetItemHolder itemHolder = (ExpertSheetHolder.ExpertSheetItemHolder) holder;
        itemHolder.mExpertSheetView.setData(getDatas().get(position));
        itemHolder.mExpertSheetView.setFromTypeBean(getFromTypeBean());
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    protected BaseMessager createMessager() {
        return new ExpertSheetListMessager();
    }

    @Override
    protected ArrayList parseList(IResponse response) {
        // A response with no module yields null rather than a list; otherwise the list comes from
        // module.module_content, not from the top-level getDataList the base class uses.
        return ((YszModuleContentBean) response).module == null?null:((YszModuleContentBean) response).module.module_content.getDataList();
    }

    @Override
    public int getPageSize() {
        return 12;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        // The first argument, 2, matches getSpanCount; the spacing values are run through
        // DensityUtils.toPx before the int cast.
        LinearDividerDecoration decoration = new LinearDividerDecoration(2,
                (int) DensityUtils.toPx(5.76f),
                (int) DensityUtils.toPx(14.42f),
                (int) DensityUtils.toPx(9.61f),
                (int) DensityUtils.toPx(3f));
        return decoration;
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Object bean) {
        // Assumes every bound bean is a SheetContentBean; any other type fails the cast.
        ReportEvents.SheetReport.reportExposeYszSheet(((SheetContentBean) bean).sheet_info, getFromTypeBean());
    }


}
