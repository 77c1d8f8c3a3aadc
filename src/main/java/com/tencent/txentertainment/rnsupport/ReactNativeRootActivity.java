/*
 * Hosts a React Native root view for the module "TxeEntertainment" inside an activity. It forwards
 * lifecycle, back-key and menu-key events to the manager from RNInstanceCache. onCreate reuses a
 * root view cached under the shared RNCacheInfo, detaching it from any old parent first, or else
 * creates and starts a new one. onDestroy unmounts that view and passes the cache key to
 * RNInstanceCache.releaseRootView. jumpTo starts the activity with the extras that
 * InitialHelperModule reads back for JavaScript.
 */
package com.tencent.txentertainment.rnsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.tencent.app.BaseActivity;
import com.tencent.log.Logger;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.rnsupport.modules.TLogModule;

import java.util.ArrayList;

public class ReactNativeRootActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {
    private static final String TAG = ReactNativeRootActivity.class.getSimpleName();
    /**
     * Created on the first getRNCacherInfo call and then shared by every instance of this activity
     * as the cache key.
     */
    private static RNCacheInfo mRNCacherInfo = null;

    public static RNCacheInfo getRNCacherInfo() {
        // The first call creates the info. Every later call returns that same object.
        if (mRNCacherInfo == null){
            mRNCacherInfo = new RNCacheInfo("TxeEntertainment");
            return mRNCacherInfo;
        } else {
            return mRNCacherInfo;
        }
    }

    public static void jumpTo(Activity activity, ArrayList list, int count, String title, long moduleId, int moduleType, int moduleSubType) {
        // An implicit intent by action string. It resolves only if the manifest declares this
        // action. InitialHelperModule.initItemListScene reads back the title, moduleSubType,
        // moduleType and moduleId extras.
        Intent intent = new Intent("com.tencent.txentertainment.ReactNativeRootActivity");
        // ArrayList goes in as a Serializable extra, so its elements must be serializable too, or
        // starting the activity fails.
        intent.putExtra("data", list);
        intent.putExtra("totalCnt", count);
        intent.putExtra("title", title);
        intent.putExtra("moduleSubType", moduleSubType);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("moduleId", moduleId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the cache holds no root view for this key. The else branch below handles that
        // case.
        mReactRootView = RNInstanceCache.getCachedRootView(getRNCacherInfo());

        setSwipeBackEnable(false);
        if (mReactRootView != null) {
            Logger.debug(TAG, "use CacheRootview");
            try {
                // A view can have only one parent. A cached view still attached elsewhere would
                // make setContentView throw IllegalStateException, so it is removed from that
                // parent first.
                ViewGroup v = (ViewGroup) mReactRootView.getParent();
                if (v != null) {
                    v.removeView(mReactRootView);
                }
            } catch (Exception e) {
                Logger.error(TAG, "getParent error" + e.toString());
            }
        } else {
            Logger.warn(TAG, "Empty ReCreateRootView");
            // A fresh root view is started with the shared manager and the module name and launch
            // options from the cache info.
            mReactRootView = new ReactRootView(this);
            mReactRootView.startReactApplication(RNInstanceCache.getReactInstanceManager(), getRNCacherInfo().getModuleName(), getRNCacherInfo().getLaunchOptions());
        }
        // Fetched after both branches, so the lifecycle calls below go to the same manager that
        // runs the view.
        mReactInstanceManager = RNInstanceCache.getReactInstanceManager();
        setContentView(mReactRootView);
        TLogModule.recordTime(TAG + "setContentView:", false);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript does not handle back. It goes straight to the
        // platform handler, because calling this class's onBackPressed would hand the event back
        // to the manager.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        setTheme(R.style.AppTheme);
        super.onPause();

        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected String getPageName() {
        return "RN";
    }

    @Override
    protected void onResume() {
        TLogModule.recordTime(TAG + "resume", false);
        super.onResume();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
        TLogModule.recordTime(TAG + "onResume:", false);
    }

    @Override
    protected void onDestroy() {
        // The host is destroyed, then the React app is unmounted, and only then is the cache entry
        // released. Clearing the field keeps a second destroy pass from unmounting again.
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
            RNInstanceCache.releaseRootView(getRNCacherInfo());
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to JavaScript first. If JavaScript does not consume it, React Native calls
        // invokeDefaultOnBackPressed.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the React Native dev options dialog when the menu key is released.
     *
     * @param keyCode 监听系统Menu键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key, so the base class never sees it while a manager
        // exists.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
