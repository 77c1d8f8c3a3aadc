/*
 * Holds a RecyclerView row and exposes it as a SearchTiaoMuItemList when the view has that type.
 */
package com.tencent.txentertainment.searchpage.searchnew.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.SearchTiaoMuItemList;

public class SearchTiaoMuItemViewHolder extends RecyclerView.ViewHolder {

    public SearchTiaoMuItemList mSearchTiaoMuItemList;

    public SearchTiaoMuItemViewHolder(View itemView) {
        super(itemView);
        // Any other view type leaves the field null instead of throwing, so callers must
        // null-check it.
        if(itemView instanceof SearchTiaoMuItemList) {
            mSearchTiaoMuItemList = (SearchTiaoMuItemList) itemView;
        }
    }
}
