/*
 * Persists shown push notifications in a single SQLite table through a lazily created,
 * process-wide instance. getInstance builds the SQLiteOpenHelper once. The database file is opened
 * only on the first save, and each save writes one row per notification.
 */
package com.tencent.push.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.log.LogUtil;
import com.tencent.push.model.PushNotification;

/**
 * 已展示推送通知的本地存储（push_notification.db的notification表），同一msg_id再存时覆盖
 */
public class NotificationService {
    private static final String TAG = "NotificationService";
    private static final String DB_NAME = "push_notification.db";
    private static final String TABLE = "notification";
    private static NotificationService sInstance;

    private final SQLiteOpenHelper mHelper;

    private NotificationService(Context context) {
        // Schema version 1. onCreate runs only when the file is new, so a changed table layout
        // needs a version bump and matching onUpgrade code.
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // msg_id is UNIQUE, which is what lets the replace in save overwrite a row instead
                // of adding a duplicate.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER UNIQUE, "
                        + "title TEXT, content TEXT, activity TEXT, notification_action_type INTEGER, update_time TEXT)");
            }

            // Empty because, at version 1, there is nothing to migrate.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * synchronized so that concurrent first calls cannot build two helpers for the same file.
     */
    public static synchronized NotificationService getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the singleton does not hold on to an Activity.
            sInstance = new NotificationService(context.getApplicationContext());
        }
        return sInstance;
    }

    public void save(PushNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsgId());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", notification.getActivity());
        values.put("notification_action_type", notification.getNotificationActionType());
        values.put("update_time", notification.getUpdateTime());
        // getWritableDatabase opens or creates the file, so this call can block on disk I/O.
        // CONFLICT_REPLACE deletes the old row with the same msg_id and inserts the new one, which
        // gets a fresh _id.
        long row = mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // -1 signals a failed insert; the failure is only logged, not thrown.
        if (row < 0) {
            LogUtil.error(TAG, "save notification fail, msgId=" + notification.getMsgId());
        }
    }
}
