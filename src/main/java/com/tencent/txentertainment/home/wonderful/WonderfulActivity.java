/*
 * Opens the Wonderful screen for one module id. actionStart puts the id in the intent, and
 * onCreate reads it back and adds a WonderfulFragment built from it to the layout.
 */
package com.tencent.txentertainment.home.wonderful;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;

/**
 * Description :精彩界面activity
 */
public class WonderfulActivity extends BaseActivity{

    public static final String INTENT_NAME_MODULE_ID = "module_id";
    /**
     * 精彩界面的fragment
     */
    private WonderfulFragment mWonderfulFragment;

    public static void actionStart(Context context, String moduleId) {

        Intent intent = new Intent(context, WonderfulActivity.class);
        intent.putExtra(WonderfulActivity.INTENT_NAME_MODULE_ID, moduleId);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no earlier fragments are restored, so
        // the add below does not stack a second WonderfulFragment after recreation.
        super.onCreate(null);
        setContentView(R.layout.activity_wonderful);
        mWonderfulFragment = WonderfulFragment.newInstance(getIntent().getStringExtra(INTENT_NAME_MODULE_ID));
        getSupportFragmentManager().beginTransaction().add(R.id.layout_wonderful, mWonderfulFragment).commit();
    }
}
