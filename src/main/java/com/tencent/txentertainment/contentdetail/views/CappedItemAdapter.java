/*
 * Recycler adapter base that can cap how many of its items are shown; a negative cap, the default,
 * shows every item.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tencent.view.BaseRecyclerAdapter;

public abstract class CappedItemAdapter<E> extends BaseRecyclerAdapter<E, RecyclerView.ViewHolder> {
    private int maxItemCount = -1;

    public CappedItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // With a cap of zero or more the smaller of cap and list size wins, e.g. cap 3 with 5
        // items gives 3 and cap 8 gives 5, while cap 0 shows nothing.
        return maxItemCount >= 0 ? maxItemCount < items.size() ? maxItemCount : items.size() : items.size();
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }
}
