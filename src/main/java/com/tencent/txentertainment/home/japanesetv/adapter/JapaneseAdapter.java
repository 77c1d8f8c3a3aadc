/*
 * Shows a module as a header row at position 0 followed by sheet cards laid out over two spans.
 * The items list, pageId, mModuleInfoBean and recyclerView are inherited fields that this adapter
 * reads but does not set. Binding a card sets a click listener that reports the click and then
 * posts a SheetInfo2 event on the default EventBus. Attaching an item reports its exposure, with
 * the module id and title taken from mModuleInfoBean.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseModuleBase;
import com.tencent.txentertainment.home.support.PlainViewHolder;
import com.tencent.txentertainment.home.support.SheetInfo2;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.SheetViewHolder;
import com.tencent.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class JapaneseAdapter extends JapaneseModuleBase {


    /**
     * Page size returned to the base class through getPageSize.
     */
    private final int pageSize = 10;

    public JapaneseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes that every bound holder is a SheetViewHolder, and the position is used
        // as-is as the index into items.
        final SheetViewHolder h = (SheetViewHolder) holder;
        final SheetInfoBean sheet = (SheetInfoBean) items.get(position);
        h.bindItem(position, sheet);
        h.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
            @Override
            public void onViewClick() {
                // Reports the click first, then posts an event that carries only the parent module
                // id and the sheet id, so any subscriber to SheetInfo2 gets just these two values.
                ReportEvents.SheetReport.reportClickSheet(sheet, pageId, mModuleInfoBean.moduleId, 1);

                SheetInfo2 s = new SheetInfo2();
                s.sheetParentModuleId = mModuleInfoBean.moduleId;
                s.sheetId = sheet.sheet_id;
                EventBus.getDefault().post(s);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 100 is the header type, everything else is a sheet item
        if (viewType == 100) {
            holder = new PlainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_header_item, parent, false));
        } else {
            SheetViewHolder sheetHolder = new SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.retangle_sheet_item, parent, false));
            // Card margins are given in dp and converted to pixels: 13.46 dp on the left and right
            // and 19.23 dp below, on params that match the parent's width.
            int horizontalMargin = (int) DensityUtils.dp2px(parent.getContext(), 13.46f);
            int bottomMargin = (int)DensityUtils.dp2px(parent.getContext(), 19.23f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = horizontalMargin;
            params.rightMargin = horizontalMargin;
            params.bottomMargin = bottomMargin;
            sheetHolder.setItemLayoutParams(params);
            holder = sheetHolder;

        }
        return holder;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getItemCount() {
        // With items, the count is the item count plus the header count and has no footer; for
        // example, 5 sheets and one header give 6. With no items, only the header and footer are
        // counted.
        if (items != null && !items.isEmpty()) {
            return items.size() + getHeaderCount();
        } else {
            return getHeaderCount() + getFooterCount();
        }
    }

    @Override
    protected void onItemAttached(Object bean) {
        ReportEvents.SheetReport.reportExposeSheet((SheetInfoBean) bean, pageId, mModuleInfoBean.moduleId, 1,
        mModuleInfoBean.title);
    }


    @Override
    public int getItemViewType(int position) {
        int type;
        if(recyclerView != null) {
            // Caps the recycled pool for the span-mapped sheet type at 7 views; this runs on every
            // call, and repeating it gives the same result.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(toSpanPos(101), 7);
        }

        // Only position 0 is the header; every other position is a sheet card.
        if (position == 0) {
            type = 100;
        } else {
            type = 101;
        }
        return type;
    }

    /**
     * Tells the base class that this module always has a header.
     */
    @Override
    protected boolean hasHeader() {
        return true;
    }
}
