/*
 * Holds one RecyclerView row. mView is set only when the row is a PcItemResView; otherwise it
 * stays null, so callers must check it first.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemResView;

public class ResViewHolder extends RecyclerView.ViewHolder {
    public PcItemResView mView;

    public ResViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcItemResView) {
            mView = (PcItemResView) itemView;
        }
    }
}
