/*
 * Stacks a top view, a tab bar and a pager container vertically and scrolls itself between 0 and
 * the top view's height, so the tab bar sticks at the top while the list below keeps scrolling. As
 * a nested scrolling parent it gets scroll deltas and flings from the child list first, hiding the
 * top while scrolling up and revealing it once the child is back at its own top. Flings run
 * through an OverScroller that computeScroll drives frame by frame. For pull-to-refresh it never
 * allows pull down and allows pull up only when this layout and the visible page's RecyclerView
 * are both at their ends.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.view.PulltoRefresh;

public class NestedNavLayout extends LinearLayout implements NestedScrollingParent,PulltoRefresh.PullableChild{

    private View navView;
    private View topView;
    private View pagerContainer;
    private ViewGroup scrollView;
    private ViewPager primaryPager, secondaryPager;
    private int maxScrollY;
    private OverScroller scroller;

    public NestedNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        navView = findViewById(R.id.id_stickynavlayout_tabview);
        pagerContainer = findViewById(R.id.pager_container);
        View _primary = findViewById(R.id.id_stickynavlayout_viewpager1);
        View _secondary = findViewById(R.id.id_stickynavlayout_viewpager2);
        // Both pager ids must resolve to ViewPagers; a missing view or another type stops
        // inflation with a RuntimeException.
        if(!(_primary instanceof ViewPager) || !(_secondary instanceof ViewPager)){
            throw new RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !");
        }
        primaryPager = (ViewPager) _primary;
        secondaryPager = (ViewPager) _secondary;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Child 0 is measured with unspecified height so it reports its full content height.
        getChildAt(0).measure(widthMeasureSpec,View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams pagerLayoutParams = pagerContainer.getLayoutParams();

        LogUtil.debug("StickyNavLayout","getMeasuredHeight:"+getMeasuredHeight());
        // The pager container gets this layout's height minus the tab bar: with 1000 px and a 100
        // px tab bar it gets 900, filling the screen once the top has scrolled away.
        pagerLayoutParams.height = getMeasuredHeight()-navView.getMeasuredHeight();
        LogUtil.debug("StickyNavLayout","mTop:"+topView.getHeight());
        LogUtil.debug("StickyNavLayout","mNav:"+navView.getMeasuredHeight());
        LogUtil.debug("StickyNavLayout","viewPagerContainer:"+pagerContainer.getMeasuredHeight());
        LogUtil.debug("StickyNavLayout","nestedNav:"+(topView.getMeasuredHeight()+navView.getMeasuredHeight()+pagerContainer.getMeasuredHeight()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Maximum scroll equals the top view's height, e.g. a 300 px top view allows scrolling
        // from 0 to 300.
        maxScrollY = topView.getMeasuredHeight();
    }

    /**
     * 垂直方向快速滑动
     */
    public void flingVertical(int velocityY){
        // Fling starts at the current scroll with vertical bounds 0..maxScrollY; invalidate leads
        // to computeScroll, which applies each step.
        scroller.fling(0,getScrollY(),0,velocityY,0,0,0,maxScrollY);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y into 0..maxScrollY, so with a max of 300 a request for 350 scrolls to 300; the
        // call is skipped when the clamped value is already current.
        if(y<0){
            y=0;
        }
        if(y>maxScrollY){
            y=maxScrollY;
        }
        if(y!=getScrollY()){
            super.scrollTo(x,y);
        }
    }

    @Override
    public void computeScroll() {
        if(scroller.computeScrollOffset()){
            scrollTo(0,scroller.getCurrY());
            invalidate();
        }
    }

    private void getCurrentScrollView(){
        int currentItem;
        PagerAdapter adapter;
        // A visible primary pager wins; otherwise the secondary pager is used whatever its
        // visibility.
        ViewPager vp = primaryPager.getVisibility() ==VISIBLE?primaryPager: secondaryPager;
        currentItem = vp.getCurrentItem();
        adapter = vp.getAdapter();
        // If the adapter is neither type, scrollView keeps its previous value.
        if(adapter instanceof FragmentPagerAdapter){
            scrollView = (ViewGroup) ((Fragment)((FragmentPagerAdapter) adapter).instantiateItem(vp,currentItem)).getView().findViewById(R.id.support_simple_spinner_dropdown_item);
        }else if(adapter instanceof FragmentStatePagerAdapter){
            scrollView = (ViewGroup) ((Fragment)((FragmentStatePagerAdapter) adapter).instantiateItem(vp,currentItem)).getView().findViewById(R.id.support_simple_spinner_dropdown_item);
        }
    }

    @Override
    public boolean canPullDown() {
        return false;
    }

    @Override
    public boolean canPullUp() {
        boolean scrollToTop = false;
        getCurrentScrollView();
        // Any view that is not a RecyclerView disallows pull up.
        if(scrollView instanceof RecyclerView){
            RecyclerView rv = (RecyclerView) scrollView;
            boolean stackOverScroll = getScrollY() >= maxScrollY;
            boolean isArriveEnd = !ViewCompat.canScrollVertically(rv,1);
            scrollToTop = stackOverScroll && isArriveEnd;
        }
        return scrollToTop;

    }

// nestedScrollingParent
    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll, whatever its axes.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {

    }

    @Override
    public void onStopNestedScroll(View target) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Positive dy scrolls content up, so the top hides until scrollY reaches maxScrollY;
        // negative dy reveals the top only once the child cannot scroll further up.
        boolean hideTop = dy>0 && getScrollY()<maxScrollY ;
        boolean showTop = dy<0 && getScrollY()>=0 && !ViewCompat.canScrollVertically(target,-1);
        if(hideTop || showTop){
            // All of dy is reported as consumed even when clamping moves less: at scrollY 280 with
            // a max of 300, dy 50 moves 20 and the child receives none.
            scrollBy(0,dy);
            consumed[1] = dy;
        }

    }


    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean hideTop = false;
        // Once the top is fully hidden the child handles the fling; before that this layout flings
        // in either direction and consumes it, so the child does not fling.
        if(getScrollY()>=maxScrollY){
            hideTop = false;
        }else{
            flingVertical((int)velocityY);
            hideTop = true;
        }
        return hideTop;
    }
}
