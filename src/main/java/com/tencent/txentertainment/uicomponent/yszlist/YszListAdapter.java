/*
 * Adapts a paged list to a RecyclerView, passing view-holder creation, view types and binding to a
 * YszListHelper when one is given. Without a helper it falls back to a MovieListItemHolder and
 * type 0. Binding runs in two passes: onBindItem calls the helper's position-based bindViewHolder,
 * then onViewAttachedToWindow calls onHolderAttached and bindHolder with the item at the holder's
 * adapter position. The helper learns the RecyclerView when the adapter is attached, and setItems
 * redraws every row.
 */
package com.tencent.txentertainment.uicomponent.yszlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.listitem.MovieListItemHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.view.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class YszListAdapter extends PageListAdapter {
    private YszListHelper helper;

    public YszListAdapter(Context context, int spanCount, YszListHelper helper) {
        super(context, spanCount);
        this.helper = helper;
    }
    @Override
    public boolean isSpecialPosition(int position) {
        return false;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Hands the RecyclerView to the helper, where subclasses can reach it through the
        // protected recyclerView field.
        if(helper != null) {
            helper.setRecyclerView(recyclerView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Without a helper every row gets the default movie list item layout.
        return helper != null ? helper.createViewHolder(parent, viewType) :new MovieListItemHolder(inflater.inflate(MovieListItemHolder.getLayoutRes(), parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList payloads) {

        // An empty list binds nothing, and a row past the last item is hidden rather than bound.
        if (!items.isEmpty()) {
            if (CollectionUtils.isIndexOutOfBounds(position, items)) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                if(helper != null) {
                    // Holders are recycled, so a row hidden for an out-of-range position must be
                    // made visible again before it shows real data.
                    if (holder.itemView.getVisibility() == View.GONE) {
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                    helper.bindViewHolder(holder, position);
                }

            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        int type ;
        // Positions outside the data range get type -2; inside it the helper chooses, with 0 when
        // there is no helper.
        if (isOutOfRange(position))
        {
            type = -2;
        }else {
            type = helper == null ? 0 : helper.getItemViewType(position);
        }

        return type;
    }

    @Override
    public void setItems(ArrayList items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    @Override
    public void appendItems(List items) {
        super.appendItems(items);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if(helper != null) {
            helper.onHolderAttached(holder);
            // Binding on attach lets a helper work with the item object instead of a position;
            // with no helper nothing happens here.
            bindHolderData(holder);
        }
    }

    protected void bindHolderData(RecyclerView.ViewHolder holder) {

        // The position is checked against items before reading, so a stale or out-of-range holder,
        // or a null entry, binds nothing.
        int pos = holder.getAdapterPosition();

        if (CollectionUtils.isIndexOutOfBounds(pos, items) || items.get(pos) == null) {
            return;
        }

        Object data = items.get(pos);
        if(helper != null) {
            helper.bindHolder(holder, data);
        }
    }
}
