/*
 * Wraps a RecyclerView row and exposes it as a SearchNewsItemList. The constructor casts without
 * checking, so any other view type throws ClassCastException.
 */
package com.tencent.txentertainment.searchpage.searchnew.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.SearchNewsItemList;

public class SearchNewsItemViewHolder extends RecyclerView.ViewHolder {
    public SearchNewsItemList mSearchNewsItemList;

    public SearchNewsItemViewHolder(View itemView) {
        super(itemView);
        mSearchNewsItemList = (SearchNewsItemList) itemView;
    }
}
