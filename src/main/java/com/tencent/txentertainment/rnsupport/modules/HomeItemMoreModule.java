/*
 * Exposes a React Native module named HomeItemMoreHandler that lets JavaScript fetch more items of
 * a home module, report actions, and read extras from the launching activity's intent.
 * loadMoreData hands a LoadMoreCallback, which holds the promise, to a repository with caching
 * turned off. handleEmptyData and handleRequestError resolve a given promise with a code field
 * rather than rejecting it, so JavaScript receives failures as ordinary data. initHomeMoreData
 * answers through its success or error callback.
 */
package com.tencent.txentertainment.rnsupport.modules;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.txentertainment.home.HomeChannelRepository;

public class HomeItemMoreModule extends ReactContextBaseJavaModule {

    final Gson mGson;
    private static final String TAG = HomeItemMoreModule.class.getSimpleName();
    private final ReactApplicationContext mReactContext;
    private final HomeChannelRepository mHomeModel;

    public HomeItemMoreModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mHomeModel = new HomeChannelRepository();
        // Caching is turned off on this module's own repository instance; the repository is not
        // shared with other code shown here.
        mHomeModel.setCacheEnabled(false);
        mReactContext = reactContext;

        mGson = new GsonBuilder().create();
    }

    @Override
    public String getName() {
        return "HomeItemMoreHandler";
    }

    @ReactMethod
    public void loadMoreData(int pageNeed, int offset, String moduleId, Promise promise) {
        // moduleId comes in as a string, matching what initHomeMoreData sends. Long.valueOf throws
        // NumberFormatException on a non-numeric value before the request or promise is touched.
        mHomeModel.loadMoreItems(new LoadMoreCallback(this, promise),Long.valueOf(moduleId), pageNeed, offset);
    }

    final void handleEmptyData(WritableMap result, Promise promise) {
        // -2 marks an empty page and is distinct from the -1 that handleRequestError uses when the
        // error is null.
        result.putInt("code", -2);
        promise.resolve(result);
    }

    final void handleRequestError(RequestError error, Promise promise) {
        // These defaults apply only when error is null; otherwise the error's own code and message
        // are passed through unchanged.
        int code = -1;
        String msg = "";
        if (null != error) {
            code = error.getCode();
            msg = error.getMessage();
        }
        WritableMap result = Arguments.createMap();
        result.putInt("code", code);
        result.putString("msg", msg);
        promise.resolve(result);
    }

    /**
     * @param moduleType 模块类型 ModuleType
     * @param moduleSubType 模块子类型 ModuleSubType
     * @param bossValue bossValue参数
     */
    @ReactMethod
    public void actionStart(int moduleType, String moduleSubType, String bossValue) {
        // Forwards the three values to Analytics together with the application context.
        Analytics.reportAction(mReactContext.getApplicationContext(), moduleType, moduleSubType, bossValue);
    }

    @ReactMethod
    public void initHomeMoreData(Callback successCallback, Callback errorCallback) {
        WritableMap result = Arguments.createMap();
        try {
            // getCurrentActivity returns null when no activity is attached, and then only the
            // error callback is invoked, with a fixed message.
            Activity activity = getCurrentActivity();
            if (activity != null) {
                String title = activity.getIntent().getStringExtra("title");
                int moduleSubType = activity.getIntent().getIntExtra("moduleSubType", 0);
                int moduleType = activity.getIntent().getIntExtra("moduleType", 0);
                long moduleId = activity.getIntent().getLongExtra("moduleId", 0);
                result.putString("title", title);
                // moduleId and moduleType are sent as strings while moduleSubType stays an int. A
                // string keeps a 64-bit id exact, because JavaScript numbers cannot hold every
                // long value. A missing extra gives 0, so the result is moduleId "0".
                result.putString("moduleId", String.valueOf(moduleId));
                result.putString("moduleType", String.valueOf(moduleType));
                result.putInt("moduleSubType", moduleSubType);
                successCallback.invoke(result);
            } else {
                errorCallback.invoke("No current activity");
            }
        } catch (Exception e) {
            // Any exception thrown above, for example from a null intent, sends its message to
            // errorCallback.
            errorCallback.invoke(e.getMessage());
        }
    }
}
