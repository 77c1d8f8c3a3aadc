/*
 * A pull-to-refresh frame that also acts as a nested scrolling child, so that a nested scrolling
 * parent can follow the pull. All three constructors call init, which registers a UI handler and
 * enables nested scrolling on a helper that is created on first use. When a refresh is being
 * prepared, the handler starts a vertical nested scroll. After that, every change in the pull
 * indicator's position is sent to the parent as a vertical scroll.
 */
package com.tencent.txentertainment.personalcenter.base;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrNestedFrameLayout extends PtrClassicFrameLayout implements NestedScrollingChild {
    /**
     * 刷新监听事件
     */
    private PtrUIHandler refreshListener;

    private NestedScrollingChildHelper scrollingChildHelper;

    public PtrNestedFrameLayout(Context context) {
        super(context);
        init();
    }

    public PtrNestedFrameLayout(Context context , AttributeSet attrs) {
        super(context , attrs);
        init();
    }

    public PtrNestedFrameLayout(Context context , AttributeSet attrs , int defStyle) {
        super(context , attrs , defStyle);
        init();
    }

    /**
     * Each call creates a new handler and adds it to the frame.
     */
    public void initRefreshHandler() {
        refreshListener = new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                // The helper only delivers dispatchNestedScroll while a nested scroll has been
                // started and has found a parent, so this must happen before position changes are
                // forwarded.
                getScrollingChildHelper().startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            // Passes getCurrentPosY() - getLastPosY() as the vertical consumed distance, with zero horizontal and
            // unconsumed values and no offset array.
            @Override
            public void onUIPositionChange(PtrFrameLayout frame , boolean isUnderTouch , byte status ,
                          PtrIndicator ptrIndicator) {
                // Moving the indicator from 100 to 120 reports 20, and pulling back from 120 to
                // 100 reports -20.
                getScrollingChildHelper().dispatchNestedScroll(0 ,
                                ptrIndicator.getCurrentPosY() - ptrIndicator.getLastPosY() , 0 , 0 , null);
            }
        };
        addPtrUIHandler(refreshListener);
    }

    private void init() {
        initRefreshHandler();
        // Without this, startNestedScroll finds no parent and the dispatched scrolls go nowhere.
        getScrollingChildHelper().setNestedScrollingEnabled(true);
    }

    /**
     * The helper is created on first use and wraps this view as the nested scrolling child.
     */
    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return scrollingChildHelper;
    }


}
