/*
 * A drag moves the content view by half the finger distance and slides a header in above it or a
 * footer in below it. A release beyond triggerDistance (60 dp) calls onRefresh or onLoadMore and
 * holds the content at that offset. It stays there until refreshFinish or loadmoreFinish shows the
 * result text and, 300 ms later, moves everything back. Gestures are intercepted only while state
 * is STATE_INIT. Whether the content is ready comes from Pullable, PullableView or plain
 * canScrollVertically. The header and footer are TextViews added on first use and positioned only
 * by translation from the shared offset.
 */
package com.tencent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh: PullToRefreshLayout holds one content view that tells, through Pullable,
 * PullableChild or PullableView, whether it is at its top (pull down to refresh) or at its end
 * (pull up to load more).
 */
public class PulltoRefresh {

    public interface Pullable {
        boolean canPullDown();

        boolean canPullUp();
    }

    public interface PullableChild extends Pullable {
    }

    public interface PullableView {
        boolean isReadyForPullDown();

        boolean isReadyForPullUp();
    }

    public static class PullToRefreshLayout extends FrameLayout {

        /**
         * Result codes for refreshFinish and loadmoreFinish; any value other than SUCCEED shows
         * the failure text.
         */
        public static final int SUCCEED = 0;
        public static final int FAIL = 1;

        /**
         * STATE_INIT accepts new drags; the other two hold the content at plus or minus
         * triggerDistance until a finish call resets it.
         */
        private static final int STATE_INIT = 0;
        private static final int STATE_REFRESHING = 1;
        private static final int STATE_LOADING = 2;

        public interface OnRefreshListener {
            void onRefresh(PullToRefreshLayout pullToRefreshLayout);

            void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
        }

        private OnRefreshListener listener;
        private boolean refreshEnabled = true;
        private boolean loadMoreEnabled = true;
        private int state = STATE_INIT;

        private TextView headerView;
        private TextView footerView;
        private View contentView;

        private final int touchSlop;
        /**
         * Pixel distance a release must reach to trigger; it is also the tip height and the offset
         * held while busy.
         */
        private final float triggerDistance;
        private float downY;
        /**
         * Current translation of the content: positive means pulled down (header shown), negative
         * means pulled up (footer shown). Only moveTo writes it.
         */
        private float offset;
        /**
         * Set once a move passes touchSlop in a direction the content allows; from then on
         * onInterceptTouchEvent takes the gesture and onTouchEvent moves the content.
         */
        private boolean dragging;

        public PullToRefreshLayout(Context context) {
            this(context, null);
        }

        public PullToRefreshLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        }

        public void setOnRefreshListener(OnRefreshListener listener) {
            this.listener = listener;
        }

        public void setRefreshEnabled(boolean enabled) {
            refreshEnabled = enabled;
        }

        public void setLoadMoreEnabled(boolean enabled) {
            loadMoreEnabled = enabled;
        }

        /**
         * Same effect as setLoadMoreEnabled.
         */
        public void setPullUpEnable(boolean enabled) {
            loadMoreEnabled = enabled;
        }

        /**
         * @param result SUCCEED or FAIL
         */
        public void refreshFinish(int result) {
            finish(headerView, result == SUCCEED ? "刷新成功" : "刷新失败");
        }

        /**
         * @param result SUCCEED or FAIL
         */
        public void loadmoreFinish(int result) {
            finish(footerView, result == SUCCEED ? "加载成功" : "加载失败");
        }

        /**
         * Ignored while idle. Otherwise it sets the result text, then after 300 ms returns to
         * STATE_INIT and offset 0, so new drags are refused until that delay has run.
         */
        private void finish(TextView tip, String text) {
            if (state == STATE_INIT) {
                return;
            }
            if (tip != null) {
                tip.setText(text);
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    state = STATE_INIT;
                    moveTo(0);
                }
            }, 300);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            ensureViews();
        }

        /**
         * Picks the content view: the first child implementing Pullable or PullableView, otherwise
         * the first child that is not a tip. If there are no children yet, later calls search
         * again, and the tip exclusion keeps the added TextViews from being chosen.
         */
        private void ensureViews() {
            if (contentView != null) {
                return;
            }
            for (int i = 0; i < getChildCount() && contentView == null; i++) {
                View child = getChildAt(i);
                if (child instanceof Pullable || child instanceof PullableView) {
                    contentView = child;
                }
            }
            for (int i = 0; i < getChildCount() && contentView == null; i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    contentView = child;
                }
            }
            if (headerView == null) {
                headerView = makeTip(Gravity.TOP);
                footerView = makeTip(Gravity.BOTTOM);
            }
        }

        /**
         * The tip is triggerDistance tall and pinned to the top or bottom edge. moveTo shifts it
         * by minus or plus triggerDistance, so at rest it sits just outside the edge and slides in
         * with the content.
         */
        private TextView makeTip(int gravity) {
            TextView tip = new TextView(getContext());
            tip.setGravity(Gravity.CENTER);
            tip.setVisibility(INVISIBLE);
            addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDistance, gravity));
            return tip;
        }

        /**
         * Pullable and PullableView decide for themselves; any other view counts as at its top
         * when it cannot scroll further up.
         */
        private boolean canPullDown() {
            if (!refreshEnabled || contentView == null) {
                return false;
            }
            if (contentView instanceof Pullable) {
                return ((Pullable) contentView).canPullDown();
            }
            if (contentView instanceof PullableView) {
                return ((PullableView) contentView).isReadyForPullDown();
            }
            return !contentView.canScrollVertically(-1);
        }

        /**
         * Mirror of canPullDown: a plain view counts as at its end when it cannot scroll further
         * down.
         */
        private boolean canPullUp() {
            if (!loadMoreEnabled || contentView == null) {
                return false;
            }
            if (contentView instanceof Pullable) {
                return ((Pullable) contentView).canPullUp();
            }
            if (contentView instanceof PullableView) {
                return ((PullableView) contentView).isReadyForPullUp();
            }
            return !contentView.canScrollVertically(1);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Also run here so a layout built in code, where onFinishInflate is not called, still
            // gets its content and tips.
            ensureViews();
            // While refreshing or loading, nothing is intercepted and children receive touches as
            // usual.
            if (state != STATE_INIT) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - downY;
                    // Example with touchSlop 8: a move 10 px below the down point takes over only
                    // if canPullDown, and 10 px above only if canPullUp. Within 8 px either way,
                    // the child keeps the gesture.
                    if (dy > touchSlop && canPullDown() || dy < -touchSlop && canPullUp()) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                // Before a drag starts, only an ACTION_DOWN while idle is claimed; every other
                // event is refused.
                return ev.getActionMasked() == MotionEvent.ACTION_DOWN && state == STATE_INIT;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // 阻尼：手指移动距离的一半
                    float dy = (ev.getY() - downY) / 2;
                    // A direction the content currently refuses is clamped to offset 0 instead of
                    // moving.
                    if (dy > 0 && !canPullDown() || dy < 0 && !canPullUp()) {
                        dy = 0;
                    }
                    moveTo(dy);
                    // At dy 0 the footer is picked; its text changes but it stays invisible.
                    TextView tip = dy > 0 ? headerView : footerView;
                    // Example at density 3: triggerDistance is 180 px, so a finger 360 px down
                    // gives dy 180 and shows the release text.
                    tip.setText(Math.abs(dy) >= triggerDistance ? "释放立即刷新" : (dy > 0 ? "下拉刷新" : "上拉加载更多"));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    release();
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Decides from the last offset. At or beyond plus triggerDistance it starts a refresh, at
         * or beyond minus triggerDistance it starts a load, and anything shorter springs back to
         * 0. The busy offset snaps to exactly triggerDistance so the tip is fully shown. The state
         * is set before the listener runs, so a listener that calls a finish method at once is not
         * ignored.
         */
        private void release() {
            if (offset >= triggerDistance) {
                state = STATE_REFRESHING;
                moveTo(triggerDistance);
                headerView.setText("正在刷新...");
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else if (offset <= -triggerDistance) {
                state = STATE_LOADING;
                moveTo(-triggerDistance);
                footerView.setText("正在加载...");
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            } else {
                moveTo(0);
            }
        }

        /**
         * Sole place the offset is applied. Example with triggerDistance 180: y 180 puts the
         * content 180 px down and the header at translation 0, fully in view. y 0 puts both tips
         * back outside the edges and hides them.
         */
        private void moveTo(float y) {
            offset = y;
            if (contentView != null) {
                contentView.setTranslationY(y);
            }
            if (headerView != null) {
                headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
                headerView.setTranslationY(y - triggerDistance);
            }
            if (footerView != null) {
                footerView.setVisibility(y < 0 ? VISIBLE : INVISIBLE);
                footerView.setTranslationY(y + triggerDistance);
            }
        }
    }
}
