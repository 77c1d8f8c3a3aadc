/*
 * Shrinks each carousel child by its distance from the centre, returning equal X and Y scales with
 * no translation.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.support.annotation.NonNull;
import android.view.View;

public class CarouselScaleTransformer extends com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener {
    private final String TAG = CarouselScaleTransformer.class.getSimpleName();

    @Override
    public com.azoft.carousellayoutmanager.ItemTransformation transformChild(@NonNull final View child, float itemPositionToCenterDiff,
                            final int orientation) {
        // The sign of the diff is dropped, so both sides shrink alike: a diff of 0 gives scale 1,
        // and a diff of 2.5 gives 1 - 0.25 = 0.75.
        final float scale = 1f - Math.abs((itemPositionToCenterDiff) / 10f);
        return new com.azoft.carousellayoutmanager.ItemTransformation(scale, scale, 0, 0);
    }
}
