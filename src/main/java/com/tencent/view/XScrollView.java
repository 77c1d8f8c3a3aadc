/*
 * A ScrollView that, on each scroll change, works out whether its content is at the top, at the
 * bottom, or within a set distance of either, and reports one state to the listener. The edge and
 * near-edge flags are fields that are updated before dispatchScrollCallback reads them, and an
 * exact top or bottom wins over the near states. A callback repeats on every scroll step while its
 * state holds, not only when the state is entered.
 */
package com.tencent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * note: 实现继承自scrollView的滚动位置监听功能
 */

public class XScrollView extends ScrollView {

    private static String TAG = XScrollView.class.getSimpleName();

    private ScanScrollListener listener;


    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * atTop starts true; the near flags change only while distanceToHead is non-zero.
     */
    private boolean atTop = true, atBottom = false, nearTop = false, nearBottom = false;

    // 距离顶部或底部的距离，为0时不设置
    private int distanceToHead = 0;

    public interface ScanScrollListener {
        void onTopReached();

        void onBottomReached();

        void onNearTopReached();

        void onNearBottomReached();
    }

    public void setScanScrollChangedListener(ScanScrollListener scanScrollChangedListener) {
        this.listener = scanScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // With distance 0 the near flags keep their earlier values, false unless a distance was
        // set before.
        if (distanceToHead != 0) {
            updateNearEdges();
        }

        updateEdgeState();
        dispatchScrollCallback();
    }

    private void updateNearEdges() {
        // Example: distance 100, content 2000, height 800: near top while scrollY < 100, near
        // bottom once scrollY > 1300 (1300 + 800 > 1900).
        if (getScrollY() < distanceToHead) {
            nearTop = true;
            nearBottom = false;
        } else if (getScrollY() + getHeight() > getChildAt(0).getHeight() - distanceToHead) {
            nearBottom = true;
            nearTop = false;
        } else {
            nearTop = false;
            nearBottom = false;
        }
    }

    private void updateEdgeState() {
        if (getScrollY() == 0) {
            atTop = true;
            atBottom = false;
        } else if ((getScrollY() + getHeight()) == getChildAt(0).getHeight()) {
            atBottom = true;
            atTop = false;
        } else {
            atTop = false;
            atBottom = false;
        }
    }


    /**
     * 设置距离顶部或底部多少距离开始回调监听,为0时表示不监听距离顶部底部的临界状态
     *
     * @param distanceHead 距离大小
     */
    public void setDistanceToHeadFind(int distanceHead) {
        distanceToHead = distanceHead;
    }


    private void dispatchScrollCallback() {
        // Checked in order, so at most one callback fires per scroll change, and none fires while
        // all four flags are false.
        if (atTop) {
            if (listener != null) {
                listener.onTopReached();
            }
        } else if (atBottom) {
            if (listener != null) {
                listener.onBottomReached();
            }
        } else if (nearTop) {
            if (listener != null) {
                listener.onNearTopReached();
            }
        } else if (nearBottom) {
            if (listener != null) {
                listener.onNearBottomReached();
            }
        }
    }
}
