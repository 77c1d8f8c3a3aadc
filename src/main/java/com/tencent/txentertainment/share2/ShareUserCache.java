/*
 * Fills a shared list with share-user rows from the local database the first time load finds it
 * empty, then returns that same list on later calls.
 */
package com.tencent.txentertainment.share2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.database.DatabaseManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分享人信息的内存缓存
 */
public class ShareUserCache {

    /**
     * CopyOnWriteArrayList lets callers iterate the returned list without the lock while load
     * appends to it.
     */
    public final List<ShareUserBean> SHARE_USER_INFO_CACHE = new CopyOnWriteArrayList<ShareUserBean>();

    /**
     * 缓存为空时从本地分享人表 t_share_user_info 读入（按入表顺序，分享人的 hash 下标依赖它）
     */
    public synchronized List<ShareUserBean> load() {
        // An empty table leaves the list empty, so each later load queries the database again.
        if (SHARE_USER_INFO_CACHE.isEmpty()) {
            SQLiteDatabase db = DatabaseManager.getInstance().acquire();
            Cursor c = db.query(ShareUserManager.TABLE_HELPER.getTableName(), null, null, null, null, null, BaseColumns._ID);
            try {
                while (c.moveToNext()) {
                    SHARE_USER_INFO_CACHE.add(ShareUserManager.TABLE_HELPER.parseCursor(c));
                }
            } finally {
                // Cursor closed and database handed back in finally, so a parse failure mid-read
                // still releases both; rows added before it stay cached.
                c.close();
                DatabaseManager.getInstance().release();
            }
        }
        // Returns the live list, not a copy.
        return SHARE_USER_INFO_CACHE;
    }
}
