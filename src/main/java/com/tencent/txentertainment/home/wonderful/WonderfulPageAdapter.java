/*
 * Supplies the two pages of the Wonderful pager, with their tab titles. The first is a
 * QucikLookFragment for the module id, and the second is a ShortVideoListFragment marked as the
 * KanKan tab.
 */
package com.tencent.txentertainment.home.wonderful;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.shortvideo.ShortVideoListFragment;

public class WonderfulPageAdapter extends FragmentPagerAdapter {
    private String moduleId;

    public void setModuleId(String id) {
        moduleId = id;
        notifyDataSetChanged();
    }

    public WonderfulPageAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        PtrListFragment fragment = null;
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when a page has no fragment yet, so
                // moduleId must be set before then; a later setModuleId does not reach an existing
                // page.
                fragment = QucikLookFragment.newInstance(moduleId);
                break;
            case 1:
                fragment = ShortVideoListFragment.newInstance();
                ((ShortVideoListFragment) fragment).setIsKanKanTab(true);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "速看优选";
                break;
            case 1:
                title = "日剧周边";
                break;
        }
        return title;
    }

    /**
     * Leaving out the base call keeps each page fragment attached, so its view and state survive
     * when the page scrolls off.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁已创建的页面
    }
}
