/*
 * Hosts one channel screen. The static actionStart helpers launch it with either a module
 * sub-type, or a module id and title, in the Intent extras, using a slide-in transition. onCreate
 * sets the layout and calls initView, which sets up the action bar title and back handling.
 * initView then places a JapaneseFragment for the module id in the list container. A fragment
 * already in that container is reused and given the id again; a new one is created only when no
 * sub-type was passed.
 */
package com.tencent.txentertainment.home.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.home.japanesetv.JapaneseFragment;
import com.tencent.txentertainment.uicomponent.CustomActionBar;

/**
 * Displays a module channel.
 */

public class ChannelActivity extends BaseActivity {

    private JapaneseFragment channelFragment;

    private ChannelActivity mSelf;

    private long mModuleId;

    private CustomActionBar mActionBar;

    /**
     * Puts only the sub-type extra. initView builds a fragment only when the sub-type is absent,
     * so this path shows one only if the container already holds it, and the title extra reads as
     * null.
     */
    public static void actionStart(Activity activity, int moduleSubType) {
        Intent intent = new Intent(activity, ChannelActivity.class);
        intent.putExtra("moduleSubType", moduleSubType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /**
     * Carries the module id and the title that initView puts on the action bar right away.
     */
    public static void actionStart(Activity activity, long moduleId, String title) {
        Intent intent = new Intent(activity, ChannelActivity.class);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        mSelf = this;
        initView();
    }

    private void initView() {
        mActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        // If a title is provided by Intent, set it immediately.
        mActionBar.setTitle(getIntent().getStringExtra("title"));
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                // The reverse slide is applied right after finish, so leaving mirrors the
                // transition used to enter.
                ChannelActivity.this.finish();
                mSelf.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        mActionBar.hideLoading();

        // A missing moduleId reads as 0, and a missing sub-type reads as -1, the value that marks
        // no sub-type.
        mModuleId = getIntent().getLongExtra("moduleId", 0L);
        int moduleSubType = getIntent().getIntExtra("moduleSubType", -1);
        // The fragment manager may already hold a fragment in layout_ptr_list, for example after
        // the activity is recreated. It is looked up first so a second copy is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_ptr_list) instanceof JapaneseFragment) {
            channelFragment = (JapaneseFragment) getSupportFragmentManager().findFragmentById(R.id.layout_ptr_list);
            channelFragment.setModuleId(mModuleId, true);
        }
        if (channelFragment == null && moduleSubType == -1) {
            channelFragment = JapaneseFragment.newInstance();
            channelFragment.setModuleId(mModuleId, true);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_ptr_list, channelFragment).commit();
        }
    }

    public void setBarTitle(String title) {
        mActionBar.setTitle(title);
    }

    @Override
    protected String getPageName() {
        return "";
    }
}
