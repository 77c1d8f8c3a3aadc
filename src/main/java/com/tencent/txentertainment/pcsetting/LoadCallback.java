/*
 * Whatever the save outcome, records in preferences whether the labels must be uploaded again,
 * then moves the loading activity to the main page.
 */
package com.tencent.txentertainment.pcsetting;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.apputils.PrefKeys;
import com.tencent.txentertainment.resolver.DataResolver;
import com.tencent.utils.PreferenceUtils;

/**
 * 标签保存完成：没存上就记下下次再传，然后进入主页。
 */
public class LoadCallback implements DataResolver.Callback {
    private final LoadingActivity activity;

    public LoadCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResolved(boolean success) {
        // Stored inverted: a failed save (false) writes true so a later launch knows to retry, and
        // a successful one writes false.
        PreferenceUtils.putBoolean(AppContext.getContext(), PrefKeys.getKey("NeedUpLoadLoveConfigAgain"), !success);
        activity.toMainPage();
    }
}
