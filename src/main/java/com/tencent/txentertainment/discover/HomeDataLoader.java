/*
 * Fetches the home-page data as a string through the shared HttpDownloader and hands the outcome
 * to a LoadCallback. The address comes from the app meta-data key HOME_DATA_URL, with a built-in
 * default when that key is absent, and isNet2Local is passed to the downloader unchanged. A null
 * callback silently drops the result.
 */
package com.tencent.txentertainment.discover;

import com.tencent.app.AppContext;
import com.tencent.net.HttpDownloader;
import com.tencent.utils.AppInfoUtils;

public class HomeDataLoader {
    private static final String TAG = HomeDataLoader.class.getSimpleName();
    public static final String SP_LABEL_CONFIG_KEY = "label_config";
    public static void loadHomeData(final LoadCallback callback, boolean isNet2Local){
        HttpDownloader.getInstance().download(AppContext.getContext(), AppInfoUtils.getMetaData(AppContext.getContext(), "HOME_DATA_URL", "https://static.example/mis/operation/rsync/app_home_data.json"), isNet2Local, new HttpDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String result) {
                if(callback!=null){
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                if(callback!=null){
                    // A failed download carries no detail, so the caller only learns that it
                    // failed.
                    callback.onError();
                }
            }
        });
    }

    public interface LoadCallback {
        void onSuccess(String homeData);
        void onError();
    }


}
