/*
 * Adapts two callback interfaces into one base and routes onFail to onFailure, so subclasses
 * handle failure in one place.
 */
package com.tencent.storage.callback;

import com.tencent.db.DatabaseCallback;
import com.tencent.db.JobCallback;

/**
 * 数据库操作结果回调：成功/失败两个出口
 */
public abstract class DbCallback implements JobCallback.Listener, DatabaseCallback.BatchCallback {

    @Override
    public void onFail(Object error) {
        onFailure(error);
    }
}
