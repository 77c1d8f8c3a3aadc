/*
 * A ViewFlipper that cycles through a list of views, sliding each new one in from the bottom while
 * the old one leaves through the top, and reports taps by the item's index. setViews replaces the
 * children, gives each one a click handler bound to its position, and starts automatic flipping
 * only when there are at least two. The in/out animations and the 5000 ms interval are set only by
 * the two-argument constructor, which is the one used when inflating from XML.
 */
package com.tencent.txentertainment.horselamp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.tencent.txentertainment.R;

import java.util.List;

/**
 * custom view flipper
 *
 */

public class HorseLamp extends ViewFlipper {

    /**
     * Nothing in this class sets this to true, so the durations from the animation resources stay
     * in effect and animDuration is not applied.
     */
    private boolean useCustomDuration = false;

    private int flipInterval = 5000;
    private int animDuration = 500;

    /**
     * Does not call initAnimations, so a view built this way has no in/out animations and keeps
     * ViewFlipper's default interval.
     */
    public HorseLamp(Context context) {
        super(context);
    }

    public HorseLamp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    private void initAnimations(Context context) {
        setFlipInterval(flipInterval);

        Animation animin = AnimationUtils.loadAnimation(context, R.anim.lamp_bottom_in);
        if (useCustomDuration) {
            animin.setDuration(animDuration);
        }
        setInAnimation(animin);

        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.lamp_top_out);
        if (useCustomDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    /**
     * A null or empty list leaves the current children and flipping state unchanged. Flipping is
     * stopped before the children are replaced, and it is restarted only for two or more views, so
     * a single view stays still.
     */
    public void setViews(List<View> views) {
        if (views == null || views.size() == 0) {
            return;
        }
        stopFlipping();
        removeAllViews();
        for (int index = 0; index < views.size(); index++) {
            addClickableView(views.get(index), index);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }

    /**
     * Each view's click handler captures its list index. The listener field is read at click time,
     * so a listener set after setViews still receives the clicks.
     */
    private void addClickableView(View v, final int position) {
        addView(v);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Sets the listener called with the position of a clicked item.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
