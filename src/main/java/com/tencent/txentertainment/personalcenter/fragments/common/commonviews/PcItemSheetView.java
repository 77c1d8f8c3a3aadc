/*
 * Shows one personal-center module of sheets as a horizontal row inside the shared module frame of
 * PcItemView. bindViews builds a horizontal RecyclerView with a divider decoration and an inner
 * adapter. bindData lets the base class set the title, count and empty state, then fills the
 * adapter only when the first element is a YszSheetInfoBean. Each bound cell is a
 * SheetGridItemView that gets the sheet bean and a pre-click hook, which reports the click with
 * the module's fromType.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.contentdetail.views.CappedItemAdapter;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonItem;
import com.tencent.txentertainment.personalcenter.listpage.holder.SheetViewHolder;
import com.tencent.txentertainment.uicomponent.ToggleFirstDividerDecoration;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.SheetGridItemView;
import com.tencent.utils.CollectionUtils;

public class PcItemSheetView extends PcItemView {
    private RecyclerView recyclerView;
    private SheetAdapter sheetAdapter;

    public PcItemSheetView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Context context, View view) {
        super.bindViews(context, view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_pc_item_content);
        sheetAdapter = new SheetAdapter(context);
        sheetAdapter.setMaxItemCount(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the sheet cards side by side, not stacked like the resource
        // list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sheetAdapter);
        ToggleFirstDividerDecoration toggleFirstDividerDecoration = new ToggleFirstDividerDecoration(2, 7.7f, 14.42f, 0, 14.42f);
        // With this off, no divider is drawn after the last card.
        toggleFirstDividerDecoration.setDrawLastDivider(false);
        recyclerView.addItemDecoration(toggleFirstDividerDecoration);
        // Turning nested scrolling off lets the enclosing page handle vertical scrolling around
        // this row.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_sheet_item;
    }

    @Override
    protected void bindData(PcCommonItem data) {
        super.bindData(data);
        // As in the resource view, only the first element's type is tested; a later element of
        // another type is left unbound by onBindViewHolder.
        if (data.datas != null && !data.datas.isEmpty() && data.datas.get(0) instanceof YszSheetInfoBean) {
            sheetAdapter.setItems(data.datas);
            sheetAdapter.notifyDataSetChanged();
        } else {
            sheetAdapter.clearItems();
        }
    }

    class SheetAdapter extends CappedItemAdapter<SheetViewHolder> {
        public SheetAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a new SheetGridItemView built in code, not inflated from a layout, and
            // wrapped in the holder type from the list-page holder package.
            return new SheetViewHolder(new SheetGridItemView(context));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SheetViewHolder && !CollectionUtils.isIndexOutOfBounds(position, items)) {
                final Object item = items.get(position);
                if (item != null && item instanceof YszSheetInfoBean) {
                    ((SheetViewHolder) holder).mView.setData(item);
                    ((SheetViewHolder) holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {

                        @Override
                        public void onPreClick() {
                            // The adapter only registers this reporting hook and starts no screen
                            // itself.
                            ReportEvents.ModuleReport.reportClickList(((YszSheetInfoBean) item).sheet_id, ((YszSheetInfoBean) item).title, PcItemSheetView.this.fromType);
                        }
                    });

                }
            }
        }
    }
}
