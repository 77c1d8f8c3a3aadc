/*
 * Wraps a row whose root may be a UsDrammaNewSeasonListItemView and exposes that view, typed, for
 * adapters to bind through. For any other root view the field stays null.
 */
package com.tencent.txentertainment.listitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.UsDrammaNewSeasonListItemView;

/**
 * Holder - US Dramma New Season Item Class
 */
public class UsDrammaNewSeasonListItemHolder extends RecyclerView.ViewHolder {
    public UsDrammaNewSeasonListItemView mUsDrammaNewSeasonListItemView;

    public UsDrammaNewSeasonListItemHolder(View itemView) {
        super(itemView);
        if (itemView instanceof UsDrammaNewSeasonListItemView) {
            mUsDrammaNewSeasonListItemView = (UsDrammaNewSeasonListItemView) itemView;
        }
    }
}
