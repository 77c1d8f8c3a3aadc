package com.tencent.txentertainment.rnsupport.modules;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.tencent.txentertainment.GlobalUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局参数导出
 */
public class GlobalInfoModule extends ReactContextBaseJavaModule{
    public GlobalInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GlobalInfo";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Values are copied in when this runs, so later changes to GlobalUserInfo don't show up in
        // this map.
        final Map<String, Object> constants = new HashMap<>();
        // JS reads these under the same field names, e.g. NativeModules.GlobalInfo.mCityName.
        constants.put("mCityName", GlobalUserInfo.mCityName);
        constants.put("mUserAvatarUrl", GlobalUserInfo.mUserAvatarUrl);
        constants.put("mUserName", GlobalUserInfo.mUserName);
        constants.put("mUserType", GlobalUserInfo.mUserType);
        constants.put("mUserAuthType", GlobalUserInfo.mUserAuthType);

        return constants;
    }
}
