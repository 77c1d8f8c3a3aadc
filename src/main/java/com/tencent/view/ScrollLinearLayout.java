/*
 * Collapses a header by scrolling this layout's content between 0 and maxScrollY, and stretches
 * the header image when pulled below 0, trading touch control with the scrollable view on the
 * ViewPager's current page. onInterceptTouchEvent decides when to take a drag, onTouchEvent turns
 * it into scrollBy calls, and release starts a fling or a return to 0 that computeScroll steps
 * through scrollTo. scrollTo alone clamps the offset, sets blur alpha, resizes the header views
 * and updates headHidden. headImg and headContent must be assigned before the first size change.
 */
package com.tencent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;

import com.tencent.R;
import com.tencent.utils.DisplayUtils;

/**
 * Desc：带惯性滑动的linearlayout
 */

public class ScrollLinearLayout extends LinearLayout {

    /**
     * pullThreshold is this factor times the header content height; with 200px content, pulling
     * stops stretching once 300px of header is visible.
     */
    public final static float DEFAULT_MAX_HEIGHT_RADIO = 1.5f;
    /**
     * Converted to pixels and subtracted from the head space height, so collapsing stops with this
     * much of the header still showing.
     */
    public static final float TITLE_BAR_HEIGHT = 61.5f;
    public static final float BOTTOM_BAR_HEIGHT = 48f;

    //滑动回调实例
    SlideListener slideListener;

    //VelocityTracker实例
    VelocityTracker velocityTracker;

    //记录上次滑动的坐标
    private float lastY;

    //最小滑动判定值
    private int mTouchSlop;

    //最大、最小Fling滑动速度
    private int mMaxFlingVelocity, mMinFlingVelocity;

    /**
     * -1 means no tracked finger; move handling ignores events until a down or pointer-down sets
     * it.
     */
    private int activePointerId = -1;

    //滑动拦截标志位
    private boolean isDragging;

    private OverScroller scroller;
    /**
     * Shapes startScroll animations such as the return to 0 in smoothCollapse.
     */
    private static final Interpolator SCROLL_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Largest scroll offset, set by measureHeights; scrollTo clamps to it and flings stop at it.
     */
    private int maxScrollY;
    private int pullThreshold;

    private int headVisibleHeight;//y轴上头部显示的高度
    private int headContentHeight;//头部布局的高度
    /**
     * True only while the offset equals maxScrollY exactly; recomputed at the end of every
     * scrollTo.
     */
    private boolean headHidden;//头部是否隐藏
    private View headSpace;
    private ViewGroup innerScrollView;//当前页面的滚动布局
    private int innerScrollIndex = -1;//innerScrollView 所属的页面下标

    public BlurDrawableHelper blurDrawable;
    public ImageView headImg;
    /**
     * headImg and headContent are read by measureHeights and scrollTo without null checks, so
     * callers set them before layout; blurDrawable is checked and may stay null.
     */
    public View headContent;

    private ViewPager viewPager;

    private int headImgWidth;
    /**
     * Lower bound for the head image height while it is resized during a pull.
     */
    public int coverOriginHeight = 0;

    private float deltaY;
    /**
     * Cleared when a gesture ends or after onTouchEvent re-sends a move as a down; set again when
     * dispatchTouchEvent converts a move, so each handoff produces one synthetic down.
     */
    private boolean touchDownSent = true;

    String TAG = "ScrollLinearLayout";

    //是否允许下拉拉伸头部
    private boolean callPull = false;

    public void setCallPull(boolean callPull) {
        this.callPull = callPull;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Leaves scroller and the touch thresholds unset; only the two-argument constructor creates
     * them.
     */
    public ScrollLinearLayout(Context context) {
        super(context);
    }

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context, SCROLL_INTERPOLATOR);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }



    /**
     * 布局加载完成后查找子View
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headSpace = findViewById(R.id.layout_head_space);
        // The head space and pager must carry these ids; measureHeights and the inner-view lookup
        // use them.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * The found view is kept. The lookup runs again when the pager's current page changes.
     */
    private void getCurrentInnerScorllView() {
        // The cached view is reused only while the pager stays on the same page.
        if (innerScrollView != null && innerScrollIndex == viewPager.getCurrentItem()) {
            return;
        }
        int index = viewPager.getCurrentItem();
        innerScrollIndex = index;
        PagerAdapter adapter = viewPager.getAdapter();
        // instantiateItem on a FragmentPagerAdapter returns the fragment already attached for that
        // position; with other adapters only innerScrollIndex changes and the previous
        // innerScrollView is kept.
        if (adapter instanceof FragmentPagerAdapter) {
            Object fragment = ((FragmentPagerAdapter) adapter).instantiateItem(viewPager, index);
            innerScrollView = (ViewGroup)((Fragment) fragment).getView().findViewById(R.id.inner_scroller_view);
            if (innerScrollView == null) {
                // Falls back to a second id when the page has no inner_scroller_view.
                innerScrollView = (ViewGroup)((Fragment) fragment).getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
            }
            if (innerScrollView instanceof ListenedScrollView) {
                ((ListenedScrollView)innerScrollView).setOnScrollListener(new ListenedScrollView.OnScrollListener() {
                    @Override
                    public void onReachTop() {
                        // When the listener reports onReachTop, a negative velocity flings this
                        // layout toward offset 0, bringing the header back.
                        flingScroll(-2000);
                    }

                    @Override
                    public void onReachBottom() {
                    }

                    @Override
                    public void onScrollStateChanged(ListenedScrollView scrollView, int scrollState) {

                    }

                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    }
                });
            } else if (innerScrollView instanceof ListenedRecyclerView) {
                ((ListenedRecyclerView)innerScrollView).setOnScrollListener(new ListenedRecyclerView.OnScrollListener() {
                    @Override
                    public void onReachTop() {
                        flingScroll(-2000);
                    }

                    @Override
                    public void onReachBottom() {

                    }

                    @Override
                    public void onScrollStateChanged(ListenedRecyclerView scrollView, int scrollState) {

                    }
                });
           }
        }
    }

    public void smoothCollapse() {
        // Reports onReachTop only when release happens with the stretched header within 20px of
        // pullThreshold, e.g. threshold 300 and visible height 285.
        if (Math.abs(headVisibleHeight - pullThreshold) < 20 && slideListener != null) {
            slideListener.onReachTop();
        }
        // Animates by minus the current offset over 720 ms, so it always ends at 0; from -90 it
        // moves +90.
        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 720);
        invalidate();
    }

    public void flingScroll(int vY) {
        // The final position is bounded to 0..maxScrollY; a negative vY moves toward 0, a positive
        // one toward maxScrollY.
        scroller.fling(0, getScrollY(), 0, vY, 0, 0, 0, maxScrollY);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Heights depend on measured children, so they are refreshed whenever this layout's size
        // changes.
        measureHeights();
    }

    public void measureHeights() {
        // Example: a 600px head space and a title bar of 160px give maxScrollY 440.
        maxScrollY = headSpace.getMeasuredHeight() - DisplayUtils.dpToPx(getContext(), TITLE_BAR_HEIGHT);
        headContentHeight = headContent.getMeasuredHeight();
        pullThreshold = (int)(headContentHeight * DEFAULT_MAX_HEIGHT_RADIO);
        headImgWidth = headImg.getMeasuredWidth();
    }

    /**
     * View.scrollBy forwards to scrollTo, so drag offsets pass through the clamp and header
     * resizing there.
     */
    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        Log.d("SC", "----scrollTo----Y:" + y);
        // Only the upper bound is clamped; negative offsets are allowed and mean the header is
        // being pulled.
        if (y > maxScrollY) {
            y = maxScrollY;
        }
        if (slideListener != null) {
            // The listener and alpha use the offset before this scroll is applied.
            slideListener.onScrolled(getScrollY());
        }
        // Alpha reaches full at 1/1.2 of maxScrollY: with maxScrollY 500, offset 250 gives 0.6 ×
        // 255 = 153, any offset from about 417 gives 255, and negative offsets clamp to 0.
        int alpha = (int) ((float) ((float) getScrollY() / maxScrollY * 1.2) * 255);
        if (alpha > 255) alpha = 255;
        if (alpha < 0 ) alpha = 0;
        if (blurDrawable != null) {
           blurDrawable.setBlurAlpha(alpha);
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // Header height seen on screen: at offset -60 with 200px of content it is 260.
        headVisibleHeight = (int) ((float) Math.abs(getScrollY()) + headContentHeight);
        ViewGroup.LayoutParams params = headImg.getLayoutParams();
        // Resize while stretched or back at 0. The image never goes below coverOriginHeight.
        if (getScrollY() <= 0) {
            params.height = Math.max(headVisibleHeight, coverOriginHeight);
            headImg.setLayoutParams(params);
            ViewGroup.LayoutParams contentParams = headContent.getLayoutParams();
            contentParams.height = headVisibleHeight;
            headContent.setLayoutParams(contentParams);
        }
        headHidden = getScrollY() == maxScrollY;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // abortAnimation jumps to the final offset, so an animation aimed at maxScrollY that
            // overshoots, or one aimed at 0 that is already there, finishes at once.
            if (scroller.getFinalY() == maxScrollY && (scroller.getCurrY() > maxScrollY) && !scroller.isFinished()) {
                scroller.abortAnimation();
            }

            if (scroller.getFinalY() == 0 && (scroller.getCurrY() == 0) && !scroller.isFinished()) {
                scroller.abortAnimation();
            }

            // Each step goes through scrollTo, and invalidate schedules the next frame until the
            // scroller reports done.
            scrollTo(0, scroller.getCurrY());
            invalidate();

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Arms the move-to-down conversion below for the next gesture handoff.
                touchDownSent = false;
                Log.e(TAG ,"dispatchTouchEvent cancel");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.e(TAG ,"dispatchTouchEvent+ACTION_POINTER_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                float moveDelta = y - lastY;
                // With the header hidden, the inner view at its top and the finger moving down,
                // this move becomes a down so the gesture restarts here and later moves can be
                // intercepted to reveal the header.
                if ( !touchDownSent && isInnerViewAtTop() && headHidden && moveDelta > 0) {
                    touchDownSent = true;
                    event.setAction(MotionEvent.ACTION_DOWN);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d(TAG,"onInterceptTouchEvent");
        boolean intercept = false;
        final int action = ev.getAction();
        int index;
        int y;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                activePointerId = ev.getPointerId(0);
                Log.e(TAG ,"ACTION_DOWN"+ "+mLastY:"+lastY);

                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG,"onInterceptTouchEvent:move");
                final int activePointerId = this.activePointerId;
                if (activePointerId == -1) {
                    Log.e(TAG ,"INVALID_POINTER"+ activePointerId + " break" );
                    break;
                }

                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e(TAG ,"Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
                    break;
                }
                float yMove = (int) ev.getY(pointerIndex);
                getCurrentInnerScorllView();
                getCurrentInnerScorllView();
                int[] location = new int[2];
                innerScrollView.getLocationOnScreen(location);
                // Only location[1], the inner view's top on screen, is used below.
                int mInnerScrollY = location[0];
                int mPaddingTop = location[1];

                // Touches above the inner view, over the header, only keep lastY current and are
                // not intercepted here.
                if (ev.getRawY()< mPaddingTop) {
                    lastY = yMove;
                    break;
                }

                deltaY = yMove - lastY;

                Log.e(TAG ,"y:"+yMove);
                Log.e(TAG ,"mLastY:"+lastY);
                Log.e(TAG ,"deltaY:" + deltaY);
                Log.e(TAG ,"mTouchSlop:"+mTouchSlop);
                Log.e(TAG ,"onInterceptTouchEvent:Math.abs(deltaY) > mTouchSlop:" + (Math.abs(deltaY) > mTouchSlop));

                //如果在Fling滑动则让ScrollView的dispatchTouchEvent来进行消费，这里就拦截掉
                if (!scroller.isFinished()) {
                    // While an animation runs the drag is taken over at once; the event is
                    // rewritten to ACTION_CANCEL before being recorded for velocity.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    initVelocityTracker();
                    velocityTracker.addMovement(ev);
                    lastY = yMove;
                    Log.e(TAG,"拦截事件");
                    intercept = true;
                } else if (Math.abs(deltaY) > mTouchSlop) {
                    isDragging = true;
                    Log.d(TAG,"mIsHeadViewHidden:" + headHidden);
                    Log.d(TAG,"isInnerScrollerViewTop:" + isInnerViewAtTop());
                    //头部未完全隐藏，或头部已隐藏且内部滚动布局到顶并向下滑动时，由外部接管滚动
                    Log.d(TAG,"deltaY:" + deltaY);
                    if (!headHidden || (isInnerViewAtTop() && headHidden && deltaY > 0)) {
                        initVelocityTracker();
                        velocityTracker.addMovement(ev);
                        lastY = yMove;
                        Log.d(TAG,"拦截事件");
                        intercept = true;
                    }

                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                index = ev.getActionIndex();
                y = (int) ev.getY(index);
                lastY = y;
                Log.e(TAG ,"ACTION_POINTER_DOWN"+ "+mLastY:"+lastY);
                // The new finger becomes the active pointer and its Y the new reference, so the
                // drag follows it without a jump.
                this.activePointerId = ev.getPointerId(index);
                intercept = true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.activePointerId = -1;
                recycleVelocityTracker();
                isDragging = false;
                break;
        }
        if (!intercept) {
            // LinearLayout's default runs only when no rule above intercepted.
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG,"onTouchEvent");
        // Every event is recorded, so the velocity read at ACTION_UP covers the whole drag.
        initVelocityTracker();
        velocityTracker.addMovement(event);
        float y = event.getY();
        int index;
        int pointerIndex;
        int yTem;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                    Log.d(TAG,"onTouchEvent：ACTION_DOWN");

                //如果手指按下还在滑动，让它停住
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                activePointerId = event.getPointerId(0);
                // Returning true on down keeps the remaining events of the gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                index = event.getActionIndex();
                yTem = (int) event.getY(index);
                lastY = yTem;
                activePointerId = event.getPointerId(index);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                pointerIndex = event.findPointerIndex(activePointerId);
                // After the active finger lifts, findPointerIndex may return -1 and getY then
                // throws; the catch leaves lastY unchanged in that case.
                try {
                    y = (int) event.getY(pointerIndex);
                } catch (Exception e) {
                    return true ;
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }
                y = (int) event.getY(pointerIndex);

                getCurrentInnerScorllView();

                int[] location = new int[2];
                innerScrollView.getLocationOnScreen(location);
                int mInnerScrollY = location[0];
                int mPaddingTop = location[1];
                boolean mIsMovingDown = lastY < y;
                if (event.getRawY() < mPaddingTop) {
                    lastY = y;
                    break;
                }

                deltaY = y - lastY;

                // Header hidden and inner view scrolled away from its top: this move is
                // re-dispatched as a down so the inner view receives a new gesture and scrolls it
                // itself.
                if (headHidden && !isInnerViewAtTop()) {
                    if (event.getRawY() >= mPaddingTop) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        touchDownSent = false;
                        return true;
                    }
                }
                if (Math.abs(deltaY) > mTouchSlop) {
                    isDragging = true;
                }

                if (isDragging) {
                    if (mIsMovingDown && getScrollY() <= 0) {
                        // Pull-to-stretch moves at one third of finger travel, so a 30px move
                        // scrolls by -10, and only while callPull is set and the visible header is
                        // below pullThreshold.
                        if (headVisibleHeight < pullThreshold && callPull) {
                            scrollBy(0, (int) -deltaY / 3);
                        }
                    } else {
                        // Moving down, the step is capped by the current offset so it stops at 0:
                        // offset 40 and deltaY 60 scroll by -40. Moving up, the full -deltaY
                        // applies and scrollTo caps it at maxScrollY.
                        scrollBy(0, mIsMovingDown ? (int) -Math.min(deltaY, getScrollY()) : (int) -deltaY);
                    }
                    // Once fully collapsed by an upward drag, the same event is re-sent as a down
                    // so the inner view continues the scroll.
                    if (getScrollY() == maxScrollY && deltaY < 0) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        touchDownSent = false;
                    }
                }
                lastY = y;
                break;
            //抬起手指手，如果需要进行Fling滑动就初始化OverScroller
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                isDragging = false;
                // Velocity in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);

                int vY = (int) velocityTracker.getYVelocity();
                // At or below 0 the stretched header returns to 0 with blur cleared instead of
                // flinging; above 0 a fast release flings opposite the finger velocity, so an
                // upward swipe collapses further.
                if (getScrollY() <= 0) {
                    if (blurDrawable != null) {
                        blurDrawable.setBlurAlpha(0);
                    }
                    smoothCollapse();
                } else if (Math.abs(vY) > mMinFlingVelocity) {
                    flingScroll(-vY);
                }
                lastY = y;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                isDragging = false;
                // Cancel restores a pulled header the same way but never flings.
                if (getScrollY() <= 0) {
                    if (blurDrawable != null) {
                        blurDrawable.setBlurAlpha(0);
                    }
                    smoothCollapse();
                }
                lastY = y;
                recycleVelocityTracker();
        }

        return super.onTouchEvent(event);
    }

    /**
     * ACTION_POINTER_UP会造成多指触控事故
     */
    private void handlePointerUp(MotionEvent ev) {
        // Index of the finger that lifted, taken from the action's pointer index bits.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // Picks index 1 when index 0 lifted, otherwise index 0, then resets lastY and the
            // velocity so the next delta starts from the remaining finger.
            lastY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    //判断内部滚动布局是否在顶部
    boolean isInnerViewAtTop() {
        // Starts true; each branch below can only turn it false.
        boolean top = true;
        getCurrentInnerScorllView();
        if (innerScrollView instanceof ListView) {
            ListView listView = (ListView) innerScrollView;
            // Takes the child whose index equals the first visible position and needs its top at
            // 0; a null child counts as not at top.
            View child = listView.getChildAt(listView.getFirstVisiblePosition());
            top = child != null && child.getTop() == 0;
        } else if (innerScrollView instanceof RecyclerView) {
            // Direction -1 asks whether the list can still scroll toward its start.
            if (ViewCompat.canScrollVertically((RecyclerView)innerScrollView, -1)) {
                top = false;
            }
        } else if (innerScrollView.getScrollY() != 0){
            top = false;
        }
        return top;
    }
    //初始化VelocityTracker
    private void initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    //回收VelocityTracker
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Nulled after recycle so the next gesture obtains a fresh tracker.
            velocityTracker = null;
        }
    }

    //下拉回调接口
    public interface SlideListener{
        //手指离开屏幕
        public void onReachTop();
        //滚动距离
        public void onScrolled(int offset);
    }

}
