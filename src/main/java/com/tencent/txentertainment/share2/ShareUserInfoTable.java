/*
 * Defines the t_share_user_info table and fills it with a built-in list of share users when the
 * table is created. onCreate builds the schema and then, on the same database handle, reads
 * assets/share_users.txt line by line. Each line becomes a ShareUserBean that is inserted through
 * toContentValues. fromCursor is the reverse mapping used by parseCursor, reading back the user
 * id, nickname and avatar URL.
 */
package com.tencent.txentertainment.share2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.database.AbstractTableHelper;
import com.tencent.utils.AppInfoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本地线上、线下分享人信息集合
 */

public class ShareUserInfoTable extends AbstractTableHelper<ShareUserBean> {

    private static String tableName = "t_share_user_info";

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_id has TEXT affinity, so SQLite stores the numeric value written by toContentValues
        // as text. fromCursor's getLong converts it back to a number.
        String padSQL = "CREATE TABLE IF NOT EXISTS " + tableName +
                " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user_id TEXT," +
                "username TEXT," +
                "created_at DATETIME," +
                "modified_at DATETIME," +
                "headurl TEXT);";
        db.execSQL(padSQL);
        // Seeding happens inside onCreate, so it runs only when onCreate runs, and it goes through
        // the same db handle that created the table.
        insertShareUsers(db);
    }

    /**
     * 内置分享人列表 assets/share_users.txt（每行：用户id \t 昵称 \t 头像路径，相对服务器地址），建表时按行序入表
     */
    private void insertShareUsers(SQLiteDatabase db) {
        Context context = AppContext.getContext();
        // Without an application context the assets cannot be opened, so the table is left empty
        // and nothing is logged.
        if (context == null) {
            return;
        }
        try {
            // The asset is decoded as UTF-8, so nicknames outside ASCII are read correctly.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("share_users.txt"), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.split("\t");
                    if (fields.length < 3) {
                        continue;
                    }
                    ShareUserBean bean = new ShareUserBean();
                    // The first field must parse as a long. Long.parseLong throws
                    // NumberFormatException otherwise, and only IOException is caught below.
                    bean.setUserId(Long.parseLong(fields[0]));
                    bean.setNickName(fields[1]);
                    bean.setHeadImgUrl(AppInfoUtils.getOnlineAddress(context) + fields[2]);
                    db.insert(tableName, null, toContentValues(bean));
                }
            } finally {
                // Closing in finally releases the asset stream even when parsing or inserting
                // throws.
                reader.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only logged; rows inserted before the failure stay
            // in the table.
            LogUtil.error("ShareUserInfoTable", "内置分享人列表读取失败: " + e.getMessage());
        }
    }

    @Override
    public ShareUserBean parseCursor(Cursor c) {
        return fromCursor(c);
    }

    @Override
    public ContentValues toContentValues(ShareUserBean src) {
        // Both timestamps come from one formatted moment, so a seeded row has equal created_at and
        // modified_at.
        String date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
        ContentValues values = new ContentValues();
        values.put("user_id", Long.valueOf(src.userId));
        values.put("username", src.getNickName());
        values.put("headurl", src.getHeadImgUrl());
        values.put("created_at", date);
        values.put("modified_at", date);

        return values;
    }

    /**
     * Reads only user_id, username and headurl, each of which must be in the cursor; _id and the
     * timestamps are not mapped.
     */
    public ShareUserBean fromCursor(Cursor cursor) {
        ShareUserBean model = new ShareUserBean();
        int userIdIndex = cursor.getColumnIndex("user_id");
        long userId = cursor.getLong(userIdIndex);
        model.setUserId(userId);

        int userNameIndex = cursor.getColumnIndex("username");
        String userName = cursor.getString(userNameIndex);
        model.setNickName(userName);

        int headUrlIndex = cursor.getColumnIndex("headurl");
        String avatarUrl = cursor.getString(headUrlIndex);
        model.setHeadImgUrl(avatarUrl);

        return model;
    }
}
