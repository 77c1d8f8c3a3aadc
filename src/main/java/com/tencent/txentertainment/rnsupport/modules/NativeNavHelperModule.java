/*
 * Bridges navigation from JavaScript to native pages. It can start an activity by class name, read
 * the "jsonData" extra of the current activity, finish the current activity with a result, and
 * open an item detail page. Each call except startItemDetailPage quietly does nothing, or reports
 * an error, when no activity is in front.
 */
package com.tencent.txentertainment.rnsupport.modules;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.ItemDetailNavigator;

/**
 * 用来启动原生页面，在Js中调用
 */
public class NativeNavHelperModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mReactContext;

    public NativeNavHelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    /**
     * 用于从JS中跳转原生界面
     * @param activityName 要启动的Activity的完整类名
     * @param params 传递的参数
     */
    @ReactMethod
    public void startNativePage (String activityName, String params){
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                // activityName must be a fully qualified class name. An unknown class, or an
                // activity missing from the manifest, ends in the catch block below and is
                // rethrown to JavaScript as JSApplicationIllegalArgumentException.
                Class<?> activity = Class.forName(activityName);
                Intent intent = new Intent(currentActivity, activity);
                // The raw params string is handed over as the "params" extra for the target page
                // to parse.
                intent.putExtra("params", params);
                currentActivity.startActivity(intent);
            }
        } catch (Exception error) {
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + error.getMessage());
        }
    }

    @Override
    public String getName() {
        return "NativeNavHelper";
    }

    @ReactMethod
    public  void getDatafromNative (Callback onSuccess, Callback onError) {
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                String result;

                String json = currentActivity.getIntent().getStringExtra("jsonData");

                // A missing or empty "jsonData" extra is replaced by "没有数据", so onSuccess always
                // receives a string.
                if (StringUtils.isEmpty(json)) {
                    result = "没有数据";
                } else {
                    result = json;
                }

                onSuccess.invoke(result);//js对应的参数
            } else {
                onError.invoke("没有当前Activity");
            }
        } catch (Exception e) {
            onError.invoke(e.getMessage());
        }
    }

    @ReactMethod
    public void exitRnPage (String params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            Intent intent = new Intent();
            intent.putExtra("jsonData", params);
            // The params string goes back as the "jsonData" extra with RESULT_CANCELED. A caller
            // only receives it if it started this activity for a result.
            currentActivity.setResult(Activity.RESULT_CANCELED, intent);
            currentActivity.finish();
        }
    }

    /**
     * 跳转详情页
     * @param itemType item类型
     */
    @ReactMethod
    public void startItemDetailPage (int itemType, String moduleId, String itemId) {
        // The item type and both ids pass unchanged to ItemDetailNavigator, with the current
        // activity as the launch context.
        ItemDetailNavigator.startDetailPage(mReactContext.getCurrentActivity(), itemType, moduleId, itemId);
    }

}
