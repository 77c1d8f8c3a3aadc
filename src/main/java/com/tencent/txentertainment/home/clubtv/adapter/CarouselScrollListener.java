/*
 * Extends the library's centre-scroll listener. The superclass handles each scroll-state change
 * first. When scrolling settles to idle, the RecyclerView's layout manager is passed to the
 * optional callback.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.support.v7.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public class CarouselScrollListener extends com.azoft.carousellayoutmanager.CenterScrollListener {

    private final OnCarouselSettledListener listener;

    public CarouselScrollListener(OnCarouselSettledListener listener) {
        this.listener = listener;
    }

    @Override public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The callback fires only for the idle state and only when a listener was given to the
        // constructor. Other states are left to the superclass alone.
        if (RecyclerView.SCROLL_STATE_IDLE == newState && null != listener) {
            // The cast requires the RecyclerView to use a CarouselLayoutManager. Any other layout
            // manager throws ClassCastException here.
            final CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            listener.onCarouselSettled(layoutManager);
        }
    }

    public interface OnCarouselSettledListener {
        void onCarouselSettled(CarouselLayoutManager layoutManager);
    }
}
