/*
 * Adapter that routes JobCallback.Listener's onSuccess and onFail to the abstract onResult and
 * onFailure, passing each value through unchanged.
 */
package com.tencent.common.callback;

import com.tencent.db.JobCallback;

/**
 * 以onResult/onFailure接收结果的JobCallback.Listener
 */
public abstract class ResultCallback implements JobCallback.Listener {

    @Override
    public void onSuccess(Object data) {
        onResult(data);
    }

    @Override
    public void onFail(Object error) {
        onFailure(error);
    }

    public abstract void onResult(Object data);

    public abstract void onFailure(Object error);
}
