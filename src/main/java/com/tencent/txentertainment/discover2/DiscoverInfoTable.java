/*
 * Maps discover sheet lists to and from the DiscoverInfo SQLite table. toValues flattens the
 * SheetInfoBean inside a SheetItem into one row and tags it with the signed-in user's id, read
 * from preferences. readSheet rebuilds a SheetItem from a cursor row. onCreate, onDrop and
 * onUpgrade manage the schema, and DiscoverSheetRepository uses this class as its table helper,
 * filtering rows on the same user-id column.
 */
package com.tencent.txentertainment.discover2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.BaseColumns;

import com.tencent.app.AppContext;
import com.tencent.db.TableHelper;
import com.tencent.db.TableMigrator;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.utils.PreferenceUtils;

public class DiscoverInfoTable implements TableHelper {

    private final static String TABLENAME = "DiscoverInfo";

    /**
     * Column holding the id of the user who was signed in when the row was written. It is stored
     * as TEXT, so lookups must compare against the id's decimal string, as DiscoverSheetRepository
     * does with String.valueOf.
     */
    private final static String CURR_USER_ID = "curr_user_id";
    private static final String logTag = DiscoverInfoTable.class.getSimpleName();

    /**
     * Column names for the sheet fields, one for each SheetInfoBean field that is stored;
     * implementing BaseColumns also brings in _ID.
     */
    private static class Key implements BaseColumns {

        public static final String SHEET_ID = "sheet_id";
        public static final String SHEET_TITLE = "sheet_title";
        public static final String SUMMARY = "summary";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String HEADIMG_URL = "headimg_url";
        public static final String COVER_URL = "cover_url";
        public static final String LSTATE = "lstate";
        public static final String SHEET_TYPE = "sheet_type";
        public static final String CONTENT_TAG = "content_tag";
        public static final String TOTAL = "total";
        public static final String OP_TIME = "op_time";
        public static final String OP_COUNT = "op_count";

    }

    /**
     * Casts to SheetItem before delegating, so passing any other type throws ClassCastException.
     */
    @Override
    public ContentValues toValues(Object data) {
        return toValues((SheetItem)data);
    }

    /**
     * Returns the SheetItem built by readSheet, typed as Object for the interface.
     */
    @Override
    public Object readRow(Cursor cursor) {
        return readSheet(cursor);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            // Holds every sheet column plus curr_user_id. Because _id auto-increments, writing the
            // same sheet twice gives two rows.
            String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLENAME +
                    "( " +
                    BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    CURR_USER_ID + "  TEXT" + ", " +
                    Key.SHEET_ID + " INTEGER" + ", " +
                    Key.SHEET_TITLE + " TEXT" + ", " +
                    Key.SUMMARY + " TEXT" + ", " +
                    Key.USER_ID + " INTEGER" + ", " +
                    Key.USER_NAME + " TEXT" + ", " +
                    Key.HEADIMG_URL + " TEXT" + ", " +
                    Key.COVER_URL + " TEXT" + ", " +
                    Key.LSTATE + " INTEGER" + ", " +
                    Key.SHEET_TYPE + " INTEGER" + ", " +
                    Key.CONTENT_TAG + " TEXT" + ", " +
                    Key.TOTAL + " INTEGER" + ", " +
                    Key.OP_TIME + " TEXT" + ", " +
                    Key.OP_COUNT + " INTEGER" +
                    ")";

            database.execSQL(CREATE_TABLE_SQL);
            LogUtil.debug(logTag, "===createTable===");
        } catch (SQLiteException e) {
            // A failing statement is logged and not rethrown, so onCreate returns normally either
            // way.
            LogUtil.error(logTag, "Error: [{database}[onCreate] Exception: " + e.getMessage());
        }

    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        // IF EXISTS lets this run even when the table is already gone.
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases older than version 300 are handed to TableMigrator.recreate. For example,
        // oldVersion 299 triggers it, while 300 or later leaves the table as it is.
        if (oldVersion < 300) {
            TableMigrator.recreate(this, db);
        }
    }

    @Override
    public String getTableName() {
        return TABLENAME;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    public ContentValues toValues(SheetItem record) {
        ContentValues values = new ContentValues();

        // Reads the user id when the row is built. String.valueOf keeps the text identical to the
        // selection argument in DiscoverSheetRepository; for example, id 1001 is stored as the
        // text 1001.
        values.put(CURR_USER_ID, String.valueOf(PreferenceUtils.getLong(AppContext.getContext(), GlobalInfo.KEY_USER_ID)));
        // ContentValues.put picks its overload from each bean field's declared type; the column
        // types in onCreate only set SQLite's affinity.
        values.put(Key.SHEET_ID, record.sheetInfoBean.sheet_id);
        values.put(Key.SHEET_TITLE, record.sheetInfoBean.sheet_title);
        values.put(Key.SUMMARY, record.sheetInfoBean.summary);
        values.put(Key.COVER_URL, record.sheetInfoBean.cover_url);
        values.put(Key.USER_ID, record.sheetInfoBean.user_id);
        values.put(Key.USER_NAME, record.sheetInfoBean.user_name);
        values.put(Key.HEADIMG_URL, record.sheetInfoBean.headimg_url);
        values.put(Key.LSTATE, record.sheetInfoBean.lstate);
        values.put(Key.SHEET_TYPE, record.sheetInfoBean.sheet_type);
        values.put(Key.CONTENT_TAG, record.sheetInfoBean.content_tag);
        values.put(Key.TOTAL, record.sheetInfoBean.total);
        values.put(Key.OP_TIME, record.sheetInfoBean.op_time);
        values.put(Key.OP_COUNT, record.sheetInfoBean.op_count);

        return values;
    }


    /**
     * Every column read here must be in the cursor, because getColumnIndex returns -1 for a
     * missing one. The _id and curr_user_id columns are not read back.
     */
    public SheetItem readSheet(Cursor cursor) {
        SheetInfoBean bean = new SheetInfoBean();
        // sheet_id sits in an INTEGER column but is read as a string, which SQLite converts on
        // reading.
        bean.sheet_id = cursor.getString(cursor.getColumnIndex(Key.SHEET_ID));
        bean.op_count = cursor.getInt(cursor.getColumnIndex(Key.OP_COUNT));
        bean.summary = cursor.getString(cursor.getColumnIndex(Key.SUMMARY));
        bean.sheet_title = cursor.getString(cursor.getColumnIndex(Key.SHEET_TITLE));
        bean.headimg_url = cursor.getString(cursor.getColumnIndex(Key.HEADIMG_URL));
        bean.content_tag = cursor.getString(cursor.getColumnIndex(Key.CONTENT_TAG));
        bean.cover_url = cursor.getString(cursor.getColumnIndex(Key.COVER_URL));
        bean.lstate = cursor.getInt(cursor.getColumnIndex(Key.LSTATE));
        bean.op_time = cursor.getString(cursor.getColumnIndex(Key.OP_TIME));
        // sheet_type is read as a long, while lstate, total, user_id and op_count are read as
        // ints.
        bean.sheet_type = cursor.getLong(cursor.getColumnIndex(Key.SHEET_TYPE));
        bean.total = cursor.getInt(cursor.getColumnIndex(Key.TOTAL));
        bean.user_id = cursor.getInt(cursor.getColumnIndex(Key.USER_ID));
        bean.user_name = cursor.getString(cursor.getColumnIndex(Key.USER_NAME));

        SheetItem item = new SheetItem();

        item.sheetInfoBean = bean;
        return item;
    }

}
