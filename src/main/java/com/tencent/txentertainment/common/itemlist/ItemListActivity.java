/*
 * Hosts a titled list screen for one module: actionStart packs the initial items, title, module
 * info and page source into the Intent, and onCreate reads them back to set the action bar and
 * create the list fragment. The fragment is added only when the fragment manager does not already
 * hold one in the list container. The fragment can change the title later through
 * setActionBarTitle.
 */
package com.tencent.txentertainment.common.itemlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.uicomponent.CustomActionBar;

import java.util.ArrayList;

/**
 * 展示数据列表的Activity
 */
public class ItemListActivity extends BaseActivity {

    private Fragment itemListFragment;

    private CustomActionBar mActionBar;

    private static String TAG = ItemListActivity.class.getSimpleName();

    /**
     * Kept so the back listener can call overridePendingTransition on this activity.
     */
    private Activity mSelf;

    /**
     * 当前的模块信息
     */
    private ModuleInfoBean mModuleInfo;

    /**
     * 页面来源
     */
    private int mPageSource;

    /**
     * The extra keys written here must match those read in onCreate; datas must be serializable
     * for the fragment to read it back.
     */
    public static void actionStart(Context context, ArrayList datas, String title, ModuleInfoBean moduleInfoBean, int pageSource) {
        Intent intent = new Intent(context, ItemListActivity.class);
        intent.putExtra("datas", datas);
        intent.putExtra("title", title);
        intent.putExtra("moduleInfo", moduleInfoBean);
        intent.putExtra("mPageSource", pageSource);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        mSelf=this;

        mActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        mActionBar.setTitle(getIntent().getStringExtra("title"));
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                // The transition is overridden after finish so this screen closes with the
                // left-in, right-out animation.
                finish();
                mSelf.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        mActionBar.hideLoading();

        // After recreation the fragment manager restores the fragment in this container, so a new
        // one is created only when none is found, avoiding a duplicate list.
        itemListFragment = getSupportFragmentManager().findFragmentById(R.id.layout_ptr_list);

        mModuleInfo = (ModuleInfoBean) getIntent().getSerializableExtra("moduleInfo");
        // Falls back to 0 when the extra is missing.
        mPageSource = getIntent().getIntExtra("mPageSource", 0);
        if (itemListFragment == null) {

            // A missing datas extra is passed as null; newInstance swaps it for an empty list.
            itemListFragment = ItemListFragment.newInstance((ArrayList) getIntent().getSerializableExtra("datas"), mModuleInfo, mPageSource);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_ptr_list, itemListFragment).commit();
        }
    }

    /**
     * Called by the list fragment; safe before onCreate because it checks the action bar.
     */
    public void setActionBarTitle(String title) {
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }

    }

    @Override
    protected String getPageName() {
        return "";
    }

}
