/*
 * Gives callers a name for wiping one table: its rows are lost and it comes back holding only what
 * onCreate inserts.
 */
package com.tencent.db;

import android.database.sqlite.SQLiteDatabase;

public class DbUtils {
    /**
     * 清空重建，同TableMigrator.recreate
     */
    public static void resetTable(TableHelper<?> helper, SQLiteDatabase db) {
        TableMigrator.recreate(helper, db);
    }
}
