/*
 * Defines t_share_user_2_res, with one row per shared resource and its sharer, and maps
 * ShareUser2ResBean objects to and from rows. Creating the table also builds an index on user_id,
 * which serves the user filter in ShareUserResManager.loadShareUserRes. It also sets the stored
 * total under ShareUserModelImpl.All_SHARE_RES_COUNT to zero, so that count starts over with the
 * empty table.
 */
package com.tencent.txentertainment.share2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.database.AbstractTableHelper;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 线上资源记录
 */

public class ShareUserResTable extends AbstractTableHelper<ShareUser2ResBean> {

    private static String tableName = "t_share_user_2_res";

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite gives the declared type LONG numeric affinity, because it contains none of INT,
        // CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB; a whole number from toContentValues is
        // therefore kept as an integer. posttime is TEXT, so its ordering is string order.
        String padSQL = "CREATE TABLE IF NOT EXISTS " + tableName +
                " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user_id LONG," +
                "username TEXT," +
                "resid TEXT," +
                "title TEXT," +
                "posttime TEXT," +
                "platform TEXT," +
                "type TEXT," +
                "created_at DATETIME," +
                "modified_at DATETIME);";
        db.execSQL(padSQL);
        // The index is named t_share_user_2_res_index and covers only user_id.
        String indexSQL = "CREATE INDEX " + tableName + "_index" + " ON " + tableName + "(" +
                "user_id);";
        db.execSQL(indexSQL);

        // 清除之前的统计
        if (AppContext.getContext() != null) {
            PreferenceUtils.putLong(AppContext.getContext(), ShareUserModelImpl.All_SHARE_RES_COUNT, 0L);
        }
    }

    @Override
    public ShareUser2ResBean parseCursor(Cursor c) {
        return fromCursor(c);
    }

    @Override
    public ContentValues toContentValues(ShareUser2ResBean bean) {
        ContentValues values;
        // One formatted time fills both created_at and modified_at; the bean's own posttime is
        // stored as given.
        String date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
        values = new ContentValues();
        values.put("user_id", bean.getUid());
        values.put("username", bean.getUserName());
        values.put("type", bean.getResType());
        values.put("platform", bean.getPlatForm());
        values.put("posttime", bean.getPostTime());
        values.put("resid", bean.getResId());
        values.put("title", bean.getResTitle());
        values.put("created_at", date);
        values.put("modified_at", date);

        return values;
    }

    /**
     * Reads every data column except _id and the two timestamps. loadShareUserRes queries with a
     * null column list, and each column read here must be in the cursor, since getColumnIndex
     * returns -1 for a missing one.
     */
    public ShareUser2ResBean fromCursor(Cursor cursor) {
        ShareUser2ResBean model = new ShareUser2ResBean();
        int userIdIndex = cursor.getColumnIndex("user_id");
        long userId = cursor.getLong(userIdIndex);
        model.setUid(userId);

        int userNameIndex = cursor.getColumnIndex("username");
        String userName = cursor.getString(userNameIndex);
        model.setUserName(userName);

        int residIndex = cursor.getColumnIndex("resid");
        String resid = cursor.getString(residIndex);
        model.setResId(resid);

        int platformIndex = cursor.getColumnIndex("platform");
        String platform = cursor.getString(platformIndex);
        model.setPlatForm(platform);

        int posttimeIndex = cursor.getColumnIndex("posttime");
        String posttime = cursor.getString(posttimeIndex);
        model.setPostTime(posttime);

        int titleIndex = cursor.getColumnIndex("title");
        String title = cursor.getString(titleIndex);
        model.setResTitle(title);

        int typeIndex = cursor.getColumnIndex("type");
        String type = cursor.getString(typeIndex);
        model.setResType(type);

        return model;
    }

}
