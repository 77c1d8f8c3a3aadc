/*
 * Exposes a React Native module named "GlobalInfo" whose constants give JavaScript the city name
 * and the user's avatar URL, name, type and auth type from GlobalInfo.
 */
package com.tencent.txentertainment.rnsupport.modules;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.tencent.txentertainment.GlobalInfo;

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
        // Values are copied in when this runs, so later changes to GlobalInfo don't show up in
        // this map.
        final Map<String, Object> constants = new HashMap<>();
        // The keys keep the Java field names, prefix included, so JavaScript reads
        // NativeModules.GlobalInfo.mCityName.
        constants.put("mCityName", GlobalInfo.mCityName);
        constants.put("mUserAvatarUrl", GlobalInfo.mUserAvatarUrl);
        constants.put("mUserName", GlobalInfo.mUserName);
        constants.put("mUserType", GlobalInfo.mUserType);
        constants.put("mUserAuthType", GlobalInfo.mUserAuthType);

        return constants;
    }
}
