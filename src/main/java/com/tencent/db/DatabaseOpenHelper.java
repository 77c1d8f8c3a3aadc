/*
 * SQLiteOpenHelper that hands schema work to an array of TableHelper objects. Creation runs each
 * enabled helper's onCreate; an upgrade either migrates a helper's table in place or drops and
 * recreates it, depending on isPersistent. Disabled helpers are skipped on both paths, so their
 * tables are neither created nor touched.
 */
package com.tencent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.log.LogUtil;

/**
 * 按各TableHelper建表和升级。版本300起的库各表不再升级（见各表的onUpgrade）
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseOpenHelper";
    /**
     * Raising this triggers onUpgrade for older files; a version below the file's own reaches
     * SQLiteOpenHelper's default downgrade handling, which throws.
     */
    public static final int DATABASE_VERSION = 300;

    private final TableHelper<?>[] mTableHelpers;

    public DatabaseOpenHelper(Context context, String name, TableHelper<?>[] tableHelpers) {
        this(context, name, tableHelpers, DATABASE_VERSION);
    }

    public DatabaseOpenHelper(Context context, String name, TableHelper<?>[] tableHelpers, int version) {
        super(context, name, null, version);
        mTableHelpers = tableHelpers;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableHelper<?> helper : mTableHelpers) {
            if (helper.isEnabled()) {
                helper.onCreate(db);
            }
        }
    }

    /**
     * 保留数据的表交给它自己的onUpgrade，其余的删掉重建
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs the version step, e.g. "upgrade 299 -> 300".
        LogUtil.info(TAG, "upgrade " + oldVersion + " -> " + newVersion);
        for (TableHelper<?> helper : mTableHelpers) {
            if (!helper.isEnabled()) {
                continue;
            }
            // Persistent tables keep their rows through TableHelper.onUpgrade, by default
            // TableUtils.upgradeTable; all others come back empty.
            if (helper.isPersistent()) {
                helper.onUpgrade(db, oldVersion, newVersion);
            } else {
                TableMigrator.recreate(helper, db);
            }
        }
    }
}
