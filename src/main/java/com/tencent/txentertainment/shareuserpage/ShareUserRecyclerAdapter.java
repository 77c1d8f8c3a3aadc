/*
 * Plain RecyclerView adapter over its own list of ShareUser2ResBean items, using the same row
 * layout and ShareResViewHolder as ShareUserListAdapter but built directly on
 * RecyclerView.Adapter.
 */
package com.tencent.txentertainment.shareuserpage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.personalcenter.ShareResViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareUserRecyclerAdapter extends RecyclerView.Adapter {
    private List<ShareUser2ResBean> items = new ArrayList<>();
    /**
     * Replaces the contents by copying the given elements into the internal list, so later changes
     * to the caller's list are not shown; a null argument makes addAll throw.
     */
    public void setItems(List<ShareUser2ResBean> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.list_item_pc_recent,viewGroup,false);
        return new ShareResViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ShareResViewHolder) {
            // Bounds check keeps a stale position from reading past the list.
            if (i< items.size())
                ((ShareResViewHolder)viewHolder).bindItem(i,items.get(i));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, so holders are reused across all positions.
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
