/*
 * Hosts a YszListHelperFragment under a custom action bar. The helper class name and title travel
 * in a Bundle under the "params" extra. actionStart fills that bundle and starts the activity.
 * onCreate reads the title and class name back and builds the fragment from the same bundle. It
 * adds the fragment to the layout_ptr_list container on first creation, or looks up the restored
 * fragment after recreation.
 */
package com.tencent.txentertainment.uicomponent.yszlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.uicomponent.CustomActionBar;

public class YszListHelperActivity extends BaseActivity {
    protected CustomActionBar mActionBar;
    private String mYszListHelper;
    protected String mTitle;

    protected YszListHelperFragment mYszListHelperFragment;
    protected YszListContract.LoadListener mPresenter;

    @Override
    protected String getPageName() {
        return null;
    }

    public static void actionStart(Context context, String yszListHelper, Bundle bundle) {
        // A null context falls back to the application context, and starting from any non-Activity
        // context needs FLAG_ACTIVITY_NEW_TASK because there is no calling task to join.
        context = context == null ? AppContext.getContext() : context;

        Intent intent = new Intent(context, YszListHelperActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (bundle == null) {
            bundle = new Bundle();
        }

        // The caller's bundle is modified and reused, so any title, from-type bean or preloaded
        // list it holds reaches the fragment as arguments. The name is read back with getString,
        // which returns the stored String.
        bundle.putSerializable(YszListHelper.BUNDLE_KEY_HELPER_CLASS_NAME, yszListHelper);
        intent.putExtra("params", bundle);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String yszListHelper) {
        actionStart(context, yszListHelper, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_include_fagment_container);

        mActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        // The action bar's back button closes this screen.
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });

        Bundle bundle = null;

        if (getIntent() != null) {
            bundle = getIntent().getBundleExtra("params");
            mTitle = bundle.getString(YszListHelper.BUNDLE_KEY_TITLE);
            mActionBar.setTitle(mTitle);
            mYszListHelper = bundle.getString(YszListHelper.BUNDLE_KEY_HELPER_CLASS_NAME);
        }


        // The fragment is built only when a helper class name was supplied.
        if (mYszListHelper != null) {
            mYszListHelperFragment = YszListHelperFragment.newInstance(bundle);
        }

        // After recreation the fragment manager has already restored the fragment, so adding it
        // again would create a duplicate; the restored instance is found by its container id
        // instead.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_ptr_list, mYszListHelperFragment).commit();
        } else {
            mYszListHelperFragment = (YszListHelperFragment) getSupportFragmentManager().findFragmentById(R.id.layout_ptr_list);
        }
    }
}
