package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.tencent.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns a double tap anywhere on this layout into an EventBus message carrying DOUBLE_CLICK_EVENT.
 */
public class TabFriendsDoubleClickLayout extends LinearLayout{

    public static final String DOUBLE_CLICK_EVENT = "onDoubleTap";
    // 声明手势识别器
    private GestureDetector gestureDetector;

    /**
     * This constructor is used when view is created by JAVA code
     * @param context
     */
    public TabFriendsDoubleClickLayout(Context context) {
        super(context);
        initGestureDetector(context);
    }

    //---------------------------------------
    // Used while inflating a view from a layout resource. The attribute constructor
    // is called when a view is being constructed from an XML file, supplying
    // attributes that were specified in the XML file.
    //---------------------------------------
    public TabFriendsDoubleClickLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
    }


    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new DoubleTapListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's return value is combined with super's, so later events of a gesture
        // reach this view even when the layout is not clickable.
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claim every down so the detector keeps tracking the tap sequence.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            LogUtil.info("MainActivity", "---onDoubleTap---");
            // Receivers get a new String instance equal to DOUBLE_CLICK_EVENT, so they must
            // compare it with equals, not ==.
            EventBus.getDefault().post(new String(DOUBLE_CLICK_EVENT));
            return true;
        }
    }
}
