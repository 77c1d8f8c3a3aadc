/*
 * Holds a RecyclerView row and exposes it as a PcMyAnswerListItemView through mView when the cast
 * fits; otherwise mView remains null.
 */
package com.tencent.txentertainment.personalcenter.listpage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.PcMyAnswerListItemView;

public class MyAnswerViewHolder extends RecyclerView.ViewHolder {
    public PcMyAnswerListItemView mView;

    public MyAnswerViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcMyAnswerListItemView) {
            mView = (PcMyAnswerListItemView)itemView;
        }
    }
}
