/*
 * Wraps the schedule module's list. The constructor finds the list, enables nested scrolling,
 * turns off its over-offset and gives it a minimum height of 102 dp converted to pixels, so the
 * row does not shrink below that while empty.
 */
package com.tencent.txentertainment.home.japanesetv.holder;

import android.view.View;

import com.tencent.txentertainment.R;
import com.tencent.utils.DensityUtils;
import com.tencent.txentertainment.home.support.ModuleViewHolder;
import com.tencent.view.SmoothScrollRecycleView;

public class ScheduleHolder extends ModuleViewHolder {

    public SmoothScrollRecycleView scheduleView;

    public ScheduleHolder(View viewRoot) {
        super(viewRoot);

        scheduleView = (SmoothScrollRecycleView) viewRoot.findViewById(R.id.scrc_view);
        scheduleView.setNestedScrollingEnabled(true);
        scheduleView.setOverOffsetEnabled(false);
        scheduleView.setMinimumHeight((int) DensityUtils.dp2px(102.0F));
    }
}
