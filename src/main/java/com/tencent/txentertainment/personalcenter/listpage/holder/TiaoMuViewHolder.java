/*
 * Holds a RecyclerView row and stores it in mView only when it is a CommomTiaoMuItemListView;
 * other row views leave mView null.
 */
package com.tencent.txentertainment.personalcenter.listpage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.CommomTiaoMuItemListView;

public class TiaoMuViewHolder extends RecyclerView.ViewHolder {
    public CommomTiaoMuItemListView mView = null;
    public TiaoMuViewHolder(View itemView) {
        super(itemView);
        if(itemView instanceof CommomTiaoMuItemListView){
            mView  = (CommomTiaoMuItemListView) itemView;
        }
    }
}
