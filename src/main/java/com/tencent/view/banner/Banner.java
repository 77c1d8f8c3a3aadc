/*
 * setImages copies the list, installs a fresh adapter, starts on page 1 and rebuilds the dots.
 * From then on, the inner page listener keeps the selected dot in step, wraps the pager off the
 * end pages once scrolling is idle, and forwards every callback to the caller's listener. Autoplay
 * is a task on a main-looper Handler that advances one page and reposts itself. autoPlaying lets
 * onAttachedToWindow resume it after a detach. setBannerStyle only takes effect at the next
 * setImages, since dots are built there; other settings are read each time they are used.
 */
package com.tencent.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.view.banner.listener.BannerClickListener;
import com.tencent.view.banner.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless image carousel. With n images the pager has n + 2 pages: page 0 shows the last image
 * and page n + 1 the first, so pages 1..n are the images and the pager jumps back into that
 * range when a swipe settles on an end page. Autoplay moves one page every delay time. Style 1
 * shows a row of dots under the images (gravity 0 left, 1 centre, 2 right).
 */
public class Banner extends FrameLayout {

    public static final int STYLE_NONE = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;

    protected ViewPager viewPager;
    /**
     * Pixel sizes from 5, 8 and 8 dp. Each dot gets half the margin on both sides, and its height
     * is the smaller of the two widths.
     */
    protected int indicatorMargin;
    protected int indicatorWidth;
    protected int indicatorSelectedWidth;

    private final LinearLayout indicatorLayout;
    private final List<Object> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BannerImageLoader imageLoader;
    private BannerClickListener bannerClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int bannerStyle = STYLE_CIRCLE_INDICATOR;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    /**
     * Records that autoplay was started so a later attach can restart it; detaching removes the
     * task but keeps this flag.
     */
    private boolean autoPlaying = false;
    /**
     * 0 means no resource: the selected dot then falls back to a drawn white circle.
     */
    private int indicatorSelectedResId = 0;
    private float pageWidth = 1f;

    /**
     * Stops reposting once there are fewer than two images or autoPlay is off. From page n it
     * moves onto page n + 1, which the idle wrap in innerListener turns back into page 1, so the
     * cycle never runs out.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1 && autoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The indicator row is added after the pager, so the frame draws it on top of the images, 10
     * dp above the bottom edge.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorMargin = (int) (5 * density);
        indicatorWidth = (int) (8 * density);
        indicatorSelectedWidth = (int) (8 * density);

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.bottomMargin = (int) (10 * density);
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(innerListener);
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * @param gravity 0 left, 1 centre, 2 right
     */
    public void setIndicatorGravity(int gravity) {
        // Any value other than 0 or 2 centres the dots.
        int g = gravity == 0 ? Gravity.LEFT : gravity == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setGravity(g | Gravity.CENTER_VERTICAL);
    }

    public void setIndicatorSelectedResId(int resId) {
        this.indicatorSelectedResId = resId;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /**
     * Part of the pager's width that one page takes (1 = whole width).
     */
    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    /**
     * A null list empties the banner. The adapter is replaced rather than notified, and page 1
     * (the first image) is set without animation. With no images the adapter reports 0 pages and
     * no page is set.
     */
    public void setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        if (!images.isEmpty()) {
            viewPager.setCurrentItem(1, false);
        }
        createIndicator();
    }

    public void startAutoPlay() {
        // Removing first means repeated calls leave a single pending task. With autoPlay off or
        // fewer than two images nothing is posted, and autoPlaying keeps its previous value.
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && images.size() > 1) {
            autoPlaying = true;
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // startAutoPlay drops any pending task before posting, so resuming here does not double
        // the timer.
        if (autoPlaying) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task goes; autoPlaying stays set so reattaching resumes autoplay.
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    /**
     * Image index (0..n-1) shown on a pager page.
     */
    private int toRealPosition(int page) {
        // Example with 3 images: page 0 gives (0 - 1) % 3 = -1, corrected to 2 (the last image).
        // Pages 1..3 give 0..2, and page 4 gives 0 (the first image). With no images every page
        // maps to 0.
        int count = images.size();
        if (count == 0) {
            return 0;
        }
        int real = (page - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void createIndicator() {
        indicatorLayout.removeAllViews();
        // Dots exist only for the circle style with at least two images; otherwise the row stays
        // empty and updateIndicator styles nothing.
        if (bannerStyle != STYLE_CIRCLE_INDICATOR || images.size() <= 1) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            ImageView dot = new ImageView(getContext());
            indicatorLayout.addView(dot);
        }
        // Right after setImages the pager is on page 1, so dot 0 is selected.
        updateIndicator(toRealPosition(viewPager.getCurrentItem()));
    }

    /**
     * Restyles every dot on each call with fresh layout params sized by selection. A dot gets the
     * selected resource when one is set, or a new oval, opaque white when selected and translucent
     * white otherwise.
     */
    private void updateIndicator(int selected) {
        int height = Math.min(indicatorWidth, indicatorSelectedWidth);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
            boolean isSelected = i == selected;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    isSelected ? indicatorSelectedWidth : indicatorWidth, height);
            params.leftMargin = indicatorMargin / 2;
            params.rightMargin = indicatorMargin / 2;
            dot.setLayoutParams(params);
            if (isSelected && indicatorSelectedResId != 0) {
                dot.setImageResource(indicatorSelectedResId);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(isSelected ? 0xffffffff : 0x88ffffff);
                dot.setImageDrawable(circle);
            }
        }
    }

    private final ViewPager.OnPageChangeListener innerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (!images.isEmpty()) {
                updateIndicator(toRealPosition(position));
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int count = images.size();
            if (state == ViewPager.SCROLL_STATE_IDLE && count > 0) {
                // 首尾的辅助页跳回对应的真实页
                int current = viewPager.getCurrentItem();
                // Example with 3 images: settling on page 0 jumps to page 3 (the same last image),
                // and settling on page 4 jumps to page 1. No animation is used, so the swap shows
                // no motion.
                if (current == 0) {
                    viewPager.setCurrentItem(count, false);
                } else if (current == count + 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * Pages are built anew by instantiateItem and removed in destroyItem; nothing is cached
     * between them.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.isEmpty() ? 0 : images.size() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public float getPageWidth(int position) {
            return pageWidth;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Kept as the image index so the click reports 0..n-1, not the pager page; both end
            // pages report the image they duplicate.
            final int real = toRealPosition(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // Without a loader the page stays blank but remains clickable.
                imageLoader.displayImage(container.getContext(), images.get(real), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.onItemClick(real);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
