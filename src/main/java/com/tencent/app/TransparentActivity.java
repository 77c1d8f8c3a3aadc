/*
 * Activity with a transparent theme and a fixed layout that registers itself through
 * setOnResumeActivity before base setup and reports no page name.
 */
package com.tencent.app;

import android.os.Bundle;

import com.tencent.R;

public class TransparentActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseActivity.setOnResumeActivity(this);
        super.onCreate(savedInstanceState);
        setTheme(R.style.TransparentTheme);
        setContentView(R.layout.activity_transparent);
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
