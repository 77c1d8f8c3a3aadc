/*
 * Supplies the two pages of the category pager, each an AllCategoryContentFragment for one module
 * id picked by page position and by SettingActivity.isDevIP(), with a fixed title per page.
 */
package com.tencent.txentertainment.home.allcategory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.tencent.txentertainment.minepage.SettingActivity;

/**
 * 全部分类 - 电影/电视剧列表 ViewPager Adapter
 */

public class AllCategoryPagerAdapter extends FragmentPagerAdapter {

    public AllCategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 keep id 0; getCount limits pages to two, matching the two
        // tabs the fragment asks the strip for.
        long moduleId = 0;
        switch (position){
            case 0:
                moduleId = SettingActivity.isDevIP() ? 1061500708699933220L : 1061501047426265115L;
                break;
            case 1:
                moduleId = SettingActivity.isDevIP() ? 1061500707893349921L : 1061501048671580609L;
                break;
        }
        return AllCategoryContentFragment.newInstance(moduleId, "LHP0A8KN", position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position beyond the two pages gets an empty title.
        String title = "";
        switch (position){
            case 0:
                title = "电影";
                break;
            case 1:
                title = "电视剧";
                break;
        }
        return title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
