/*
 * Drives the question detail list: an optional header at position 0, followed by the answer view.
 * getItemViewType returns -1 for the header slot and 0 otherwise, onCreateItemViewHolder maps
 * those types to holders, and getItemCount adds one for the header. onBindItem always binds the
 * first QAInfo in items, zeroes its follower count and shows it fully expanded.
 */
package com.tencent.txentertainment.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.everythinghouse.HelpView;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class QuestionDetailAdapter extends LoadMoreAdapter {

    private boolean hasHeader;
    private QuestionDetaiHeader header;
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * The header view is stored and marked present before notifyItemInserted(0) signals the new
     * first row.
     */
    public void addHeader(QuestionDetaiHeader header) {
        this.header = header;
        hasHeader = true;
        notifyItemInserted(0);
    }

    public QuestionDetailAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            // -1 marks the header row and must match the check in onCreateItemViewHolder.
            return -1;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 0) {
            holder = new HelpViewHolder(new HelpView(parent.getContext()));
        } else if (viewType == -1) {
            // The same header instance is wrapped every time, so at most one header holder can
            // exist.
            holder = new HeaderViewHolder(header);
        }
        // Any view type other than 0 or -1 yields null.
        return holder;
    }



    @Override
    protected void onBindItem(RecyclerView.ViewHolder baseViewHolder, int realPosition,
                              ArrayList onItemClickListeners) {
        if (baseViewHolder instanceof HelpViewHolder) {
            HelpViewHolder helpViewHolder = (HelpViewHolder) baseViewHolder;

            if (items != null && !items.isEmpty()) {
                // The first item is bound whatever realPosition is; the detail screen only ever
                // adds one item.
                QAInfo qaInfo = (QAInfo) items.get(0);
                // The follower count is set to 0 on the stored QAInfo itself before binding,
                // because the header shows this count instead.
                qaInfo.followers_num = 0;
                helpViewHolder.helpView.setData(qaInfo);
                helpViewHolder.helpView.expandContent();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The base count is raised by one for the header: one answer item, plus the header, gives
        // the base count plus 1.
        return hasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    class HelpViewHolder extends RecyclerView.ViewHolder {
        HelpView helpView;

        public HelpViewHolder(View itemView) {
            super(itemView);
            helpView = (HelpView) itemView;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
