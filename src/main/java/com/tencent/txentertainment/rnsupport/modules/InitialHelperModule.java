/*
 * Gives JavaScript the launch extras of the current activity, as set by
 * ReactNativeRootActivity.jumpTo, through one callback-based method named
 * "InitialHelper.initItemListScene".
 */
package com.tencent.txentertainment.rnsupport.modules;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class InitialHelperModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext mReactContext;
    private final Gson mGson;

    private static final String TAG = InitialHelperModule.class.getSimpleName();

    public InitialHelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        mGson = new GsonBuilder().create();
    }

    @Override
    public String getName() {
        return "InitialHelper";
    }

    /**
     * Calls success with a map of the launch extras. It calls error with a message when there is
     * no current activity or an exception is thrown.
     */
    @ReactMethod
    public void initItemListScene(Callback success, Callback error) {
        final WritableMap map = Arguments.createMap();
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                String title = currentActivity.getIntent().getStringExtra("title");
                // A missing int extra defaults to 0, and a missing title becomes a null string in
                // the map.
                int moduleSubType = currentActivity.getIntent().getIntExtra(
                        "moduleSubType", 0);
                int moduleType =
                        currentActivity.getIntent().getIntExtra("moduleType", 0);
                long moduleId = currentActivity.getIntent().getLongExtra("moduleId", 0L);

                map.putString("title", title);
                // moduleId and moduleType reach JavaScript as strings, while moduleSubType stays a
                // number. A string keeps every long exact, which a JS number cannot do past 2^53.
                // A missing moduleId arrives as "0".
                map.putString("moduleId", String.valueOf(moduleId));
                map.putString("moduleType", String.valueOf(moduleType));
                map.putInt("moduleSubType", moduleSubType);

                success.invoke(map);
            } else {
                error.invoke("No current activity");
            }

        } catch (Exception e) {
            // getMessage can be null, and then JavaScript receives null as the error.
            error.invoke(e.getMessage());
        }
    }
}
