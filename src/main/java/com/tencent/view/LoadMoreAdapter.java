/*
 * Base adapter that appends a loading footer row after the items and leaves row holders and
 * binding to subclasses. onCreateViewHolder builds the footer itself for type -2 and defers other
 * types to onCreateItemViewHolder; onBindViewHolder likewise binds the footer and sends other rows
 * to onBindItem with the extras list. setFooterState drives the footer's visibility, spinner and
 * text.
 */
package com.tencent.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.R;
import com.tencent.app.PtrListFragment;

import java.util.ArrayList;

public abstract class LoadMoreAdapter<E> extends BaseRecyclerAdapter<E, RecyclerView.ViewHolder> {
    /**
     * Together with the item count, decides whether the footer shows a spinner or tip text.
     */
    protected boolean hasMore = true;

    protected boolean loadingMore;

    /**
     * When false, getItemCount omits the footer row and a bound footer is hidden.
     */
    protected boolean showFooter = true;

    private int footerTextResId = R.string.loading;

    private ArrayList<PtrListFragment.ItemClickListener> extras;

    public LoadMoreAdapter(Context context) {
        super(context);
    }

    public LoadMoreAdapter(Context context, ArrayList<PtrListFragment.ItemClickListener> extras) {
        super(context);
        this.extras = extras;
    }

    /**
     * Refreshes the whole list so the footer is rebound with the new state.
     */
    public void setFooterState(boolean showFooter, boolean hasMore, int footerTextResId) {
        this.showFooter = showFooter;
        this.hasMore = hasMore;
        this.footerTextResId = footerTextResId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // -2 is the footer type returned by getItemViewType.
        if (viewType == -2) {
            View footerView = inflater.inflate(R.layout.item_loading_footer, parent, false);
            holder = new LoadingFooterHolder(footerView);
        } else {
            holder = onCreateItemViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ignores a null holder or a position beyond the current count.
        if (holder == null || position >= getItemCount()) {
            return;
        }

        if (holder instanceof LoadingFooterHolder) {
            LoadingFooterHolder loadingHolder = (LoadingFooterHolder) holder;
            loadingHolder.contentLayout.setVisibility(this.showFooter ? View.VISIBLE : View.GONE);
            // The spinner shows only while hasMore and the count, footer included, exceeds 10;
            // otherwise the tip text shows: 8 items plus footer give 9, so the text shows.
            loadingHolder.progressBar.setVisibility(hasMore && getItemCount() > 10 ? View.VISIBLE : View.GONE);
            loadingHolder.tipsText.setVisibility(hasMore && getItemCount() > 10 ? View.GONE : View.VISIBLE);
            loadingHolder.tipsText.setText(this.footerTextResId);
        } else {
            onBindItem(holder, position, extras);
        }
    }

    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> extras) {}

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemViewType(int position) {
        int pos = position;
        // Positions past the items belong to the footer; every item row is type 0.
        if (pos >= items.size()) {
            return -2;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        // An empty list has no footer row either.
        if (count > 0) {
            if (showFooter) {
                count += 1;
            }
        } else {
            count = 0;
        }
        return count;
    }

    public E getItem(int position) {
        // Positions past the end return null.
        if (items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    public static class LoadingFooterHolder extends RecyclerView.ViewHolder {
        private LinearLayout contentLayout;
        private ProgressBar progressBar;
        private TextView tipsText;

        public LoadingFooterHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.lLayout_content);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading);
            tipsText = (TextView) itemView.findViewById(R.id.tv_tips);
        }
    }

}
