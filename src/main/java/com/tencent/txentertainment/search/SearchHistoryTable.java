/*
 * Describes the t_search_history table for the database layer: its name, its schema, the reset on
 * upgrade, and how a row is read back into a SearchWordsBean. Only _id and keyword are mapped
 * back; user_id and the timestamps are used only inside SearchHistoryManager's SQL.
 */
package com.tencent.txentertainment.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.tencent.db.DbUtils;
import com.tencent.db.TableHelper;
import com.tencent.log.LogUtil;

public class SearchHistoryTable implements TableHelper<SearchWordsBean> {

    public static final String TABLENAME = "t_search_history";
    private final static String LOG_TAG = SearchHistoryTable.class.getSimpleName();

    @Override
    public String getTableName() {
        return TABLENAME;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.info(TABLENAME, "======create search table=======");

        // keyword may be NULL; modified_at is declared DATETIME but receives formatted text from
        // SearchHistoryManager, and sorting on it relies on that text format.
        String padSQL = "CREATE TABLE IF NOT EXISTS " + TABLENAME +
                " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "keyword TEXT DEFAULT NULL," +
                "created_at DATETIME," +
                "modified_at DATETIME," +
                "user_id INTEGER);";
        db.execSQL(padSQL);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: an upgrade from version 299 passes this table to DbUtils.resetTable; an upgrade
        // from 300 or higher leaves it as is.
        if (oldVersion < 300) {
            DbUtils.resetTable(this, db);
        }
    }

    @Override
    public ContentValues toContentValues(SearchWordsBean pm) {
        // Rows are written by SearchHistoryManager with ContentValues it builds itself, not
        // through this method.
        return null;
    }

    @Override
    public SearchWordsBean parseCursor(Cursor c) {
        return fromCursor(c);
    }

    public SearchWordsBean fromCursor(Cursor cursor) {
        SearchWordsBean bean = new SearchWordsBean();
        // Both _id and keyword must be in the query's projection, since getColumnIndex gives -1
        // for a column that is absent.
        int idIndex = cursor.getColumnIndex(BaseColumns._ID);
        int id = cursor.getInt(idIndex);
        bean.setId(id);

        int keywordIndex = cursor.getColumnIndex("keyword");
        String keyword = cursor.getString(keywordIndex);
        bean.setSearchWords(keyword);
        return bean;
    }
}
