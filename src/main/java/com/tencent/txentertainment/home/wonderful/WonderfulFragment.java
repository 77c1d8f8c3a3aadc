/*
 * Builds the two-tab Wonderful screen. It reads the module id from its arguments, styles the
 * action bar's tab strip and reports tab clicks. It fills a NoScrollViewPager from a
 * WonderfulPageAdapter that carries the module id to the first page, and the back button finishes
 * the hosting activity.
 */
package com.tencent.txentertainment.home.wonderful;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.app.BaseFragment;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.DisplayUtils;
import com.tencent.view.NoScrollViewPager;
import com.tencent.view.PagerSlidingTabStrip;

/**
 * Description : 精彩 界面
 * 速看，日剧周边
 */
public class WonderfulFragment extends BaseFragment {
    private static final String TAG = WonderfulFragment.class.getSimpleName();
    private CustomActionBar mActionBar;
    private PagerSlidingTabStrip mTabLayout;
    private NoScrollViewPager mVpwonderful;
    private WonderfulPageAdapter mWonderfulPageAdapter;
    private String moduleId;

    public static WonderfulFragment newInstance(String id) {
        LogUtil.debug(TAG, "WonderfulFragment|newInstance|moduleId: " + id);
        WonderfulFragment fragment = new WonderfulFragment();
        Bundle args = new Bundle();
        args.putString("module_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wonderful, container, false);
        // The arguments must hold "module_id", as newInstance sets it; initView needs moduleId, so
        // it is read first.
        moduleId = getArguments().getString("module_id");
        initView(view);
        return view;
    }

    private void initView(View view) {
        mActionBar = (CustomActionBar) view.findViewById(R.id.mActionBar);
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                getActivity().finish();
            }
        });

        mTabLayout = mActionBar.showTabStrip(2);
        int color = ContextCompat.getColor(mContext, R.color.theme_color);
        mTabLayout.setSelectedTextColor(color);
        mTabLayout.setSelectedTextSize(17.3f);
        mTabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.theme_color));
        // Unselected text size is converted from dp to pixels before it is passed in.
        mTabLayout.setTextSize(DisplayUtils.dipToPx(AppContext.getContext(), 15.38f));
        mTabLayout.setTextColor(Color.BLACK);
        mTabLayout.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                // Positions follow WonderfulPageAdapter's order: 0 is the quick-look page and 1 is
                // the ShortVideoListFragment page.
                if (position == 0) {
                    ReportEvents.VideoReport.reportEvent("click_sukan_video_category");
                } else if (position == 1) {
                    ReportEvents.VideoReport.reportEvent("click_japan_video_category");
                }
            }
        });

        mVpwonderful = (NoScrollViewPager) view.findViewById(R.id.mVpwonderful);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mWonderfulPageAdapter = new WonderfulPageAdapter(getChildFragmentManager());
        // The id must be set before the pager creates its pages, since getItem reads it only when
        // a page fragment is first made.
        mWonderfulPageAdapter.setModuleId(moduleId);
        mVpwonderful.setAdapter(mWonderfulPageAdapter);
        // Linked after setAdapter, so the pager already has the adapter whose page titles label
        // the tabs.
        mTabLayout.setViewPager(mVpwonderful);
        mWonderfulPageAdapter.notifyDataSetChanged();

        // When GlobalInfo.isMainTabRecommend() is false, the screen opens on the second page;
        // otherwise it stays on the first.
        if (!GlobalInfo.isMainTabRecommend()) {
            mVpwonderful.setCurrentItem(1);
        }
    }
}
