/*
 * Keeps a RecyclerView row in mView as a PcMyQuestionListItemView when the row is one; any other
 * row view leaves mView null.
 */
package com.tencent.txentertainment.personalcenter.listpage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.PcMyQuestionListItemView;

public class MyQuestionViewHolder extends RecyclerView.ViewHolder {
    public PcMyQuestionListItemView mView;

    public MyQuestionViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcMyQuestionListItemView) {
            mView = (PcMyQuestionListItemView)itemView;
        }
    }
}
