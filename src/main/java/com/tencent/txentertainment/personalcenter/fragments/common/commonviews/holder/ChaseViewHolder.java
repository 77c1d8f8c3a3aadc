/*
 * Holds one RecyclerView row. mView is set only when the row is a PcItemChaseView; otherwise it
 * stays null, so callers must check it first.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemChaseView;

public class ChaseViewHolder extends RecyclerView.ViewHolder {
    public PcItemChaseView mView;

    public ChaseViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcItemChaseView) {
            mView = (PcItemChaseView) itemView;
        }
    }
}
