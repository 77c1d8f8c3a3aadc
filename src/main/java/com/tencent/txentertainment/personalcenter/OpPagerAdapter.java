/*
 * Turns a list of OperationItem entries into ViewPager pages: position i gets a PcContentFragment
 * for item i's type and count, the current GlobalInfo.mUserId and the fixed opType, titled with
 * item i's name.
 */
package com.tencent.txentertainment.personalcenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.bean.OperationItem;

import java.util.List;

/**
 * 追剧/点赞 tab 的分页：每个操作分类一页 PcContentFragment（当前用户，opType 1 追剧、2 点赞）。
 */
public class OpPagerAdapter extends FragmentPagerAdapter {
    private final List<OperationItem> items;
    private final int opType;

    public OpPagerAdapter(FragmentManager fm, List<OperationItem> items, int opType) {
        super(fm);
        this.items = items;
        this.opType = opType;
    }

    @Override
    public Fragment getItem(int position) {
        OperationItem item = items.get(position);
        // getItem creates a new fragment each time it is called; the pager decides when to call
        // it.
        return PcContentFragment.newInstance(item.item_type, item.cnt, GlobalInfo.mUserId, opType);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of failing; getItem and getPageTitle index the
        // list directly.
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).item_name;
    }
}
