/*
 * Snaps a horizontally scrolling RecyclerView so the target child's center lines up with the
 * visible center of the list. The helper keeps the RecyclerView it is attached to, because the
 * distance calculation reads adapter positions and the layout manager's clip-to-padding flag. A
 * horizontal OrientationHelper is built lazily and reused for later snaps. The vertical distance
 * is always zero, so no snapping happens along y.
 */
package com.tencent.txentertainment.friends;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CenterSnapHelper extends LinearSnapHelper {

    /**
     * Created once from the first layout manager seen and reused for every later call, even if a
     * different layout manager is passed.
     */
    private OrientationHelper orientationHelper;
    /**
     * Saved in attachToRecyclerView before the superclass wires up its listeners;
     * calculateDistanceToCenter reads it for adapter positions and the layout manager.
     */
    private RecyclerView recyclerView;

    @Override
    public int[] calculateDistanceToFinalSnap(
            @android.support.annotation.NonNull RecyclerView.LayoutManager layoutManager,
            @android.support.annotation.NonNull View targetView) {
        int[] out = new int[2];
        // Vertical layout managers get {0, 0}, so this helper only snaps horizontal lists.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = calculateDistanceToCenter(targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        out[1] = 0;
        return out;
    }
    @Override
    public void attachToRecyclerView(@android.support.annotation.Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    // Distance from the child's center to the container's center; the first and last
    // items already lying at their edge do not move.
    private int calculateDistanceToCenter(View child, OrientationHelper helper) {
        if ((helper.getDecoratedStart(child) == 0 && recyclerView.getChildAdapterPosition(child) == 0)
                || (helper.getDecoratedEnd(child) == helper.getEndAfterPadding() && recyclerView.getChildAdapterPosition(child) == recyclerView.getAdapter().getItemCount() - 1)){
            return 0;
        }
        int childCenter = helper.getDecoratedStart(child)
                + (helper.getDecoratedMeasurement(child) / 2);
        int containerCenter;
        // With clipping, the center lies inside the padding: for start padding 16 and total space
        // 300 it is 16 + 150 = 166. A child starting at 100 with width 80 has center 140, so the
        // result is -26 and the list scrolls 26 pixels toward the start.
        if (recyclerView.getLayoutManager().getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding()
                    + helper.getTotalSpace() / 2;

        } else {
            // Without clipping, the center is taken as half of the full end coordinate, padding
            // included.
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }
    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }
}
