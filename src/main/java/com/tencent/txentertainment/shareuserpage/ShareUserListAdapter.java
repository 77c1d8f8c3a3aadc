/*
 * Adapts the base LoadMoreAdapter to ShareUser2ResBean rows, each inflated from the shared
 * recent-item layout and bound by ShareResViewHolder.
 */
package com.tencent.txentertainment.shareuserpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.personalcenter.ShareResViewHolder;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class ShareUserListAdapter extends LoadMoreAdapter<ShareUser2ResBean> {

    public ShareUserListAdapter(Context context) {
        super(context);
    }
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_pc_recent,viewGroup,false);
        return new ShareResViewHolder(view);
    }
    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int i, ArrayList<PtrListFragment.ItemClickListener> arrayList) {
        // Positions at or beyond items.size() are skipped instead of read, so items.get(i) cannot
        // go out of bounds; a null holder is skipped as well.
        if (viewHolder == null || i >= items.size()) {
            return;
        }
        // Holders of any other type are left unbound.
        if (viewHolder instanceof ShareResViewHolder) {
            ((ShareResViewHolder)viewHolder).bindItem(i,items.get(i));
        }
    }
}
