/*
 * Supplies one fragment per tab entry to a ViewPager. Each entry's item_type picks the fragment
 * class and list mode, and every fragment gets the same info view. updateTabs swaps the tab list
 * and user id, then calls notifyDataSetChanged. Its override makes the pager rebuild existing
 * pages instead of keeping them.
 */
package com.tencent.txentertainment.personalcenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tencent.txentertainment.bean.UserOpStaticBean;
import com.tencent.txentertainment.personalcenter.base.ListContract;
import com.tencent.txentertainment.personalcenter.base.PcBaseListFragment;
import com.tencent.txentertainment.personalcenter.fragments.PcPushListFragment;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonListFragment;

import java.util.ArrayList;
import java.util.List;

public class UserPagerAdapter extends FragmentStatePagerAdapter {

    List<UserOpStaticBean> tabItems = new ArrayList<>();
    long userId;
    public ArrayList<ListContract.ListHost> fragments = new ArrayList<ListContract.ListHost>();
    private PersonalCenterContracts.UserInfoView infoView;

    public UserPagerAdapter(FragmentManager fm, long uid, PersonalCenterContracts.UserInfoView infoView) {
        super(fm);
        this.userId = uid;
        this.infoView = infoView;
    }

    public void updateTabs(List<UserOpStaticBean> data, long uid) {
        this.userId = uid;
        // From here on, the new list drives getCount, getPageTitle and getItem.
        this.tabItems = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).item_name;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Types 0, 2 and 3 map to PcCommonListFragment.newInstance with modes 0, 1 and 2. Type 1
        // gets a PcPushListFragment, and any other type gets a default PcCommonListFragment. Every
        // branch passes infoView through serParentFragment.
        switch (tabItems.get(position).item_type) {
            case 0:
                fragment = PcCommonListFragment.newInstance(String.valueOf(userId), 0, null);
                ((PcBaseListFragment)fragment).serParentFragment(infoView);
                break;
            case 1:
                fragment = new PcPushListFragment();
                ((PcBaseListFragment)fragment).serParentFragment(infoView);
                break;
            case 2:
                fragment = PcCommonListFragment.newInstance(String.valueOf(userId), 1, null);
                ((PcBaseListFragment)fragment).serParentFragment(infoView);
                break;
            case 3:
                fragment = PcCommonListFragment.newInstance(String.valueOf(userId), 2, null);
                ((PcBaseListFragment)fragment).serParentFragment(infoView);
                break;
            default:
                fragment  = new PcCommonListFragment();
                ((PcBaseListFragment)fragment).serParentFragment(infoView);
                break;
        }
        return fragment;

    }

    /**
     * Number of upcoming getItemPosition calls that should still answer POSITION_NONE.
     */
    private int pendingRefreshCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // Set before super, because super triggers the pager's getItemPosition calls. With 3 tabs,
        // the next three calls answer POSITION_NONE, so current page fragments are dropped and
        // rebuilt through getItem.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {



        // Once the counter reaches 0, answers fall back to the superclass.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }
}
