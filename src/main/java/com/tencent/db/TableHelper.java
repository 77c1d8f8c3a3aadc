/*
 * Per-table contract used by DatabaseOpenHelper, TableMigrator and TableUtils. Each default
 * forwards to a sibling, so create, row-to-values and cursor-to-row each form a loop; an
 * implementation must override at least one method in each loop it calls, or the call recurses
 * until the stack overflows. Dropping ends in dropTable's real statement.
 */
package com.tencent.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 一张表的建表、升级和行映射。各表实现用过几套方法名（onCreate/createTable、toContentValues/getContentValues/toValues、
 * fromCursor/parseCursor/readRow、onDrop/dropTable），默认方法把同义的方法接到一起，实现其中任意一个即可
 */
public interface TableHelper<T> {

    String getTableName();

    /**
     * Returning false keeps DatabaseOpenHelper from creating or upgrading this table.
     */
    default boolean isEnabled() {
        return true;
    }

    /**
     * 升级时是否保留数据
     */
    default boolean isPersistent() {
        return true;
    }

    default void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    default void createTable(SQLiteDatabase db) {
        onCreate(db);
    }

    default void onDrop(SQLiteDatabase db) {
        dropTable(db);
    }

    default void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes dropping a table that was never created harmless.
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
    }

    /**
     * 默认保留数据迁移到新表结构
     */
    default void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows survive only in columns that the old and new schemas share.
        TableUtils.upgradeTable(this, db);
    }

    default ContentValues toContentValues(T data) {
        return getContentValues(data);
    }

    default ContentValues getContentValues(T data) {
        return toValues(data);
    }

    default ContentValues toValues(T data) {
        return toContentValues(data);
    }

    default T fromCursor(Cursor cursor) {
        return parseCursor(cursor);
    }

    default T parseCursor(Cursor cursor) {
        return readRow(cursor);
    }

    default T readRow(Cursor cursor) {
        return fromCursor(cursor);
    }
}
