/*
 * Shows a list page whose content is a ShortVideoListFragment added into layout_ptr_list. The
 * three actionStart overloads differ only in the extras they put on the intent: a ModuleInfoBean
 * with or without a title, or a YszModuleInfoBean. onCreate makes the action bar's back button
 * finish the page and sets the title when one was given. When only the ysz bean was passed,
 * onCreate builds a ModuleInfoBean from it, so the fragment gets a ModuleInfoBean in both start
 * styles, or null if neither extra is present.
 */
package com.tencent.txentertainment.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.uicomponent.CustomActionBar;

/**
 * 主要功能 短视频/证据更多--近期热门 列表页界面
 */

public class ShortVideoListActivity extends BaseActivity {
    /**
     * @param mInfoBean      拉取数据对象
     * @param moduleTypeName 标题
     */
    public static void actionStart(Context context, ModuleInfoBean mInfoBean, String moduleTypeName) {
        // Unlike ShortVideoActivity4Ani.actionStart, no FLAG_ACTIVITY_NEW_TASK is added for
        // contexts that are not activities, so callers pass a context that can start an activity
        // without it.
        context.startActivity(
                new Intent(context, ShortVideoListActivity.class).putExtra("moduleInfoBean", mInfoBean).putExtra("title", moduleTypeName));
    }

    public static void actionStart(Context context, ModuleInfoBean mInfoBean) {
        context.startActivity(
                new Intent(context, ShortVideoListActivity.class).putExtra("moduleInfoBean", mInfoBean));
    }

    public static void actionStart(Context context, YszModuleInfoBean yszModuleInfoBean) {
        context.startActivity(new Intent(context, ShortVideoListActivity.class).putExtra("yszModuleInfoBean", yszModuleInfoBean));
    }

    @Override
    protected String getPageName() {
        return "expos_zhengjing";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_list);

        final CustomActionBar actionBar = (CustomActionBar) findViewById(R.id.actionbar_for_short_video_list);
        actionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                //返回按钮
                finish();
            }
        });
        //设置标题
        String title = getIntent().getStringExtra("title");
        // A null or empty title leaves the action bar's title unchanged.
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }

        // getSerializableExtra returns null when the extra is absent, so mInfoBean is null if the
        // page was started without a "moduleInfoBean" extra; it is then built from the
        // "yszModuleInfoBean" extra's module id when that one was given.
        ModuleInfoBean mInfoBean = (ModuleInfoBean) getIntent().
                getSerializableExtra("moduleInfoBean");

        YszModuleInfoBean yszModuleInfoBean =
                (YszModuleInfoBean) getIntent().getSerializableExtra("yszModuleInfoBean");
        // An explicit ModuleInfoBean takes priority; only the module id is carried over from the
        // ysz bean into the one-argument constructor.
        if (mInfoBean == null && yszModuleInfoBean != null) {
            mInfoBean = new ModuleInfoBean(Long.valueOf(yszModuleInfoBean.module_id));
        }

        ShortVideoListFragment mLastFragment
                = ShortVideoListFragment.newInstance(mInfoBean);
        // commit() schedules the add rather than running it at once, so the fragment attaches
        // after onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_ptr_list, mLastFragment).commit();
    }

}
