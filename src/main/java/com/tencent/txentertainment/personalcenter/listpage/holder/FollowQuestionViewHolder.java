/*
 * RecyclerView row holder whose mView is set only when the row view is a
 * PcFollowQuestionListItemView; for any other view it stays null.
 */
package com.tencent.txentertainment.personalcenter.listpage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.PcFollowQuestionListItemView;

public class FollowQuestionViewHolder extends RecyclerView.ViewHolder {
    public PcFollowQuestionListItemView mView;


    public FollowQuestionViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcFollowQuestionListItemView) {
           mView = (PcFollowQuestionListItemView)itemView;
        }
    }
}
