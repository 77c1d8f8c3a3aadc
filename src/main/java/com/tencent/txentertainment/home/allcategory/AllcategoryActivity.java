/*
 * Hosts the category fragment in the activity's content area and reports a fixed page name.
 */
package com.tencent.txentertainment.home.allcategory;

import android.os.Bundle;

import com.tencent.app.BaseActivity;

/**
 * 全部分类:承载 AllcategoryFragment(电影/电视剧两个分类页)。
 */
public class AllcategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the FragmentManager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AllcategoryFragment.newInstance()).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "AllcategoryActivity";
    }
}
