/*
 * Lays out five 40 by 20 px children in a FlowLayout at a fixed width, then checks row wrapping,
 * measured height and the setMaxLine cut-off.
 */
package com.tencent.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 标签流式布局：放不下的子View换到下一行，setMaxLine之外的行不显示。
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private FlowLayout layout;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        layout = new FlowLayout(activity);
        for (int i = 0; i < 5; i++) {
            View tag = new View(activity);
            // The margins are zero, so only the 40 by 20 size counts in the arithmetic below.
            layout.addView(tag, new ViewGroup.MarginLayoutParams(40, 20));
        }
    }

    private void layoutAtWidth(int width) {
        // The width is EXACTLY and the height UNSPECIFIED, so the measured height is whatever the
        // rows need.
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }

    @Test
    public void wrapsChildrenThatDoNotFitIntoNewRows() {
        // 100px wide: two 40px tags per row, so 5 tags take 3 rows
        layoutAtWidth(100);

        // At 100 px the rows hold 2, 2 and 1 children, so the height is 3 × 20 = 60; child 2
        // starts row two at left 0, top 20.
        assertEquals(60, layout.getMeasuredHeight());
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());
        assertEquals(40, layout.getChildAt(4).getTop());
    }

    @Test
    public void maxLineHidesLaterRows() {
        layout.setMaxLine(1);
        layoutAtWidth(100);

        // With one row allowed the height is 20, and child 2, on a hidden row, is laid out 0 px
        // wide.
        assertEquals(20, layout.getMeasuredHeight());
        assertEquals(40, layout.getChildAt(1).getWidth());
        assertEquals(0, layout.getChildAt(2).getWidth());
    }
}
