/*
 * Maps ActionList records to rows of one SQLite table and back, and supplies the table's schema
 * and name to the generic database layer through AbstractTableHelper. getContentValues and
 * fromCursor are the untyped entry points: they cast and delegate to toContentValues and
 * toActionList. Those two methods must agree on the same five column names.
 */
package com.tencent.txentertainment.apputils.reportutil;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.txentertainment.database.AbstractTableHelper;
import com.tencent.txentproto.report.ActionList;

public class ActionListTableHelper extends AbstractTableHelper {

    private static String TABLE_NAME = "ReportItemTable";

    @Override
    public ContentValues getContentValues(Object data) {
        return toContentValues((ActionList) data);
    }

    @Override
    public Object fromCursor(Cursor mCursor) {
        return toActionList(mCursor);
    }

    @Override
    public void createTable(SQLiteDatabase db) {

        // AUTOINCREMENT keeps _id values growing in insert order without reuse, which deleteOldest
        // relies on to find the oldest rows; IF NOT EXISTS makes repeated calls harmless.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                "( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "item_id TEXT," +
                " time TEXT," +
                " ad_pos INTEGER," +
                " labelId INTEGER," +
                " result TEXT" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }


    public ContentValues toContentValues(ActionList item) {
        ContentValues cv = new ContentValues();
        cv.put("item_id", item.item_id);
        cv.put("time", item.time);
        cv.put("ad_pos", item.ad_pos);
        // The record's type field is stored in the labelId column, and toActionList reads it back
        // into the same constructor position.
        cv.put("labelId", item.type);
        cv.put("result", item.result);
        return cv;

    }

    public ActionList toActionList(Cursor mCursor) {
        // Columns are found by name, so their order in the table does not matter, but the
        // arguments must follow the ActionList constructor's order.
        ActionList item = new ActionList(
                mCursor.getString(mCursor.getColumnIndex("item_id")),
                mCursor.getString(mCursor.getColumnIndex("time")),
                mCursor.getInt(mCursor.getColumnIndex("ad_pos")),
                mCursor.getInt(mCursor.getColumnIndex("labelId")),
                mCursor.getString(mCursor.getColumnIndex("result"))
        );
        return item;
    }
}
