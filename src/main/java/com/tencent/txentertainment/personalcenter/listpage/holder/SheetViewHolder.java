/*
 * RecyclerView holder that stores the row in mView as a SheetGridItemView if it is one, and
 * otherwise keeps mView null.
 */
package com.tencent.txentertainment.personalcenter.listpage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.SheetGridItemView;

public class SheetViewHolder extends RecyclerView.ViewHolder {
    public SheetGridItemView mView = null;
    public SheetViewHolder(View itemView) {
        super(itemView);
        if(itemView instanceof SheetGridItemView){
            mView  = (SheetGridItemView) itemView;
        }
    }
}
