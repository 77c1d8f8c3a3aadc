/*
 * Builds the category screen: an action bar whose back button finishes the host activity, a
 * two-tab strip styled with the theme color, and a NoScrollViewPager filled by
 * AllCategoryPagerAdapter. The strip is bound to the pager so tabs and pages follow each other,
 * and each tab click sends a report event for the movie or series tab.
 */
package com.tencent.txentertainment.home.allcategory;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.DisplayUtils;
import com.tencent.view.NoScrollViewPager;
import com.tencent.view.PagerSlidingTabStrip;

/**
 * 全部分类
 */
public class AllcategoryFragment extends BaseFragment {

    private CustomActionBar mActionBar;
    private AllCategoryPagerAdapter mAllcategeryPageAdapter;
    private PagerSlidingTabStrip mTabLayout;
    private NoScrollViewPager mVpAllcategory;

    public static AllcategoryFragment newInstance() {
        return new AllcategoryFragment();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all_category, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        //初始化ActionBar
        mActionBar = (CustomActionBar) root.findViewById(R.id.mActionBar);
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                // getActivity() is used unchecked, so the fragment must be attached when back is
                // tapped.
                getActivity().finish();
            }
        });
        // Two tabs, matching AllCategoryPagerAdapter.getCount().
        mTabLayout = mActionBar.showTabStrip(2);
        int selectedColor = ContextCompat.getColor(mContext, R.color.theme_color);
        mTabLayout.setSelectedTextColor(selectedColor);
        mTabLayout.setSelectedTextSize(17.3f);
        mTabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.theme_color));
        // Unselected tab text size is given in pixels converted from 15.38sp.
        mTabLayout.setTextSize(DisplayUtils.sp2px(AppContext.getContext(), 15.38f));
        mTabLayout.setTextColor(Color.BLACK);
        mTabLayout.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(View v, int position) {
                // Positions other than 0 and 1 send no event.
                switch (position){
                    case 0:
                        //埋点:点击电影分类
                        ReportEvents.FilterReport.reportEvent("click_movie_category");
                        break;
                    case 1:
                        //埋点:点击电视剧分类
                        ReportEvents.FilterReport.reportEvent("click_series_category");
                        break;
                }
            }
        });
        //初始化ViewPager
        mVpAllcategory = (NoScrollViewPager) root.findViewById(R.id.mVpAllcategory);
        // The child fragment manager makes the page fragments children of this fragment, so they
        // are managed along with it rather than directly by the activity.
        mAllcategeryPageAdapter = new AllCategoryPagerAdapter(getChildFragmentManager());
        mVpAllcategory.setAdapter(mAllcategeryPageAdapter);
        //滑动绑定
        mTabLayout.setViewPager(mVpAllcategory);
        mAllcategeryPageAdapter.notifyDataSetChanged();
    }
}
