/*
 * Wraps a RecyclerView row and exposes it as a SearchHouseItemList. The constructor casts without
 * checking, so any other view type throws ClassCastException.
 */
package com.tencent.txentertainment.searchpage.searchnew.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.SearchHouseItemList;

public class SearchHouseItemViewHolder extends RecyclerView.ViewHolder {
    public SearchHouseItemList mSearchHouseItemList;

    public SearchHouseItemViewHolder(View itemView) {
        super(itemView);
        mSearchHouseItemList = (SearchHouseItemList) itemView;
    }
}
