/*
 * Supplies a fixed set of three home-page fragments to a ViewPager and the tab titles shown above
 * them. The fragments are built once in the constructor and keyed by positions 0 to 2. Each title
 * uses a built-in default until setModuleInfo stores a module bean for that position. Because
 * destroyItem does nothing, a page stays attached once it has been created.
 */
package com.tencent.txentertainment.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.home.clubtv.ClubFragment;
import com.tencent.txentertainment.home.japanesetv.JapaneseFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private SparseArray<BaseFragment> fragments;
    /**
     * Filled only through setModuleInfo. A position with no entry returns null from get, and
     * getPageTitle then uses the default title.
     */
    private SparseArray<Object> titleBeans;


    public HomePagerAdapter(FragmentManager fm) {
        super(fm);

        fragments = new SparseArray<>();
        titleBeans = new SparseArray<>();
        // Positions 0 and 2 reuse ClubFragment with different type constants. getCount returns the
        // size of this array, so the pager has 3 pages.
        fragments.put(0, ClubFragment.newInstance(ClubFragment.TYPE_CLUB_JX));
        fragments.put(1, JapaneseFragment.newInstance());
        fragments.put(2, ClubFragment.newInstance(ClubFragment.TYPE_CLUB_US));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The superclass call is skipped, so a fragment is never detached when it scrolls out of the
     * offscreen range, and its view and state stay in memory.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept alive
    }

    @Override
    public CharSequence getPageTitle(int position) {
        YszModuleInfoBean bean = (YszModuleInfoBean) titleBeans.get(position);
        if (position == 0) {
            return bean == null ? "必看推荐" : bean.title;
        } else if (position == 1) {
            return bean == null ? "日剧社" : bean.title;
        } else if (position == 2) {
            return bean == null ? "美剧社" : bean.title;
        }
        // A position outside 0..2 gets an empty title, even if a bean was stored for it.
        return "";
    }

    public void setModuleInfo(int position, YszModuleInfoBean titleBean) {
        titleBeans.put(position, titleBean);
    }
}
