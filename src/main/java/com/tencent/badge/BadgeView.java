/*
 * A red oval TextView that positions itself inside a FrameLayout parent by rewriting its own
 * layout gravity and margins. The position code and margins live in fields and are reapplied
 * whenever either changes and again on attach, so they can be set before the view has a parent.
 * show fades in only on a hidden-to-visible change, and hide cancels any running fade.
 */
package com.tencent.badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red badge (a dot, or a count if text is set) placed in a corner of its FrameLayout
 * parent: positions 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, 5 centre.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private static final int BADGE_COLOR = 0xffff3b30;

    /**
     * Any code other than 1, 3, 4 or 5 falls through to the top-right layout in applyPosition.
     */
    private int badgePosition = POSITION_TOP_RIGHT;
    /**
     * Pixel margins, applied only on the two edges the chosen corner touches: horizontal goes left
     * or right, vertical goes top or bottom.
     */
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An OVAL only looks round when width equals height; wider text stretches it into an
        // ellipse.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(BADGE_COLOR);
        setBackgroundDrawable(background);
        setTextColor(0xffffffff);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout params exist only once the view has a parent, so a position set earlier takes
        // effect here.
        applyPosition();
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.horizontalMargin = horizontal;
        this.verticalMargin = vertical;
        applyPosition();
    }

    public void show(boolean animate) {
        // Skipping the fade for an already visible badge keeps repeated show(true) calls from
        // flickering.
        if (animate && getVisibility() != VISIBLE) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200);
            startAnimation(fadeIn);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        // A parent still draws a child that has an animation attached even when it is not VISIBLE,
        // so the fade is cleared first.
        clearAnimation();
        setVisibility(GONE);
    }

    private void applyPosition() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Outside a FrameLayout, or before attachment, there is nothing to position and the call
        // does nothing.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
        // All four margins are reset first, so moving from top-right to bottom-left leaves no
        // stale rightMargin or topMargin.
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = horizontalMargin;
                lp.topMargin = verticalMargin;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.leftMargin = horizontalMargin;
                lp.bottomMargin = verticalMargin;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.rightMargin = horizontalMargin;
                lp.bottomMargin = verticalMargin;
                break;
            // Centre ignores both margins.
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.rightMargin = horizontalMargin;
                lp.topMargin = verticalMargin;
                break;
        }
        // Reassigning the same params object makes the view request a new layout so the change
        // shows.
        setLayoutParams(lp);
    }
}
