/*
 * Lets JavaScript, through the module named PageNav, open a native activity by class name, read
 * the current activity's jsonData extra, and close the current activity while returning a jsonData
 * result. Every method works on whatever getCurrentActivity returns at the time of the call.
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

public class IntentModule extends ReactContextBaseJavaModule {

    public IntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override

    public String getName() {
        return "PageNav";
    }


    @ReactMethod
    public void startNativePage(String componentName, String isLogin) {
        try{
            Activity currentActivity = getCurrentActivity();
            if(currentActivity != null){
                // componentName must be a fully qualified class name. An unknown name, or a
                // failure to start the activity, is rethrown as
                // JSApplicationIllegalArgumentException with the cause's message. With no current
                // activity the call does nothing.
                Class<?> aimClass = Class.forName(componentName);
                Intent intent = new Intent(currentActivity, aimClass);
                intent.putExtra("params", isLogin);
                currentActivity.startActivity(intent);
            }
        }catch (Exception e){
            throw new JSApplicationIllegalArgumentException(
                    "不能打开Activity : " + e.getMessage());
        }

    }


    @ReactMethod
    //获取intent数据
    public void getDatafromNative(Callback successBack, Callback errorCallBack) {
        try {
            // A null current activity throws here and the exception reaches errorCallBack. An
            // empty or missing extra is replaced by a fixed placeholder text, so successBack never
            // receives null.
            String result =  getCurrentActivity().getIntent().getStringExtra("jsonData");
            successBack.invoke(StringUtils.isEmpty(result)?"没有数据":result);
        } catch (Exception e) {
            errorCallBack.invoke(e.getMessage());
        }
    }
    @ReactMethod
    public void exitRnPage(String result){
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("jsonData", result);
        // The result is always sent with RESULT_CANCELED, so the caller must read jsonData without
        // relying on the result code.
        mActivity.setResult(Activity.RESULT_CANCELED,mIntent);
        mActivity.finish();
    }

}
