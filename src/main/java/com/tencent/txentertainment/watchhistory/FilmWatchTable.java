/*
 * Defines the t_film_watch_history table and its indexes, and how a row becomes a
 * WatchHistoryItem, for use as FilmWatchDao's table helper. FilmWatchDao builds its own
 * ContentValues for writes, and readRow returns a WatchHistoryItem filled from the film columns.
 */
package com.tencent.txentertainment.watchhistory;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.db.TableHelper;
import com.tencent.db.TableMigrator;
import com.tencent.log.LogUtil;

public class FilmWatchTable implements TableHelper {

    public static final String TABLENAME = "t_film_watch_history";

    private static final String logTag = FilmWatchTable.class.getSimpleName();


    /**
     * Casts to WatchHistoryItem, so any other type throws ClassCastException.
     */
    @Override
    public ContentValues toValues(Object data) {
        return toValues((WatchHistoryItem)data);
    }

    @Override
    public Object readRow(Cursor cursor) {
        return readRecord(cursor);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.info("t_film_watch_history", "======create search table=======");
        // Text columns default to NULL, channel_id and epi_record to -1, and is_to_downLoad to 0.
        // The timestamps hold text written by FilmWatchDao.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLENAME
                + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "film_id" + " TEXT DEFAULT NULL,"
                + "cover_url" + " TEXT DEFAULT NULL,"
                + "title" + " TEXT DEFAULT NULL,"
                + "channel_id" + " INTEGER DEFAULT -1,"
                + "epi_record" + " INTEGER DEFAULT -1,"
                + "is_to_downLoad" + " INTEGER DEFAULT 0,"
                + "created_at" + " DATETIME,"
                + "modified_at" + " DATETIME,"
                + "user_id" + " INTEGER"
                + ");";
        // No exception is caught in this method, so a failing statement reaches the caller.
        db.execSQL(sql);
        // The three indexes cover FilmWatchDao's film_id and user_id filters and its modified_at
        // ordering.
        sql = "CREATE INDEX " + "film_id" + "_index ON "
                + TABLENAME + "("+"film_id"+");";
        db.execSQL(sql);
        sql = "CREATE INDEX " +"user_id" + "_index" +" ON "
                +TABLENAME + "("+ "user_id" +");";
        db.execSQL(sql);
        sql = "CREATE INDEX " + "modified_at"+"_index"+ " ON "
                +TABLENAME + "("+ "modified_at"+");";
        db.execSQL(sql);

    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases below version 300 are rebuilt through TableMigrator.recreate.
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

    public ContentValues toValues(WatchHistoryItem news) {
        return null;
    }

    /**
     * Every column list that FilmWatchDao queries contains these seven columns, which matters
     * because getColumnIndex returns -1 for a missing one. user_id and created_at are not read.
     */
    public WatchHistoryItem readRecord(Cursor cursor) {
        WatchHistoryItem newsItem = new WatchHistoryItem();

        newsItem.setFilmId(cursor.getString(cursor.getColumnIndex("film_id")));
        newsItem.setCoverUrl(cursor.getString(cursor.getColumnIndex("cover_url")));
        newsItem.setTitle(cursor.getString(cursor.getColumnIndex( "title")));
        newsItem.setChannelId(cursor.getInt(cursor.getColumnIndex( "channel_id")));
        newsItem.setEpiRecord(cursor.getInt(cursor.getColumnIndex( "epi_record")));
        newsItem.setIsToDownLoad(cursor.getInt(cursor.getColumnIndex( "is_to_downLoad")));
        newsItem.setModifiedTime(cursor.getString(cursor.getColumnIndex( "modified_at")));
        return newsItem;
    }
}
