/*
 * Base TableHelper supplying the drop, upgrade and persistence behaviour; subclasses still provide
 * the table name and the row conversion.
 */
package com.tencent.txentertainment.database;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.db.TableHelper;
import com.tencent.db.TableUtils;

public abstract class AbstractTableHelper<T> implements TableHelper<T> {
    @Override
    public void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS " + getTableName();
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade from a version below 300 rebuilds the table: 250→310 upgrades it, while
        // 300→310 leaves it as is.
        if(oldVersion < 300) {
            TableUtils.upgradeTable(this, db);
        }
    }
    @Override
    public boolean isPersistent() {
        return true;
    }
}
