/*
 * Holds view references for list items. The constructor assigns none of them, so callers must set
 * each field before binders such as CelebrityViewBinder use it.
 */
package com.tencent.txentertainment.itemview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
	public ImageView mImg;
	public TextView  epiText, nameText, maskText;
	public RelativeLayout mRelativeLayout;
    public ImageView ivRole, markIC;

    public ItemViewHolder(View view) {
        super(view);
    }
}
