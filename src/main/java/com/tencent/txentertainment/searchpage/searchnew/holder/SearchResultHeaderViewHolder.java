/*
 * Holds a RecyclerView row and exposes it through a public field for binding, but only when the
 * row view is a SearchResultHeaderViewListItem.
 */
package com.tencent.txentertainment.searchpage.searchnew.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.searchpage.searchnew.SearchResultHeaderViewListItem;

public class SearchResultHeaderViewHolder extends RecyclerView.ViewHolder {

    public SearchResultHeaderViewListItem mSearchResultHeaderViewListItem;

    public SearchResultHeaderViewHolder(View itemView) {
        super(itemView);
        // Any other view type leaves the field null instead of throwing, so binding code must
        // check it before use.
        if(itemView instanceof SearchResultHeaderViewListItem) {
            mSearchResultHeaderViewListItem = (SearchResultHeaderViewListItem) itemView;
        }
    }
}
