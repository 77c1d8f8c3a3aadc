/*
 * A bare RecyclerView holder that only wraps the given item view, adding no fields or binding.
 */
package com.tencent.txentertainment.listitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
