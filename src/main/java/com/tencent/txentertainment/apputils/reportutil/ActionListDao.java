/*
 * Stores report actions in a local SQLite table and hands them back in batches. insert adds one
 * row and returns the table's row count, queryList reads up to a given number of rows, and
 * deleteOldest removes that many rows starting from the lowest _id. The database handle comes from
 * DatabaseManager on first use and is kept in a field for every later call.
 */
package com.tencent.txentertainment.apputils.reportutil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.db.TableHelper;
import com.tencent.txentertainment.database.AbstractDatabaseOperator;
import com.tencent.txentertainment.database.DatabaseManager;
import com.tencent.txentproto.report.ActionList;

import java.util.ArrayList;
import java.util.List;

public class ActionListDao extends AbstractDatabaseOperator<ActionList> {
    public static final TableHelper<ActionList> TABLE_HELPER = new ActionListTableHelper();
    /**
     * Acquired lazily by whichever method runs first and reused afterwards; no method here
     * releases it.
     */
    SQLiteDatabase database;


    public int insert(ActionList item){
        int count = 0;
        try {
            if(database == null) {
                database = DatabaseManager.getInstance().acquire();
            }
            database.insert(TABLE_HELPER.getTableName(), null, TABLE_HELPER.getContentValues(item));

            // The count is the size of a cursor over all rows; for example, with 49 rows stored, a
            // successful insert returns 50, and any exception makes the method return 0.
            Cursor cursor = database.query(TABLE_HELPER.getTableName(), null,null, null, null, null, null);
            if(cursor!=null) {
                count = cursor.getCount();
                cursor.close();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }

    public void deleteOldest(int startIndex){
        if(database == null) {
            database = DatabaseManager.getInstance().acquire();
        }
        // The subquery picks the startIndex rows with the smallest _id, so 50 deletes the 50
        // oldest rows, or every row if fewer remain; unlike insert, errors here propagate.
        String sql = "delete from "+ TABLE_HELPER.getTableName()+
                " where _id in(select _id from "+ TABLE_HELPER.getTableName()+
                " order by _id asc limit 0,"+startIndex+")";
        database.execSQL(sql);
    }


    public List<ActionList> queryList(int count) {
        if(database == null) {
            database = DatabaseManager.getInstance().acquire();
        }
        List<ActionList> list = new ArrayList<ActionList>();
        // The last argument is the LIMIT clause as text, so count 50 returns at most 50 rows, with
        // no ORDER BY given.
        Cursor mCursor = database.query(TABLE_HELPER.getTableName(), null,
                null,null, null, null, null,
                ""+count);
        if (mCursor != null) {
            // moveToFirst returns false on an empty table, which leaves the list empty.
            if (mCursor.moveToFirst()) {
                list.add(TABLE_HELPER.fromCursor(mCursor));
                while (mCursor.moveToNext()){
                    list.add(TABLE_HELPER.fromCursor(mCursor));
                }
            }
            mCursor.close();
        }
        return list;
    }

}
