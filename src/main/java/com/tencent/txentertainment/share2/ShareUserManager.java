/*
 * Serves the share-user list from the static in-memory ShareUserCache; this path does not touch
 * the database. loadShareUsers passes the list from handleDiskFull straight to the listener on the
 * calling thread.
 */
package com.tencent.txentertainment.share2;

import com.tencent.db.JobCallback;
import com.tencent.db.TableHelper;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.database.AsyncDatabaseOperator;

import java.util.List;

/**
 * 所有分享人信息的缓存操作
 */

public class ShareUserManager extends AsyncDatabaseOperator {

    public static final String TAG = ShareUserManager.class.getSimpleName();
    public static final TableHelper<ShareUserBean> TABLE_HELPER = new ShareUserInfoTable();
    /**
     * Static, so every manager instance and every caller of handleDiskFull share one cache.
     */
    public static final ShareUserCache shareUserInfoCache = new ShareUserCache();

    /**
     * 读取缓存的分享人信息
     */
    public void loadShareUsers(final JobCallback.Listener callback) {
        // The listener must be non-null, and it is called before this method returns.
        callback.onSuccess(handleDiskFull());
    }

    // 返回分享人信息缓存列表
    public static List<ShareUserBean> handleDiskFull() {
        return shareUserInfoCache.load();
    }
}
