/*
 * A module view holder whose row keeps its left, top and right padding but gets a fixed bottom
 * padding of 28.84 dp, converted to truncated pixels.
 */
package com.tencent.txentertainment.home.support;

import android.view.View;

import com.tencent.utils.DensityUtils;

public class PaddedViewHolder extends ModuleViewHolder {

    public PaddedViewHolder(View itemView) {
        super(itemView);
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), (int) DensityUtils.dp2px(28.84f));
    }
}
