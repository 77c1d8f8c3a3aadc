// Stand-in for the carousel library's CarouselZoomPostLayoutListener (com.azoft carousel is not served
// by Maven Central): shrinks items the farther they are from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = Math.max(0f, 1f - 0.2f * Math.abs(itemPositionToCenterDiff));
        return new ItemTransformation(scale, scale, 0, 0);
    }
}
