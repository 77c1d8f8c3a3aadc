/*
 * Holds one RecyclerView row. mView is set only when the row is a PcItemAnswerView; otherwise it
 * stays null, so callers must check it first.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemAnswerView;

public class AnswerViewHolder extends RecyclerView.ViewHolder {
    public PcItemAnswerView mView;

    public AnswerViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcItemAnswerView) {
            mView = (PcItemAnswerView) itemView;
        }
    }
}
