/*
 * Shows one channel's module list on its own screen. The static launchers pack extras into an
 * Intent and slide the screen in from the right, and onCreate inflates the layout. initView then
 * reads those extras to set the action bar title and attach a ChannelModuleFragment for the module
 * id. That fragment is added only when the container is empty and no moduleSubType other than -1
 * was passed, and it can later change the title through setBarTitle.
 */
package com.tencent.txentertainment.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.main.adapter.HomePageAdapter;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.view.PagerSlidingTabStrip;

public class ChannelActivity extends BaseActivity
{
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabLayout;
    private HomePageAdapter mHomePageAdapter;
    private long mModuleId;
    private ChannelActivity mSelf;
    private ChannelModuleFragment channelFragment;
    private CustomActionBar mActionBar;

    @Override
    protected String getPageName()
    {
        return "";
    }

    /**
     * Sends neither moduleId nor title, so initView reads a module id of 0 and a null title, and
     * it adds no fragment unless type is -1.
     */
    public static void actionStart(Activity fromActivity,int type)
    {
        Intent intent = new Intent(fromActivity, ChannelActivity.class);
        intent.putExtra("moduleSubType", type);
        fromActivity.startActivity(intent);

        // The back handler in initView plays the mirrored pair, so leaving slides the opposite way
        // to entering.
        fromActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void actionStart(Activity fromActivity, long modeId, String title)
    {
        Intent intent = new Intent(fromActivity, ChannelActivity.class);
        intent.putExtra("moduleId", modeId);
        intent.putExtra("title", title);
        fromActivity.startActivity(intent);

        fromActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        // Kept for the anonymous back listener, which uses it to call overridePendingTransition on
        // this activity.
        mSelf = this;
        initView();
    }

    private void initView()
    {

        mActionBar = (CustomActionBar)findViewById(R.id.action_bar_layout);
        mActionBar.setTitle(getIntent().getStringExtra("title"));
        mActionBar.setActionBarBackListener(new CustomActionBar.ActionBarBackListener()
        {
            @Override
            public void onBackClick(View v)
            {
                ChannelActivity.this.finish();
                // Must run right after finish so the exit plays the reverse slide instead of the
                // default transition.
                mSelf.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        mActionBar.show();


        // The defaults are 0 when no moduleId extra was sent and -1 when no moduleSubType was
        // sent; -1 is what allows a fragment to be added below.
        mModuleId = getIntent().getLongExtra("moduleId", 0);
        int moduleSubType = getIntent().getIntExtra("moduleSubType",-1);
        // init listview fragment
        channelFragment = (ChannelModuleFragment) getSupportFragmentManager().findFragmentById(R.id.layout_ptr_list);
        // After recreation the fragment manager restores the earlier fragment, so the null check
        // keeps a second copy from being stacked in the same container.
        if (channelFragment == null&&moduleSubType==-1)
        {
            channelFragment = ChannelModuleFragment.newInstance(mModuleId);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_ptr_list, channelFragment).commit();
        }
    }

    /**
     * ChannelModuleFragment.setActionBarTitle calls this through a main-thread Handler post, so
     * the view is touched on the UI thread.
     */
    public void setBarTitle(String title)
    {
        mActionBar.setTitle(title);
    }
}
