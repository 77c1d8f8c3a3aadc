/*
 * Fills a tab strip and ViewPager with one page per operation item for the chase tab. The owner
 * sets pcFragment before the fragment is attached; once the activity is created the fragment
 * reports itself ready to that owner, which then supplies items through showOPs. The first showOPs
 * call builds the adapter with mode value 1 and starts the task of page 0. Later calls only
 * replace the tab views and each page's total, so the set of pages is fixed by the first call.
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

/**
 * Description              : 追剧 Tab
 */

public class ChaseFragment extends BaseFragment{

    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    ProgressBar progressBar;
    /**
     * Soft handle back to the owning PcFragment; while it is null no ready notification is sent.
     */
    public SoftReference pcFragment;

    /**
     * Set by the first showOPs call and never reset here; it chooses between building the pager
     * and refreshing it.
     */
    boolean inited = false;
    public boolean hasData = false;

    List<OperationItem> opList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_op_pager,container,false);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_strip);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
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
            ((PcFragment)pcFragment.get()).chasedFragmentReady();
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
            // Each tab view is inflated without a parent and shows the item's cnt as text above or
            // beside its item_name, per the tab_op_item layout.
            LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tab_op_item,null,false);
            ((TextView)v.findViewById(R.id.tv_count)).setText(item.cnt+"");
            ((TextView)v.findViewById(R.id.tv_title)).setText(item.item_name);
            tabViews.add(v);
        }

        if(!inited){
            inited = true;
            viewPager.setAdapter(new OpPagerAdapter(getFragmentManager(),opList,1));
            // With four items the limit is three, so all four pages stay attached while the user
            // switches tabs.
            viewPager.setOffscreenPageLimit(opList.size()-1); //防止切换时清理viewpage
            viewPager.setCurrentItem(0);
            tabStrip.setViewPager(viewPager,tabViews);
            tabStrip.setOnPageChangeListener(new ChasePageChangeListener(this));

            // Only the first page's task is started here; the adapter hands back the fragment it
            // holds for index 0.
            PcContentFragment fragment = (PcContentFragment) viewPager.getAdapter().instantiateItem(viewPager,0);
            fragment.startTask();
        }else{
            tabStrip.setTabViews(tabViews);

            // Walks the pages built on the first call and gives page i the count of item i, so the
            // new list must have at least as many items as the adapter has pages.
            for(int i=0;i<viewPager.getAdapter().getCount();i++){
                PcContentFragment fragment = (PcContentFragment) viewPager.getAdapter().instantiateItem(viewPager,i);
                fragment.updateTotal(opList.get(i).cnt);
            }
        }

    }

}
