package com.tencent.utils.recyclerview.animator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

/**
 * DefaultItemAnimator whose add/remove/move animations run with the given interpolator
 * (DefaultItemAnimator resets each view's interpolator when it queues an animation, so it is set again afterwards).
 */
public class InterpolatedItemAnimator extends DefaultItemAnimator {
    private final Interpolator mInterpolator;

    public InterpolatedItemAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean result = super.animateAdd(holder);
        holder.itemView.animate().setInterpolator(mInterpolator);
        return result;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        boolean result = super.animateRemove(holder);
        holder.itemView.animate().setInterpolator(mInterpolator);
        return result;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        boolean result = super.animateMove(holder, fromX, fromY, toX, toY);
        holder.itemView.animate().setInterpolator(mInterpolator);
        return result;
    }
}
