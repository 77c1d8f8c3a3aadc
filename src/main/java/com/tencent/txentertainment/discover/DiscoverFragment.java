/*
 * Hosts the discover screen: a ViewPager of child fragments under a custom action bar, with
 * statistics page-start and page-end reports paired across both lifecycle and hide/show changes.
 * The inner adapter builds one page per entry in tabTitles, so with the single title the pager
 * holds only the hot-sheet grid. Selecting a page updates mPos, which getPageName maps to the name
 * every report uses. mHidden, written in onHiddenChanged, stops onResume and onPause from
 * reporting while hidden, so each start gets exactly one matching end.
 */
package com.tencent.txentertainment.discover;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.app.BaseFragment;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.home.LinearSpacingDecoration;
import com.tencent.txentertainment.adapter.home.TabHeaderAdapter;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.uicomponent.CustomActionBar;

import java.util.ArrayList;
import java.util.Properties;

public class DiscoverFragment extends Fragment {
    private static final String TAG = DiscoverFragment.class.getSimpleName();

    public static final int PAGE_TYPE_LABEL = 1000;
    public static final int PAGE_TYPE_TOP = 1001;

    private ViewPager mViewPager;
    private DiscoverPageAdapter mDiscoverPageAdapter;
    private Handler mHandler = new Handler();

    private RecyclerView mTabRecycleView;
    private TabHeaderAdapter mTabHeaderDataAdapter;
    /**
     * Its length is the pager's page count, so one entry means one page.
     */
    private String[] tabTitles = {"精选片单"};
    /**
     * Index of the selected page, read by getPageName; it stays 0 until the user changes page.
     */
    private int mPos;
    /**
     * True while hidden by a fragment transaction; resume and pause then leave reporting to
     * onHiddenChanged.
     */
    private boolean mHidden;
    private CustomActionBar mCustomActionBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_discover, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_discover);

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        mDiscoverPageAdapter = new DiscoverPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mDiscoverPageAdapter);
        // Keeps up to three pages on either side of the current one attached instead of destroying
        // them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the report so getPageName names the newly selected page.
                mPos = position;
                StatisticsReporter.reportEvent(getPageName(), (Properties) null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mCustomActionBar = (CustomActionBar) view.findViewById(R.id.action_bar_layout);
        mCustomActionBar.setTitle("好奇片单");
        mCustomActionBar.setRightIconAction(getActivity(), 2);
        mCustomActionBar.hideBackButton();
        mCustomActionBar.hideLoading();
        return view;
    }

    /**
     * 初始化分类tab
     */
    private void initChannels(ArrayList<ModuleInfoBean> arrayList) {
        // Spacing follows the module count: 5 or more take the first set, exactly 4 the second,
        // and 0 to 3 the third; for example, 4 modules fail the first test and match the second.
        final LinearSpacingDecoration decoration;
        if (arrayList.size() >= 5) {
            decoration = new LinearSpacingDecoration(33.65f, 14.42f, 14.42f);
        } else if (arrayList.size() >= 4) {
            decoration = new LinearSpacingDecoration(38.46f, 35.84f, 14.42f);
        } else {
            decoration = new LinearSpacingDecoration(57.69f, 63.84f, 14.42f);
        }

        mTabRecycleView.addItemDecoration(decoration);
        mTabHeaderDataAdapter.setModules(arrayList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the page count, which is 1 with the current titles.
        LogUtil.info(TAG, "onResume: " + mDiscoverPageAdapter.getCount());
        // While hidden, onHiddenChanged has already ended the page, so starting it here would
        // leave a start with no end.
        if (!mHidden) {
            ReportHelper.reportExposeDefaultPage();
            StatisticsReporter.onPageStart(getContext(), getPageName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the check in onResume, so pause ends only a page that resume started.
        if (!mHidden) {
            StatisticsReporter.onPageEnd(getContext(), getPageName());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before reporting so later resume and pause calls see the new state.
        mHidden = hidden;
        if (hidden) {
            // Hide and show do not trigger onPause or onResume, so the page is ended or started
            // here instead.
            StatisticsReporter.onPageEnd(AppContext.getContext(), getPageName());
        } else {
            StatisticsReporter.onPageStart(AppContext.getContext(), getPageName());
            ReportHelper.reportExposeDefaultPage();
        }
    }

    /**
     * Maps mPos to a report name: 0 gives "expos_piandan", 1 gives "expos_discover_category", and
     * any other index keeps the initial value; for example, mPos 3 falls to default and returns
     * "expos_piandan".
     */
    private String getPageName() {
        String pageName = "expos_piandan";

        switch (mPos) {
            case 0:
                // 发现默认页
                pageName = "expos_piandan";
                break;
            case 1:
                pageName = "expos_discover_category";
                break;
            default:
        }

        return pageName;
    }

    /**
     * Creates pages by position and keeps each created page in fragments until destroyItem drops
     * it.
     */
    public class DiscoverPageAdapter extends FragmentPagerAdapter {
        private SparseArray<BaseFragment> fragments = new SparseArray<>();

        public DiscoverPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Only position 0 gets a fragment; getCount limits the pager to positions below
            // tabTitles.length.
            switch (position) {
                case 0:
                    fragment = new DiscoverHotFragment();
                    fragments.put(0, fragment);
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the cached reference for that position.
            fragments.remove(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
