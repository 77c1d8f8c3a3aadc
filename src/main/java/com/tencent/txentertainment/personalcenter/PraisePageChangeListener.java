/*
 * When the user lands on a page of PraiseFragment's pager, the matching PcContentFragment is
 * fetched from the adapter and told to start loading.
 */
package com.tencent.txentertainment.personalcenter;

import android.support.v4.view.ViewPager;

/**
 * 切到 PraiseFragment 的某一页时才开始加载那一页的数据（每页只加载一次，见 PcContentFragment.startTask）。
 */
public class PraisePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PraiseFragment fragment;

    public PraisePageChangeListener(PraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The cast below requires every page of this pager to be a PcContentFragment.
        ViewPager pager = fragment.viewPager;
        ((PcContentFragment) pager.getAdapter().instantiateItem(pager, position)).startTask();
    }
}
