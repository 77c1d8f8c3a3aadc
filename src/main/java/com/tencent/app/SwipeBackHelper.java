/*
 * Wraps an activity in a swipe-back layout. setupSwipeBack clears the window backgrounds and
 * inflates the layout with its listener, and attachSwipeBack then attaches it, so setupSwipeBack
 * must come first or attachSwipeBack throws on a null layout.
 */
package com.tencent.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.R;
import com.tencent.utils.DisplayUtils;
import com.tencent.view.swipelayout.SwipeBackLayout;

public class SwipeBackHelper {

    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity){
        this.activity = activity;
    }

    public void setupSwipeBack(){
        // Clearing both the window and decor backgrounds lets whatever is beneath the activity
        // show through.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            // An edge touch, not the end of a swipe, triggers DisplayUtils.onSwipeFinished.
            @Override
            public void onEdgeTouch(int edgeFlag) {
                DisplayUtils.onSwipeFinished(activity);
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    public void attachSwipeBack(){
        swipeBackLayout.attachToActivity(activity);
    }

    public View findSwipeViewById(int id){
        // Returns null before setupSwipeBack has run.
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
