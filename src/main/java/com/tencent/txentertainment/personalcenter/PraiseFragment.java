/*
 * Works like the chase tab but for praise: it inflates its own pager layout, builds the adapter
 * with mode value 2, installs a praise page change listener and reports readiness through
 * praiseFragmentReady. pcFragment must be set before attachment for that report to go out. The
 * first showOPs call creates one page per item and starts page 0's task; later calls keep the same
 * pages and only replace tab views and per-page totals.
 */
package com.tencent.txentertainment.personalcenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.OperationItem;
import com.tencent.view.PagerSlidingTabStrip;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class PraiseFragment extends BaseFragment{

    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    ProgressBar progressBar;
    public SoftReference pcFragment;

    /**
     * Flips to true on the first showOPs call and is never reset here, so the adapter is built
     * exactly once.
     */
    boolean inited = false;
    public boolean hasData = false;

    List<OperationItem> opList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_op_pager_praise,container,false);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_strip);
        // The pager is looked up by a numeric resource id rather than through R.id.
        viewPager = (ViewPager) view.findViewById(2131493101);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        return view;
    }

    @Override
    protected String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notifyReady();
    }

    private void notifyReady(){
        if(pcFragment!=null){
            ((PcFragment)pcFragment.get()).praiseFragmentReady();
        }
    }

    public void showOPs(List<OperationItem> opList){
        progressBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabStrip.setVisibility(View.VISIBLE);

        hasData = true;
        this.opList = opList;

        List<View> tabViews = new ArrayList<>();
        for(OperationItem item:opList){
            // Tab labels come from each item: cnt is turned into text with string concatenation,
            // item_name is shown as is.
            LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tab_op_item,null,false);
            ((TextView)v.findViewById(R.id.tv_count)).setText(item.cnt+"");
            ((TextView)v.findViewById(R.id.tv_title)).setText(item.item_name);
            tabViews.add(v);
        }

        if(!inited){
            inited = true;
            viewPager.setAdapter(new OpPagerAdapter(getFragmentManager(),opList,2));
            // Three items give a limit of two, keeping every page alive between switches.
            viewPager.setOffscreenPageLimit(opList.size()-1); //防止切换时清理viewpage
            viewPager.setCurrentItem(0);
            tabStrip.setViewPager(viewPager,tabViews);
            tabStrip.setOnPageChangeListener(new PraisePageChangeListener(this));

            PcContentFragment fragment = (PcContentFragment) viewPager.getAdapter().instantiateItem(viewPager,0);
            fragment.startTask();
        }else{
            tabStrip.setTabViews(tabViews);

            // Page i takes the count of item i; the list must have at least as many items as the
            // adapter has pages.
            for(int i=0;i<viewPager.getAdapter().getCount();i++){
                PcContentFragment fragment = (PcContentFragment) viewPager.getAdapter().instantiateItem(viewPager,i);
                fragment.updateTotal(opList.get(i).cnt);
            }

        }

    }

}
