/*
 * Holds one RecyclerView row. mView is set only when the row is a PcItemSheetView; otherwise it
 * stays null, so callers must check it first.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemSheetView;

public class SheetViewHolder extends RecyclerView.ViewHolder {
    public PcItemSheetView mView;

    public SheetViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcItemSheetView) {
            mView = (PcItemSheetView) itemView;
        }
    }
}
