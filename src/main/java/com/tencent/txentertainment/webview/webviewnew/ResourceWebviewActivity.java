/*
 * Entry activity for resource pages. launchVideo and launchPan put a launch bean into the intent.
 * onCreate reads the bean back, sets the title from it and places the matching
 * ResourceCustomWebviewFragment in fl_content. On recreation it reuses the fragment the
 * FragmentManager restored. The back key is handed to the fragment. As the WebviewNavigator, the
 * activity closes itself when the fragment's host calls goBack.
 */
package com.tencent.txentertainment.webview.webviewnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.txentertainment.bean.WebviewPanLaunchBean;
import com.tencent.txentertainment.webview.common.WebviewNavigator;
import com.tencent.utils.ActivityLauncher;

public class ResourceWebviewActivity extends BaseActivity implements WebviewNavigator {

    private ResourceCustomWebviewFragment mResourceCustomWebviewFragment;
    private WebviewLaunchBean mWebviewLaunchBean;
    private WebviewPanLaunchBean mWebviewPanLaunchBean;

    private TextView mTvTitle;

    public static void launchVideo(Context context,WebviewLaunchBean webviewLaunchBean){
        Intent intent = new Intent(context, ResourceWebviewActivity.class);
        intent.setAction("com.tencent.txentertainment.ResourceWebviewActivity");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("webviewLaunchBean", webviewLaunchBean);
        context.startActivity(intent);
    }

    public static void launchPan(Context context,WebviewPanLaunchBean webviewPanLaunchBean){
        Intent intent = new Intent(context, ResourceWebviewActivity.class);
        intent.setAction("com.tencent.txentertainment.ResourceWebviewActivity");
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("webviewPanLaunchBean", webviewPanLaunchBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_webview);
        mTvTitle = (TextView) findViewById(R.id.title_name);

        mWebviewLaunchBean = (WebviewLaunchBean) getIntent().getSerializableExtra("webviewLaunchBean");
        mWebviewPanLaunchBean = (WebviewPanLaunchBean) getIntent().getSerializableExtra("webviewPanLaunchBean");
        // The video bean is checked first; if neither extra is present, no fragment is built and
        // the title stays unset.
        if(mWebviewLaunchBean != null) {
            mTvTitle.setText(mWebviewLaunchBean.title);
            mResourceCustomWebviewFragment = ResourceCustomWebviewFragment.newVideoInstance(mWebviewLaunchBean);
        } else if(mWebviewPanLaunchBean != null) {
            mTvTitle.setText(mWebviewPanLaunchBean.title);
            mResourceCustomWebviewFragment = ResourceCustomWebviewFragment.newPanInstance(mWebviewPanLaunchBean);
        }
        // After recreation the FragmentManager has already re-added the old fragment. It is reused
        // instead of adding a second one, and the instance built above is dropped.
        ResourceCustomWebviewFragment restoredFragment = savedInstanceState != null
                ? (ResourceCustomWebviewFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content) : null;
        if (restoredFragment != null) {
            mResourceCustomWebviewFragment = restoredFragment;
        } else if (!ActivityLauncher.isActivityUnavailable(this)) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,mResourceCustomWebviewFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so whether the page closes depends on the fragment
        // and its host.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mResourceCustomWebviewFragment != null) {
                mResourceCustomWebviewFragment.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Titles from the page are ignored; the title is set once in onCreate from the launch bean.
     */
    @Override
    public void setTitle(String title) {
    }

    @Override
    public void goBack() {
        finish();
    }

}
