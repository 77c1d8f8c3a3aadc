/*
 * Keeps a row of tab views inside a horizontal scroll view in step with a ViewPager. setViewPager
 * registers pageListener and builds the tabs through notifyDataSetChanged, from the caller's views
 * or as TextViews holding the page titles; clicking a tab selects its page. While the pager
 * scrolls, pageListener records the position and offset, scrolls the strip to keep the tab in view
 * and redraws, and onDraw blends the indicator between the current and next tab. onPageSelected
 * moves the selected state and text styling to the new tab, and page events are also passed to the
 * delegate listener.
 */
package com.tencent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Tab strip bound to a ViewPager: one tab per page (the page titles, or views the caller gives),
 * an indicator line under the current tab that follows the swipe, the selected tab's text in its
 * own colour and size, and the strip scrolled so the current tab stays in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick(View view, int position);
    }

    /**
     * The scroll view's only child, holding every tab in page order.
     */
    protected LinearLayout tabsContainer;

    private ViewPager pager;
    /**
     * The caller's tab views; when null, title TextViews are built from the adapter.
     */
    private List<View> customTabs;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClickListener tabClickListener;

    /**
     * Page the pager is scrolling from, updated on every scroll step; it drives the indicator and
     * strip scrolling.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way toward the next page.
     */
    private float currentPositionOffset = 0f;
    /**
     * Last selected page; it drives the tab styling, so in mid-swipe it can differ from
     * currentPosition.
     */
    private int selectedPosition = 0;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int indicatorPadding = 0;
    /**
     * Gap kept between the strip's left edge and the current tab after scrolling.
     */
    private int scrollOffset;
    private int tabPadding;
    /**
     * Last scroll x applied, so an unchanged position skips scrollTo.
     */
    private int lastScrollX = 0;

    private int textColor = 0xff666666;
    private int selectedTextColor = 0xff000000;
    /**
     * Text size of unselected tabs in px, 15sp by default.
     */
    private float textSizePx;
    /**
     * 0 means the selected tab uses textSizePx like the others.
     */
    private float selectedTextSizeSp = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the tab row to at least the strip's width when there are few
        // tabs, and setWillNotDraw(false) makes sure onDraw runs to paint the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        scrollOffset = (int) (52 * density);
        tabPadding = (int) (12 * density);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        // The indicator starts in the selected text colour, black.
        indicatorPaint.setColor(selectedTextColor);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        setViewPager(pager, null);
    }

    public void setViewPager(ViewPager pager, List<View> tabViews) {
        this.pager = pager;
        this.customTabs = tabViews;
        pager.addOnPageChangeListener(pageListener);
        // Both positions start at the pager's current page, so the indicator and styling are right
        // before any scroll.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        notifyDataSetChanged();
    }

    public void setTabViews(List<View> tabViews) {
        this.customTabs = tabViews;
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // With custom views the tab count is the list's size, not the adapter's.
        int count = customTabs != null ? customTabs.size() : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            if (customTabs != null) {
                tab = customTabs.get(i);
                // A view still held by another LinearLayout is taken out first, because a view
                // that already has a parent cannot be added again.
                if (tab.getParent() instanceof LinearLayout) {
                    ((LinearLayout) tab.getParent()).removeView(tab);
                }
            } else {
                TextView text = new TextView(getContext());
                CharSequence title = pager.getAdapter().getPageTitle(i);
                text.setText(title == null ? "" : title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            addTab(i, tab);
        }
        updateTabStyles();
    }

    /**
     * The click handler captures the position, then selects that page and tells the tab listener.
     */
    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(v, position);
                }
            }
        });
        // Sets horizontal padding only; updateTabStyles sets it again while keeping the top and
        // bottom padding.
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, tab.getPaddingTop(), tabPadding, tab.getPaddingBottom());
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextColor(selected ? selectedTextColor : textColor);
                // The selected size is in sp and the normal size in px, so each is applied with
                // its own unit.
                if (selected && selectedTextSizeSp > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSizeSp);
                } else {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                }
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        // Scroll x is the tab's left edge plus the swipe offset, minus scrollOffset except at the
        // very start, so the first tab stays flush left. Example: tab 2 left at 400, offset 60,
        // scrollOffset 156 (52dp at density 3): the strip scrolls to 304.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Draws nothing in the layout editor, when there are no tabs, or when the position is past
        // the last tab.
        if (isInEditMode() || count == 0 || currentPosition >= count) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // 滑动时指示线在当前与下一个tab之间插值
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend: with offset 0.25, a left edge of 100 moving toward 300 gives 0.25 ×
            // 300 + 0.75 × 100 = 150.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // The bar sits on the bottom edge, inset by the tab padding plus indicatorPadding on each
        // side, so it spans the tab's text area.
        canvas.drawRect(left + tabPadding + indicatorPadding, height - indicatorHeight,
                right - tabPadding - indicatorPadding, height, indicatorPaint);
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The scroll offset follows the swipe as a share of the current tab's width;
                // offset 0.5 on a 200 px tab gives 100 px.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the strip snaps to the current item with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Styling changes only here, on selection, not during the swipe.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    };

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int heightPx) {
        indicatorHeight = heightPx;
        invalidate();
    }

    /**
     * Inset of the indicator from each side of the tab's text area; negative makes it wider.
     */
    public void setIndicatorPadding(int paddingPx) {
        indicatorPadding = paddingPx;
        invalidate();
    }

    public void setScrollOffset(int scrollOffsetPx) {
        scrollOffset = scrollOffsetPx;
        // Only redraws; the new offset takes effect at the next scroll.
        invalidate();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    /**
     * @param textSizePx size of the unselected tabs' text, in pixels
     */
    public void setTextSize(int textSizePx) {
        // The int is stored as a float and applied in px to every unselected tab right away.
        this.textSizePx = textSizePx;
        updateTabStyles();
    }

    /**
     * @param textSizeSp size of the selected tab's text, in sp
     */
    public void setSelectedTextSize(float textSizeSp) {
        selectedTextSizeSp = textSizeSp;
        updateTabStyles();
    }
}
