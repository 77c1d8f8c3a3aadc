/*
 * Adds one header row in front of the rows that LoadMoreAdapter holds, and reserves view type -1
 * for it. Every position after the header is shifted down by one before the subclass is asked for
 * its view type. The subclass builds holders for all other types. The header holder wraps whatever
 * view addHeaderView stored, so that call has to come before the header row is created.
 */
package com.tencent.txentertainment.personalcenter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.view.LoadMoreAdapter;

public abstract class HeaderAdapter<E> extends LoadMoreAdapter<E> {

    private View headerView;

    public HeaderAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent , int viewType) {
        RecyclerView.ViewHolder holder;

        // view type -1 marks the header row
        holder =
                        viewType == -1 ? new HeaderHolder(headerView) : customCreateItemViewHolder(parent , viewType);
        return holder;
    }

    /**
     * Receives every view type except -1, so subclass types must avoid -1.
     */
    protected abstract RecyclerView.ViewHolder customCreateItemViewHolder(ViewGroup parent , int viewType);

    public void addHeaderView(View view) {
        headerView = view;
        // Tells RecyclerView that row 0 appeared, so an already shown list inserts the header.
        notifyItemInserted(0);

    }

    @Override
    public int getItemCount() {
        // The header row is always counted; a base count of 3 gives 4 rows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives -1; position 3 asks the subclass about item index 2.
        return position == 0 ? -1 : getCustomItemViewType(position - 1);
    }

    public abstract int getCustomItemViewType(int position);

    private class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

}
