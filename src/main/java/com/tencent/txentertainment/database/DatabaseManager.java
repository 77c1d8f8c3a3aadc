/*
 * Process-wide singleton that owns one SQLiteDatabase shared by reference count. initDatabase must
 * run first to build the DatabaseOpenHelper over the registered table helpers. After that, each
 * acquire must be matched by exactly one release. The first acquire opens a writable database, and
 * the release that brings the count back to zero closes it, so concurrent workers share one open
 * connection.
 */
package com.tencent.txentertainment.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.db.DatabaseOpenHelper;
import com.tencent.db.TableHelper;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.reportutil.ActionListDao;
import com.tencent.txentertainment.discover2.DiscoverSheetRepository;
import com.tencent.txentertainment.discover2.LabelRepository;
import com.tencent.txentertainment.search.SearchHistoryManager;
import com.tencent.txentertainment.share2.ShareUserManager;
import com.tencent.txentertainment.share2.ShareUserResManager;
import com.tencent.txentertainment.watchhistory.FilmWatchDao;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    public static final String TAG = DatabaseManager.class.getSimpleName();
    private static final DatabaseManager instance;

    private Context context;
    private DatabaseOpenHelper openHelper;
    private SQLiteDatabase database;
    private AtomicInteger openCount = new AtomicInteger();

    /**
     * Every stored table's helper is listed here and handed to DatabaseOpenHelper in initDatabase.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final static TableHelper<?>[] mTableHelpers = new TableHelper[]{
            LabelRepository.TABLE_HELPER,
            ActionListDao.TABLE_HELPER,
            DiscoverSheetRepository.TABLE_HELPER,
            SearchHistoryManager.TABLE_HELPER,
            FilmWatchDao.TABLE_HELPER,
            ShareUserManager.TABLE_HELPER,
            ShareUserResManager.TABLE_HELPER,
    };

    static {
        instance = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Always returns true; it records the context and builds the helper without opening the
     * database.
     */
    public boolean initDatabase(Context context, String dbName) {
        LogUtil.info("TP", "==initDatabase==" + mTableHelpers.length);
        this.context = context;
        openHelper = new DatabaseOpenHelper(this.context, dbName, mTableHelpers);
        return true;
    }

    /**
     * 释放SQLiteDatabase，当引用计数到0时就真正释放
     */
    public synchronized void release() {
        // Decrement the number of openers
        if (openCount.decrementAndGet() == 0) {
            // The database closes only when the last holder releases: with two holders, 2→1 keeps
            // it open and 1→0 closes it.
            database.close();
        }
    }

    /**
     * 获得 SQLiteDatabase
     * 如果没有打开的数据库，就打开，并且引用计数加1， 否则就直接返回SQLiteDatabase并且引用计数加1
     *
     * @return SQLiteDatabase
     */
    public synchronized SQLiteDatabase acquire() {
        // Both methods are synchronized, so the count change and the open happen as one step: 0→1
        // opens the database, while 1→2 returns the same instance.
        if (openCount.incrementAndGet() == 1) {
            // Opening new database
            database = openHelper.getWritableDatabase();
        }
        return database;
    }
}
