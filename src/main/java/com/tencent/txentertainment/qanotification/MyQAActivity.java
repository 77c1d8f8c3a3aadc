/*
 * Shows two pages in a NoScrollViewPager: the user's Q&A list on page 0 and a feeds list on page
 * 1. Two tab-style text buttons switch between them and swap pink and white colours. The launching
 * intent chooses the start page through viewPos and, through qaViewType, the list type passed to
 * the Q&A fragment. A red dot driven by the SP_EVE_CNT preference marks feed activity; choosing
 * the feeds tab hides it and posts a ClearNewsEvent.
 */
package com.tencent.txentertainment.qanotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.model.ClearNewsEvent;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.PreferenceUtils;
import com.tencent.view.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyQAActivity extends BaseActivity {
    /**
     * Pager positions, also used as viewPos values.
     */
    public static final int VIEW_MY_QA = 0;
    public static final int VIEW_MY_FEEDS = 1;

    private CustomActionBar mActionBar;
    private NoScrollViewPager mViewPager;
    private TextView mTvMyQABtn;
    private TextView mFeedsBtn;
    private View mRedDot;

    private MyQAFragment mQAFragment;
    private MyQAFeedsFragment mQANotificationFragment;
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Resolved from the application context when the fields are initialised, before onCreate.
     */
    int pinkColor = ContextCompat.getColor(AppContext.getContext(), R.color.theme_color);
    int whiteColor = ContextCompat.getColor(AppContext.getContext(), R.color.white);

    private int mCurrentItem = VIEW_MY_QA;
    /**
     * Passed to MyQAFragment as qaViewType; initViews overwrites it from the intent, where the
     * default is 0.
     */
    private int mQACurrentType = 1;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK because starting an activity from a non-activity context
     * requires a new task.
     */
    public static void actionStart(Context context, int viewPos) {
        Intent intent = new Intent(context, MyQAActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("viewPos", viewPos);
        context.startActivity(intent);
    }

    /**
     * Always opens page 0, with qaViewType 1 when useFeedsType is true and 0 otherwise.
     * actionStart(context) passes false.
     */
    public static void actionStart(Context context, boolean useFeedsType) {
        Intent intent = new Intent(context, MyQAActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("viewPos", VIEW_MY_QA);
        intent.putExtra("qaViewType", useFeedsType ? 1 : 0);
        context.startActivity(intent);
    }

    public static void actionStart(Context context) {
        actionStart(context, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_feeds);
        initViews();
    }

    private void initViews() {
        mActionBar = (CustomActionBar) findViewById(R.id.cab_my_qa);
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                MyQAActivity.this.finish();
            }
        });
        mViewPager = (NoScrollViewPager) findViewById(R.id.nvp_my_qa_feeds);
        mTvMyQABtn = (TextView) findViewById(R.id.tv_my_qa_btn);
        mFeedsBtn = (TextView) findViewById(R.id.tv_feeds_btn);
        mRedDot = findViewById(R.id.v_red_dot);

        if (getIntent() != null) {
            mCurrentItem = getIntent().getIntExtra("viewPos", VIEW_MY_QA);
            mQACurrentType = getIntent().getIntExtra("qaViewType", 0);
        }

        mQAFragment = new MyQAFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("qaViewType", mQACurrentType);

        mQAFragment.setArguments(bundle);
        mQANotificationFragment = new MyQAFeedsFragment();
        // Opening on the feeds page styles that tab and asks the feeds fragment to load at once,
        // since otherwise its first load comes from setUserVisibleHint.
        if (mCurrentItem == 1) {
            changeFeedBtnClickUI();
            Bundle feedsBundle = new Bundle();
            feedsBundle.putBoolean("initialWithRequest", true);
            mQANotificationFragment.setArguments(feedsBundle);
        }
        // Pages come from mFragments, which is filled just below before the adapter is set on the
        // pager. getCount is fixed at 2.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentAt(position);
            }

            @Override
            public int getCount() {
                return 2;
            }

            public BaseFragment fragmentAt(int position) {
                return mFragments.get(position);
            }
        };

        mFragments.add(mQAFragment);
        mFragments.add(mQANotificationFragment);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive while switching between them.
        mViewPager.setOffscreenPageLimit(2);

        mTvMyQABtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors changeFeedBtnClickUI for the Q&A tab but leaves the red dot as it is.
                mTvMyQABtn.setTextColor(whiteColor);
                mTvMyQABtn.setBackgroundColor(pinkColor);
                mFeedsBtn.setTextColor(pinkColor);
                mFeedsBtn.setBackgroundColor(whiteColor);
                mViewPager.setCurrentItem(0);
            }
        });

        mFeedsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFeedBtnClickUI();
                mViewPager.setCurrentItem(1);
                // Posted on every tap of the feeds tab, not only the first.
                EventBus.getDefault().post(new ClearNewsEvent(18));
            }
        });

        // Reads the count stored under SP_EVE_CNT, default 0. A positive count shows the red dot
        // while the pager is on page 0.
        int evCount = PreferenceUtils.getInt(this, "SP_EVE_CNT", 0);
        if (mViewPager.getCurrentItem() == 0 && evCount > 0) {
            mRedDot.setVisibility(View.VISIBLE);
        } else {
            mRedDot.setVisibility(View.GONE);
        }
        // Applies the page chosen by the intent; before this the pager is on page 0.
        mViewPager.setCurrentItem(mCurrentItem);
    }

    /**
     * Marks the feeds tab active and hides the red dot. It is used both at start-up for viewPos 1
     * and on tab taps.
     */
    private void changeFeedBtnClickUI() {
        mFeedsBtn.setTextColor(whiteColor);
        mFeedsBtn.setBackgroundColor(pinkColor);
        mTvMyQABtn.setTextColor(pinkColor);
        mTvMyQABtn.setBackgroundColor(whiteColor);
        mRedDot.setVisibility(View.GONE);
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
