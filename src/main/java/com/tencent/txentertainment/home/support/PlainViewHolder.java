/*
 * A module view holder that adds nothing to ModuleViewHolder's view lookups.
 */
package com.tencent.txentertainment.home.support;

import android.view.View;

/**
 * 显示模块视图的ViewHolder
 */
public class PlainViewHolder extends ModuleViewHolder {

    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
