/*
 * The drop comes first so that onCreate does not meet the existing table; every row is lost.
 */
package com.tencent.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 不保留数据的升级：删表重建
 */
public class TableMigrator {
    public static void recreate(TableHelper<?> helper, SQLiteDatabase db) {
        helper.onDrop(db);
        helper.onCreate(db);
    }
}
