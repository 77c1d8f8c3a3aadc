/*
 * Holds a row whose whole item view is a WorthFilmView, kept in mWorthFilmView so the adapter can
 * bind it.
 */
package com.tencent.txentertainment.home.clubtv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.WorthFilmView;

public class WorthFilmHolder extends RecyclerView.ViewHolder {

    public WorthFilmView mWorthFilmView;

    public WorthFilmHolder(View itemView) {
        super(itemView);
        mWorthFilmView = (WorthFilmView)itemView;
    }



}
