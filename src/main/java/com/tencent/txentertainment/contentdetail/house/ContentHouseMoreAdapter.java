/*
 * Adapts LoadMoreAdapter so that position 0 is a single header view and the data entries follow
 * it, shifted down by one. Positions after the last entry get their own view type; binding skips
 * the header and those positions and fills item rows from the entry one before their position.
 */
package com.tencent.txentertainment.contentdetail.house;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class ContentHouseMoreAdapter extends LoadMoreAdapter {
    private ContentHouseMoreHeader header;

    public ContentHouseMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header on top of whatever the base class counts.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 entries, position 0 is the header (-1), positions 1 to 10 are entries (0), and
        // position 11 or above gets -2.
        if (position == 0)
            return -1;
        LogUtil.debug("ContentHouseMoreAdapter", "getItemViewType|position: " + position);
        LogUtil.info("ContentHouseMoreAdapter", "getItemViewType|getItemCount: " + getItemCount());
        if (position > items.size()) {
            return -2;
        }
        return 0;
    }


    public void setHeader(ContentHouseMoreHeader header) {
        this.header = header;
        // Sets the base class's loadingMore flag and reports an insertion at 0 so the header slot
        // is shown.
        loadingMore = true;
        notifyItemInserted(0);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList payloads) {
        // Returns without binding for the header while loadingMore is set, when there are no
        // entries, past the last entry, or for a holder that is not an item holder.
        if (loadingMore) {
            if (position == 0) return;
        }
        if (items.size() == 0) return;
        if (position > items.size()) return;
        ItemViewHolder ivh = null;
        if (holder instanceof ItemViewHolder) {
            ivh = (ItemViewHolder) holder;
        }
        if (ivh == null) return;

        //这里减去的1是header的占位
        ivh.item.setData((QAInfo) items.get(position - 1));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The one header instance is used for type -1; any other type passed here gets a new item
        // row.
        if (viewType == -1) {
            holder = new HeaderViewHolder(header);
        } else {
            holder = new ItemViewHolder(new ContentHouseMoreItem(context));
        }
        return holder;
    }


    /**
     * The view must be a ContentHouseMoreHeader, or the cast throws.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        ContentHouseMoreHeader header;

        public HeaderViewHolder(View view) {
            super(view);
            this.header = (ContentHouseMoreHeader) view;
        }
    }

    /**
     * The view must be a ContentHouseMoreItem, or the cast throws.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        ContentHouseMoreItem item;

        public ItemViewHolder(View view) {
            super(view);
            this.item = (ContentHouseMoreItem) view;
        }

    }
}
