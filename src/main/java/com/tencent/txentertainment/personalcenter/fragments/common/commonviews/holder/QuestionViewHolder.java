/*
 * Holds one RecyclerView row. mView is set only when the row is a PcItemQuestionView; otherwise it
 * stays null, so callers must check it first.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemQuestionView;

public class QuestionViewHolder extends RecyclerView.ViewHolder {
    public PcItemQuestionView mView;

    public QuestionViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcItemQuestionView) {
            mView = (PcItemQuestionView) itemView;
        }
    }
}
