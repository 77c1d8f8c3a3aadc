/*
 * Base for database access that runs each SQLite job on a ThreadUtils worker so callers never
 * block. Every job brackets its work with DatabaseManager.acquire and release, which share one
 * reference-counted connection. The single-call helpers wrap their outcome in a QueryResult and
 * post it to the DatabaseCallback on the main looper. The batch inserts run in one transaction,
 * and the callback variant reports to a JobCallback listener directly on the worker thread.
 */
package com.tencent.txentertainment.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Looper;

import com.tencent.app.AppContext;
import com.tencent.db.DatabaseCallback;
import com.tencent.db.JobCallback;
import com.tencent.db.QueryResult;
import com.tencent.db.TableHelper;
import com.tencent.log.LogUtil;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.utils.MemoryUtils;
import com.tencent.utils.StorageUtils;
import com.tencent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 异步数据库操作对象。  将数据库操作放在单独的线程中执行，因为查询及持久化操作是耗时的操作。
 */
public abstract class AsyncDatabaseOperator {
    private static final String TAG = AsyncDatabaseOperator.class.getSimpleName();

    /**
     * Counts matching rows by running the query and reading the cursor's row count. The callback
     * is used without a null check, so it must not be null.
     */
    protected <T> void queryCount(final String table,
                                  final String whereClause,
                                  final String[] whereArgs,
                                  final DatabaseCallback<T> callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase database = DatabaseManager.getInstance().acquire();
                // Passing null columns selects every column, but only the number of rows is used.
                Cursor cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
                final int count = cursor.getCount();
                // The cursor is closed before posting, so the main-thread runnable carries only
                // the int.
                cursor.close();
                if (cursor != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            QueryResult<T> queryResult = new QueryResult<T>();
                            queryResult.setCount(count);
                            callback.onResult(queryResult);
                        }
                    });
                }
                // post only queues the runnable, so the connection is released without waiting for
                // the callback.
                DatabaseManager.getInstance().release();
            }
        });
    }

    protected <T> void insertRow(final String table,
                                 final ContentValues values,
                                 final DatabaseCallback<T> callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = DatabaseManager.getInstance().acquire();
                // SQLiteDatabase.insert returns the new row id, or -1 on failure instead of
                // throwing.
                final long rowId = database.insert(table, null, values);
                DatabaseManager.getInstance().release();

                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            QueryResult<T> queryResult = new QueryResult<T>();
                            // The row id travels in the count field, cast to int; -1 signals that
                            // the insert failed.
                            queryResult.setCount((int) rowId);
                            callback.onResult(queryResult);
                        }
                    });
                }
            }
        });
    }

    protected <T> void deleteRows(final String table,
                                  final String whereClause,
                                  final String[] whereArgs,
                                  final DatabaseCallback<T> callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase database = DatabaseManager.getInstance().acquire();
                    // delete returns the number of rows removed, which rowId holds despite its
                    // name.
                    final long rowId = database.delete(table, whereClause, whereArgs);
                    DatabaseManager.getInstance().release();
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                QueryResult<T> queryResult = new QueryResult<T>();
                                queryResult.setCount((int) rowId);
                                callback.onResult(queryResult);
                            }
                        });
                    }
                } catch (SQLiteFullException e) {
                    // The connection is still released on a full disk, balancing the acquire; no
                    // callback is posted.
                    handleDiskFull();
                    DatabaseManager.getInstance().release();
                }
            }
        });
    }

    protected <T> void updateRows(final String table,
                                  final ContentValues values,
                                  final String whereClause,
                                  final String[] whereArgs,
                                  final DatabaseCallback<T> callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = DatabaseManager.getInstance().acquire();
                // update returns how many rows changed, for example 3 when three rows match the
                // where clause.
                final long rowId = database.update(table, values, whereClause, whereArgs);
                DatabaseManager.getInstance().release();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            QueryResult<T> queryResult = new QueryResult<T>();
                            queryResult.setCount((int) rowId);
                            callback.onResult(queryResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads all matching rows, converted by the helper, in orderBy order. limitCount uses SQL
     * LIMIT syntax, such as "20".
     */
    protected <T> void queryList(final TableHelper<T> helper,
                                 final String[] columns,
                                 final String whereClause,
                                 final String[] whereArgs,
                                 final String orderBy,
                                 final String limitCount,
                                 final DatabaseCallback<T> callback) {
        LogUtil.info("TP", "==query==");
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase database = DatabaseManager.getInstance().acquire();
                final List<T> list = new ArrayList<>();

                final Cursor cursor = database.query(
                        helper.getTableName(),
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy,
                        limitCount
                );

                if (cursor != null) {
                    // 如果结果集不为空，就循环遍历
                    if (cursor.moveToFirst()) {
                        // moveToFirst has already placed the cursor on the first row, so it is
                        // read before the loop; each moveToNext then advances one row until it
                        // returns false.
                        T object = helper.fromCursor(cursor);
                        list.add(object);

                        while (cursor.moveToNext()) {
                            object = helper.fromCursor(cursor);
                            list.add(object);
                        }
                    }

                    cursor.close();
                }

                DatabaseManager.getInstance().release();

                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            QueryResult<T> queryResult = new QueryResult<T>();

                            queryResult.setCount(list.size());
                            queryResult.setList(list);
                            // On an empty result, the count is 0, the list is empty and first is
                            // never set.
                            if (list.size() > 0) {
                                queryResult.setFirst(list.get(0));
                            }

                            callback.onResult(queryResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads only the first row of the ordered result; the query has no LIMIT, so orderBy decides
     * which row is returned.
     */
    protected <T> void queryFirst(final TableHelper<T> helper,
                                  final String[] columns,
                                  final String whereClause,
                                  final String[] whereArgs,
                                  final String orderBy,
                                  final DatabaseCallback<T> callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase database = DatabaseManager.getInstance().acquire();
                final List<T> list = new ArrayList<>();

                final Cursor cursor = database.query(
                        helper.getTableName(),
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy
                );

                if (cursor != null) {
                    T object = null;
                    // 只取第一条记录
                    if (cursor.moveToFirst()) {
                        object = helper.fromCursor(cursor);
                    }

                    cursor.close();
                    // A null from fromCursor or an empty result leaves the list empty, so the list
                    // holds zero or one item.
                    if (object != null) {
                        list.add(object);
                    }
                }

                DatabaseManager.getInstance().release();

                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            QueryResult<T> queryResult = new QueryResult<T>();

                            // Only the list is set here; count and first are never set.
                            queryResult.setList(list);
                            callback.onResult(queryResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Inserts the whole list in one transaction and reports no result to the caller.
     */
    public <T> void batchInsert(final List<T> list, final TableHelper<T> helper) {

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = DatabaseManager.getInstance().acquire();
                db.beginTransaction();
                try {
                    for (T t : list) {
                        //id is auto increase
                        ContentValues cv = helper.toContentValues(t);
                        // insert returns -1 on a constraint error instead of throwing, so a failed
                        // row does not stop the commit.
                        db.insert(helper.getTableName(), null, cv);
                    }
                    // Reached only after every row has been attempted. If toContentValues or
                    // insert throws, the transaction is never marked, and endTransaction rolls it
                    // back.
                    db.setTransactionSuccessful();
                    LogUtil.info(TAG, "execBatchInsert success!");
                } finally {
                    try {
                        // A full disk shows up here as SQLiteFullException and is reported, not
                        // rethrown.
                        db.endTransaction();
                    } catch (SQLiteFullException e) {
                        handleDiskFull();
                    }
                    // Runs in finally, so the connection is released even when the loop throws.
                    DatabaseManager.getInstance().release();
                }
            }
        });
    }

    /**
     * Listener must be non-null; it is called on the worker thread, not the main looper.
     */
    public <T> void batchInsertWithCallback(final List<T> list, final TableHelper<T> helper,
                                            final JobCallback.Listener callback) {

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = DatabaseManager.getInstance().acquire();
                db.beginTransaction();
                // Stays false if the loop throws, so the finally block calls onFail before the
                // exception propagates.
                boolean success = false;
                try {
                    for (T t : list) {
                        //id is auto increase
                        ContentValues cv = helper.toContentValues(t);
                        db.insert(helper.getTableName(), null, cv);
                    }
                    db.setTransactionSuccessful();
                    success = true;
                    LogUtil.info(TAG, "execBatchInsert success!");
                } finally {
                    try {
                        db.endTransaction();
                        // Success is reported only when all rows were handed to the transaction
                        // and endTransaction did not throw SQLiteFullException.
                        if (success) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFail(null);
                        }
                    } catch (SQLiteFullException e) {
                        handleDiskFull();
                        callback.onFail(null);
                    }
                    DatabaseManager.getInstance().release();
                }
            }
        });
    }

    /**
     * Logs the failure and reports available storage and free memory under the
     * sqllite_full_exception event.
     */
    private void handleDiskFull() {
        LogUtil.warn(TAG, "SQLiteFullException exception!");
        Properties properties = new Properties();
        properties.put("freeSdCardSize", StorageUtils.getAvailableStorageSize());
        properties.put("memoryFreeSize", MemoryUtils.getFreeMemorySize(AppContext.getContext()));
        StatisticsReporter.report("sqllite_full_exception", properties);
    }
}
