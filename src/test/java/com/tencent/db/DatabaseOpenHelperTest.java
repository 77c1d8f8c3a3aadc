/*
 * Robolectric tests of DatabaseOpenHelper with the app's table helpers. The first test builds a
 * fresh database and checks that search history is filtered by user and read back through the
 * table's cursor mapping. The second creates a version-200 database by hand, reopens it through
 * DatabaseOpenHelper, and checks which tables keep their rows across the upgrade and which are
 * emptied and rebuilt with new columns. Each test uses its own database file.
 */
package com.tencent.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.txentertainment.discover2.DiscoverInfoTable;
import com.tencent.txentertainment.search.SearchHistoryTable;
import com.tencent.txentertainment.search.SearchWordsBean;
import com.tencent.txentertainment.share2.ShareUserInfoTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOpenHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createsTablesAndQueriesSearchHistoryByUser() {
        SearchHistoryTable table = new SearchHistoryTable();
        // Opening a new file runs table creation for each helper in the array.
        SQLiteDatabase db = new DatabaseOpenHelper(context, "create.db", new TableHelper<?>[]{table})
                .getWritableDatabase();
        insertKeyword(db, "星河", 1);
        insertKeyword(db, "长街", 2);
        // User 1 gets rows with ids 1 and 3; user 2 gets id 2.
        insertKeyword(db, "森林", 1);

        // Filtering on user 1 and sorting by _id descending yields ids 3 then 1, hence 森林 before
        // 星河.
        Cursor cursor = db.query(table.getTableName(), new String[]{"_id", "keyword"}, "user_id=?",
                new String[]{"1"}, null, null, "_id desc");
        List<String> words = new ArrayList<>();
        while (cursor.moveToNext()) {
            SearchWordsBean bean = table.fromCursor(cursor);
            words.add(bean.getSearchWords());
        }
        cursor.close();
        assertEquals("[森林, 星河]", words.toString());
    }

    @Test
    public void upgradeBelow300KeepsRowsOfPersistentTablesAndResetsOthers() {
        // Version 200 with the old schemas: the share table has no headurl and DiscoverInfo has no
        // curr_user_id. Each table gets one row.
        SQLiteDatabase old = new SQLiteOpenHelper(context, "upgrade.db", null, 200) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t_share_user_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, username TEXT)");
                db.execSQL("CREATE TABLE t_search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT, user_id INTEGER)");
                db.execSQL("CREATE TABLE DiscoverInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, sheet_id INTEGER)");
                db.execSQL("INSERT INTO t_share_user_info (user_id, username) VALUES (?, ?)", new Object[]{"7", "alice"});
                db.execSQL("INSERT INTO t_search_history (keyword, user_id) VALUES (?, ?)", new Object[]{"旧词", 1});
                db.execSQL("INSERT INTO DiscoverInfo (sheet_id) VALUES (?)", new Object[]{42});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // Closed so that the next helper opens the same file, sees version 200 and runs its
        // upgrade.
        old.close();

        SQLiteDatabase db = new DatabaseOpenHelper(context, "upgrade.db", new TableHelper<?>[]{
                new ShareUserInfoTable(), new SearchHistoryTable(), new DiscoverInfoTable()}).getWritableDatabase();

        // headurl did not exist before, so a null headurl on this row shows the row survived while
        // the column was added.
        Cursor shareUsers = db.rawQuery("SELECT username, headurl FROM t_share_user_info WHERE user_id=?", new String[]{"7"});
        assertTrue(shareUsers.moveToFirst());
        assertEquals("alice", shareUsers.getString(0));
        assertTrue(shareUsers.isNull(1));
        shareUsers.close();
        // The other two tables lose their rows, and DiscoverInfo comes back with the current
        // columns.
        assertEquals(0, count(db, "t_search_history"));
        assertEquals(0, count(db, "DiscoverInfo"));
        assertTrue(TableUtils.getColumns(db, "DiscoverInfo").contains("curr_user_id"));
    }

    private static void insertKeyword(SQLiteDatabase db, String keyword, int userId) {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("user_id", userId);
        db.insert(SearchHistoryTable.TABLENAME, null, values);
    }

    private static int count(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
}
