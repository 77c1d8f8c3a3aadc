/*
 * Maps LabelInfoBean objects to and from the LabelInfo SQLite table and manages that table's
 * schema. toValues adds the signed-in user's id, read from preferences, as a TEXT column beside
 * the label fields. readLabel rebuilds a bean from a cursor row without reading that id back.
 * LabelRepository holds an instance as its table helper.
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
import com.tencent.txentertainment.bean.LabelInfoBean;
import com.tencent.utils.PreferenceUtils;

public class LabelInfoTable implements TableHelper {

    private final static String TABLENAME = "LabelInfo";

    /**
     * Stored as TEXT, because toValues concatenates the long id with an empty string; for example,
     * 1001 becomes the text 1001.
     */
    private final static String USER_ID = "user_id";
    private static final String logTag = LabelInfoTable.class.getSimpleName();


    /**
     * Column named labelId that holds the bean's type field. It is separate from label_id, which
     * holds the bean's label_id.
     */
    private final static String KEY_LABELID = "labelId";
    private static final class LabelInfoConstants {

        public static final String LABEL_ID = "label_id";
        public static final String LABEL_NAME = "label_name";

    }

    /**
     * Casts to LabelInfoBean, so any other type throws ClassCastException.
     */
    @Override
    public ContentValues toValues(Object data) {
        return toValues((LabelInfoBean)data);
    }

    @Override
    public Object readRow(Cursor cursor) {
        return readLabel(cursor);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {

            // _id auto-increments and no column is unique, so the same label can be stored more
            // than once.
            String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLENAME +
                    "( " +
                    BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    USER_ID + "  TEXT" + ", " +
                    LabelInfoConstants.LABEL_ID + " INTEGER" + ", " +
                    LabelInfoConstants.LABEL_NAME + " TEXT" + ", " +
                    KEY_LABELID + " INTEGER" +
                    ")";

            database.execSQL(CREATE_TABLE_SQL);
        } catch (SQLiteException e) {
            // Errors are logged and swallowed, so onCreate returns normally when the statement
            // fails.
            LogUtil.error("TP", "Error: [{database}[onCreate] Exception: " + e.getMessage());
        }

    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a database whose old version is below 300 is rebuilt through
        // TableMigrator.recreate; 300 or later is left unchanged.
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

    public ContentValues toValues(LabelInfoBean record) {
        ContentValues values = new ContentValues();

        // The user id is read when the row is built, not when the bean was created.
        values.put(USER_ID, PreferenceUtils.getLong(AppContext.getContext(), GlobalInfo.KEY_USER_ID) + "");
        values.put(LabelInfoConstants.LABEL_ID, record.label_id);
        values.put(LabelInfoConstants.LABEL_NAME, record.label_name);
        values.put(KEY_LABELID, record.type);

        return values;
    }


    /**
     * The cursor must include label_id, label_name and labelId, because getColumnIndex returns -1
     * for a missing column.
     */
    public LabelInfoBean readLabel(Cursor cursor) {
        LabelInfoBean bean = new LabelInfoBean();
        bean.label_id = cursor.getInt(cursor.getColumnIndex(LabelInfoConstants.LABEL_ID));
        bean.label_name = cursor.getString(cursor.getColumnIndex(LabelInfoConstants.LABEL_NAME));
        bean.type = cursor.getInt(cursor.getColumnIndex(KEY_LABELID));

        return bean;
    }

}
