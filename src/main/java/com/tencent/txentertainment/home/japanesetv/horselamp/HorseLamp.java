/*
 * A ViewFlipper that cycles through a supplied list of item views, sliding the new one in from the
 * bottom and the old one out at the top. It reports a tapped item by its position in that list.
 * setViews replaces every child and starts flipping only for two or more items. The listener is
 * read at tap time, so it can be set before or after the views.
 */
package com.tencent.txentertainment.home.japanesetv.horselamp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.tencent.txentertainment.R;

import java.util.List;

public class HorseLamp extends ViewFlipper {

    private boolean useCustomDuration = false;
    private int flipInterval = 3300;
    private int animDuration = 500;

    public HorseLamp(Context context) {
        super(context);
    }

    /**
     * Only this layout-inflation constructor applies the 3300 ms interval and the slide
     * animations; an instance built with just a Context keeps the ViewFlipper defaults.
     */
    public HorseLamp(Context context, AttributeSet attr) {
        super(context, attr);
        initAnimations(context);
    }

    private void initAnimations(Context context) {

        setFlipInterval(flipInterval);

        Animation in = AnimationUtils.loadAnimation(context, R.anim.lamp_bottom_in);
        // useCustomDuration starts false and nothing here changes it, so the durations come from
        // the animation resources and animDuration is not applied.
        if (useCustomDuration) {
            in.setDuration(animDuration);
        }
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(context, R.anim.lamp_top_out);
        if (useCustomDuration) {
            out.setDuration(animDuration);
        }
        setOutAnimation(out);
    }

    public void setViews(List<View> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // A null or empty list has already returned, leaving the current items showing. Otherwise
        // flipping stops before the children are replaced and restarts only for two or more items,
        // so a single item stays still.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addItemView(items.get(i), i);
        }
        // 只有item大于一个才滚动
        if (items.size() > 1) {
            startFlipping();
        }
    }

    /**
     * position is the item's index in the list given to setViews; for example, the third view
     * reports 2.
     */
    private void addItemView(View view, final int position) {
        addView(view);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
