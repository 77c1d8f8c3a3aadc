/*
 * Holds one RecyclerView row. mView is set only when the row view is a PcItemFollowQuestionView;
 * otherwise it stays null, so callers must check it first.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemFollowQuestionView;

public class FollowQuestionViewHolder extends RecyclerView.ViewHolder {
    public PcItemFollowQuestionView mView;

    public FollowQuestionViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcItemFollowQuestionView) {
            mView = (PcItemFollowQuestionView) itemView;
        }
    }
}
