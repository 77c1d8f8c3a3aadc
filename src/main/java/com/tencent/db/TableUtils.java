/*
 * Runs the rename, create, copy and drop inside one transaction, so a failure at any step rolls
 * back and leaves the original table intact. A table that does not exist yet is simply created.
 */
package com.tencent.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 表结构升级：旧表改名，按新结构建表，拷回两边都有的列，再删掉旧表
 */
public class TableUtils {

    public static void upgradeTable(TableHelper<?> helper, SQLiteDatabase db) {
        String table = helper.getTableName();
        // A table missing from the file, such as one new in this version, needs no copying.
        if (!tableExists(db, table)) {
            helper.onCreate(db);
            return;
        }
        String backup = table + "_old";
        db.beginTransaction();
        try {
            // A leftover table with the backup's name would make the rename fail, so it is dropped
            // first.
            db.execSQL("DROP TABLE IF EXISTS " + backup);
            db.execSQL("ALTER TABLE " + table + " RENAME TO " + backup);
            helper.onCreate(db);
            List<String> oldColumns = getColumns(db, backup);
            List<String> common = new ArrayList<>();
            // Common columns follow the new table's order; old (id, name, avatar) and new (id,
            // name, title) give "id,name", so avatar is dropped and title takes its column
            // default.
            for (String column : getColumns(db, table)) {
                if (oldColumns.contains(column)) {
                    common.add(column);
                }
            }
            // 旧表有数据时以旧数据为准，替换掉建表时写入的内置行（如内置分享人列表）
            if (!common.isEmpty() && android.database.DatabaseUtils.queryNumEntries(db, backup) > 0) {
                db.delete(table, null, null);
                String columns = android.text.TextUtils.join(",", common);
                db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + backup);
            }
            // The backup is dropped whether or not rows were copied.
            db.execSQL("DROP TABLE " + backup);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static boolean tableExists(SQLiteDatabase db, String table) {
        // sqlite_master lists every schema object, and type='table' keeps a same-named index or
        // view from matching.
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    static List<String> getColumns(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
