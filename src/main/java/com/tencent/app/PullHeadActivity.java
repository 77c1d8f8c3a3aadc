/*
 * Abstract activity with a tall header image above a pager of subclass fragments, both inside a
 * ScrollLinearLayout. onCreate builds the layout, sizes the pager and header from subclass values,
 * and routes slide callbacks to onStartRefresh and onCoveringHead, then runs doPosAni. When the
 * intent carries a "smooth" bundle, an image grows over 300 ms from the position and size given
 * there into the header. Only after that does the content show and the large cover load. The cover
 * load then sets a blurred drawable and hands a computed text color to onCoverLoadSucc. Pulling on
 * the scroll layout is enabled only after the transition image fades out.
 */
package com.tencent.app;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.R;
import com.tencent.image.ImageLoader;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DisplayUtils;
import com.tencent.utils.ImageUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.BlurDrawableHelper;
import com.tencent.view.NoScrollViewPager;
import com.tencent.view.ScrollLinearLayout;

import java.lang.ref.WeakReference;

public abstract class PullHeadActivity extends BaseActivity implements BaseFragment.StateListener {
    { enableStatusBar(true); } // onCreate tints the status bar, so the tint manager must exist

    private static final String TAG = PullHeadActivity.class.getSimpleName();

    private ViewGroup mHeadContent;
    private ImageView mHeadImg;
    private View mHeadSpace;
    private NoScrollViewPager mViewPager;
    private ScrollLinearLayout mScrollLinearLayout;
    private Context mContext;
    /**
     * Applied only by showAll, so setBottomBarVisibility has no visible effect once showAll has
     * run.
     */
    private int bottomBarVisibility = View.GONE;
    private ViewGroup bottomBar;

    /**
     * Keys read from the "smooth" intent bundle: the image URL, the x and y position, the width
     * and height used as pixel sizes, and the int kept as defaultBg.
     */
    public static final String INTENT_IMAGE_URL_TAG = "INTENT_IMAGE_URL_TAG";
    public static final String INTENT_IMAGE_X_TAG = "INTENT_IMAGE_X_TAG";
    public static final String INTENT_IMAGE_Y_TAG = "INTENT_IMAGE_Y_TAG";
    public static final String INTENT_IMAGE_W_TAG = "INTENT_IMAGE_W_TAG";
    public static final String INTENT_IMAGE_H_TAG = "INTENT_IMAGE_H_TAG";
    public static final String INTENT_IMAGE_D_TAG = "INTENT_IMAGE_D_TAG";
    Bundle extras;
    ImageView mSmoothImageView;
    private String mImageUrl;
    private int mLocationX;
    private int mLocationY;
    private int mWidth;
    private int mHeight;
    private int defaultBg;
    private View root_layout;
    private View real_content;

    public abstract View getHeadView();

    public abstract Fragment[] getFragments();

    protected abstract void initView();

    protected void setBottomBarVisibility(int visibility) {
        this.bottomBarVisibility = visibility;
    }

    protected View getBottomView() {
        // Returning null leaves the bottom bar empty. It is called twice in onCreate, and the view
        // added is the one from the second call.
        return null;
    }

    /**
     * Loads directly only when there is no transition bundle. With one, the header image is loaded
     * after the entry animation ends. The bundle is read from the intent, so this also holds
     * during initView, before doPosAni sets extras.
     */
    protected void loadHeadImage(Context context, String url) {
        if (getIntent().getBundleExtra("smooth") == null) {
            realLoadImg(context, url);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tint alpha 0 and a transparent status bar color keep the status bar from adding any
        // color over the header.
        tintManager.setTintAlpha(0);
        DisplayUtils.setStatusBarColor(PullHeadActivity.this, Color.TRANSPARENT);
        setContentView(R.layout.activity_pullhead);

        root_layout = findViewById(R.id.root_layout);
        real_content = findViewById(R.id.real_content);
        mHeadImg = (ImageView) findViewById(R.id.head_img);
        mScrollLinearLayout = (ScrollLinearLayout) findViewById(R.id.scroll_layout);
        // The scroll layout is given the header image and header content through its public
        // fields.
        mScrollLinearLayout.headImg = mHeadImg;

        mHeadContent = (ViewGroup) findViewById(R.id.ll_head);
        mScrollLinearLayout.headContent = mHeadContent;
        mHeadContent.addView(getHeadView());

        bottomBar = (ViewGroup) findViewById(R.id.bottom_bar);
        if (getBottomView() != null) {
            bottomBar.addView(getBottomView());
        }

        // initView runs after the header and bottom views are added but before mViewPager is
        // assigned, so canScrollHor or toFragment called from it would throw.
        initView();

        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // The pager is the screen height minus 61.5dp, and minus the status bar too when there is
        // no navigation bar. For example, a 1920px screen at density 3 gives 1920 - 184 = 1736px
        // before that.
        params.height = DisplayUtils.getScreenHeight(this) - (int) DensityUtils.dpToPx(this, 61.5f);
        if (!DisplayUtils.hasNavigationBar()) {
            params.height -= DensityUtils.getStatusBarHeight(this);
        }
        mViewPager.setLayoutParams(params);

        // getFragments is called anew by each getItem and getCount.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragments()[position];
            }

            @Override
            public int getCount() {
                return getFragments().length;
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        mHeadSpace = findViewById(R.id.layout_head_space);
        // The header content, the header image and the spacer all take getHeaderHeight, so the
        // space reserved above the pager matches the header.
        int headerHeight = getHeaderHeight();
        ViewGroup.LayoutParams paramsHead = mHeadContent.getLayoutParams();
        paramsHead.height = headerHeight;
        mHeadContent.setLayoutParams(paramsHead);

        ViewGroup.LayoutParams paramsHeadImg = mHeadImg.getLayoutParams();
        paramsHeadImg.height = headerHeight;
        mHeadImg.setLayoutParams(paramsHeadImg);

        ViewGroup.LayoutParams paramsSpace = mHeadSpace.getLayoutParams();
        paramsSpace.height = headerHeight;
        mHeadSpace.setLayoutParams(paramsSpace);

        mContext = PullHeadActivity.this;
        mScrollLinearLayout.setSlideListener(new ScrollLinearLayout.SlideListener() {
            @Override
            public void onReachTop() {
                onStartRefresh();
            }

            @Override
            public void onScrolled(int height) {
                onCoveringHead(height);
            }
        });

        // Runs last, so the views it animates or reveals are already sized.
        doPosAni();
    }

    protected void doPosAni() {
        mSmoothImageView = (ImageView) findViewById(R.id.smooth_iv);
        extras = getIntent().getBundleExtra("smooth");
        // Without the bundle, the transition image is hidden and showAll reveals everything at
        // once.
        if (extras == null) {
            mSmoothImageView.setVisibility(View.INVISIBLE);
            showAll();
            return;
        }
        mImageUrl = extras.getString(INTENT_IMAGE_URL_TAG);
        mLocationX = extras.getInt(INTENT_IMAGE_X_TAG);
        mLocationY = extras.getInt(INTENT_IMAGE_Y_TAG);
        mWidth = extras.getInt(INTENT_IMAGE_W_TAG);
        mHeight = extras.getInt(INTENT_IMAGE_H_TAG);
        defaultBg = extras.getInt(INTENT_IMAGE_D_TAG);

        ViewGroup.LayoutParams smoothParams = mSmoothImageView.getLayoutParams();
        // The transition image starts at the source size with its pivot at the top-left corner, so
        // the scale animations grow it right and down from its translated origin.
        smoothParams.height = mHeight;
        smoothParams.width = mWidth;
        mSmoothImageView.setLayoutParams(smoothParams);
        mSmoothImageView.invalidate();

        mSmoothImageView.setPivotX(0);
        mSmoothImageView.setPivotY(0);

        ImageLoader.loadBitmap(this, mImageUrl, -1, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmapImg, GlideAnimation<? super Bitmap> glideAnimation) {
                float cRate = (float) bitmapImg.getHeight() / bitmapImg.getWidth();
                float eRate = (float) mHeight / mWidth;
                // Uses ImageUtils.cropToSquare only when the bitmap is portrait and taller
                // relative to its width than the target box. A 400x800 bitmap (2.0) into 200x300
                // (1.5) takes that path; a 400x500 bitmap (1.25) does not.
                if (cRate > 1 && cRate > eRate) {
                    Bitmap bitmap = ImageUtils.cropToSquare(bitmapImg);
                    mSmoothImageView.setImageBitmap(bitmap);
                } else {
                    mSmoothImageView.setImageBitmap(bitmapImg);
                }
            }
        });

        // X scales from the source width to 360dp and Y from the source height to getHeaderHeight;
        // a 200px-wide source with 360dp at 1080px scales by 5.4. The translations move it from
        // the source position to 0,0 while the root fades in.
        ObjectAnimator animatorx = ObjectAnimator.ofFloat(mSmoothImageView, "scaleX", 1.0f, DisplayUtils.dp2px(this, 360) / (float) mWidth);
        ObjectAnimator animatory = ObjectAnimator.ofFloat(mSmoothImageView, "scaleY", 1.0f, getHeaderHeight() / (float) mHeight);
        ObjectAnimator animatorTranX = ObjectAnimator.ofFloat(mSmoothImageView, "translationX", mLocationX, 0);
        ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(mSmoothImageView, "translationY", mLocationY, 0);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(root_layout, "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorx, animatory, animatorTranX, animatorTranY, animatorAlpha);
        animatorSet.setDuration(300);
        animatorSet.start();
        // Adding the listener after start still catches the end, which comes 300 ms later.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Waits 60 ms after the entry animation before revealing the content and starting
                // the large cover load.
                mSmoothImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAll();
                        realLoadImg(PullHeadActivity.this, mImageUrl);
                    }
                }, 60);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Reveals the content and header and applies the stored bottom-bar visibility. The transition
     * image stays; it fades out later in realLoadImg.
     */
    private void showAll() {
        bottomBar.setVisibility(bottomBarVisibility);
        real_content.setVisibility(View.VISIBLE);
        mScrollLinearLayout.setVisibility(View.VISIBLE);
        mHeadContent.setVisibility(View.VISIBLE);
        mHeadImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentPrepared() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves nothing and skips super, so no fragment or view state is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void realLoadImg(final Context context, final String url) {
        // Stops once the activity is destroyed; isDestroyed exists only from API 17, so older
        // versions always load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        ImageLoader.loadBitmap(context, PhotosUrlUtils.appendSizeSuffix(url, PhotosUrlUtils.Size.LARGE), -1, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                final BlurDrawableHelper blurDrawableHelper = new BlurDrawableHelper(getResources(),
                        bitmap);
                // A portrait bitmap stretches the header image to keep its aspect at 360dp width.
                // For 600x900 with 360dp at 1080px, that gives 1080 / 600 * 900 = 1620px, which is
                // also stored as coverOriginHeight.
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    int showHeight = (int) ((float) DisplayUtils.dp2px(getApplicationContext(), 360) / bitmap.getWidth() * bitmap.getHeight());
                    ViewGroup.LayoutParams paramsHeadImg = mHeadImg.getLayoutParams();
                    paramsHeadImg.height = showHeight;
                    mHeadImg.setLayoutParams(paramsHeadImg);
                    mScrollLinearLayout.coverOriginHeight = showHeight;
                }
                // The blurred cover, onCoverLoadSucc and the fade-out all wait for the text color
                // callback, so they take effect together.
                ImageUtils.computeTextColorAsync(
                        bitmap,
                        new WeakReference<Activity>(PullHeadActivity.this),
                        new ImageUtils.TextColorCallback() {
                            @Override
                            public void onColorComputed(final String textColor) {
                                mHeadImg.setImageDrawable(blurDrawableHelper.getLayerDrawable());
                                mScrollLinearLayout.blurDrawable = blurDrawableHelper;
                                onCoverLoadSucc(textColor);

                                // Fades the transition image over 200 ms; setCallPull(true) comes
                                // only when the fade ends.
                                ObjectAnimator aniImg = ObjectAnimator.ofFloat(mSmoothImageView, "alpha", 1.0f, 0.0f);
                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(aniImg);
                                animatorSet.setDuration(200);
                                animatorSet.start();
                                animatorSet.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        mScrollLinearLayout.setCallPull(true);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                            }
                        });
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On failure nothing changes: the header image stays without a cover and
                // setCallPull is never enabled.
                super.onLoadFailed(e, errorDrawable);
            }
        });
    }

    /**
     * Header height in pixels, read for the header views, the spacer and the entry scale.
     */
    public abstract int getHeaderHeight();

    /**
     * Called when the scroll layout reports reaching the top; does nothing by default.
     */
    protected void onStartRefresh() {

    }

    protected void onCoveringHead(int height) {

    }

    /**
     * Receives the computed text color after the blurred cover is set; does nothing by default.
     */
    protected void onCoverLoadSucc(String color) {

    }

    protected void canScrollHor(boolean canScroll) {
        // Usable only after onCreate has assigned mViewPager.
        mViewPager.setScrollable(canScroll);
    }

    protected void toFragment(int index) {
        // Switches pages without a scroll animation.
        mViewPager.setCurrentItem(index, false);
    }
}
