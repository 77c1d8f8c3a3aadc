/*
 * Exposes a React Native module named "Hello" with two fixed string constants and a show method
 * that pops an Android Toast with the text from JavaScript.
 */
package com.tencent.txentertainment.rnsupport;

import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class HelloModule extends ReactContextBaseJavaModule {

    public HelloModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Hello";  //映射到js中的 NativeModules.Hello
    }

    @Override
    public Map<String, Object> getConstants() {
        // A new map is built on each call. Both keys hold the same string value.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("jsCustomKeyFirst", "jsCustomValue");
        constants.put("jsCustomKeySecond", "jsCustomValue");
        return constants;
    }

    /**
     * 导出一个方法给JavaScript调用
     */
    @ReactMethod
    public void show(String message, int duration) {
        // The duration goes straight to Toast, so JavaScript should pass Toast.LENGTH_SHORT (0) or
        // Toast.LENGTH_LONG (1).
        Toast.makeText(getReactApplicationContext(), message, duration).show();
    }
}
