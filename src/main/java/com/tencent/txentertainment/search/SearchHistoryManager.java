/*
 * Keeps a per-user list of recent search keywords in the table described by SearchHistoryTable.
 * Every read and write goes through the asynchronous helpers inherited from AsyncDatabaseOperator,
 * and results come back through JobCallback.Listener. The user id is captured once when the
 * manager is built and is written into every where clause, so one instance serves one user. Saving
 * a word is a chain of callbacks: look the keyword up for this user, refresh its modified_at if it
 * exists, otherwise check the history size, delete one row when six are found, and insert the new
 * row. Loading returns up to six keywords, latest use first.
 */
package com.tencent.txentertainment.search;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.tencent.db.JobCallback;
import com.tencent.db.JobResult;
import com.tencent.db.TableHelper;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.database.AsyncDatabaseOperator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 搜索关键词记录操作类：增删改查
 */

public class SearchHistoryManager extends AsyncDatabaseOperator {

    public static final String TAG = SearchHistoryManager.class.getSimpleName();
    /**
     * Shared by all instances; supplies the table name for every operation here and is handed to
     * the query helpers.
     */
    public static final TableHelper<SearchWordsBean> TABLE_HELPER = new SearchHistoryTable();

    /**
     * Copied at construction, so a later change to GlobalInfo.mUserId does not alter the where
     * clauses built by this instance.
     */
    private long userId;
    /**
     * Row limit used by loadSearchHistory; enforceHistoryLimit uses its own literal 6 rather than
     * this field.
     */
    private int historyLimit;

    public SearchHistoryManager() {
        // 用户 id
        userId = GlobalInfo.mUserId;

        // 搜索记录保存上限
        historyLimit = 6;
    }

    /**
     * 查询全部搜索记录
     */
    public void loadSearchHistory(final JobCallback.Listener callback) {
        // Only _id and keyword are selected, which are exactly the columns
        // SearchHistoryTable.fromCursor reads.
        String[] columns = new String[] {
                BaseColumns._ID, "keyword"
        };
        String whereClause = buildUserWhere();
        // modified_at holds text in yyyy-MM-dd HH:mm:ss form; every field is zero-padded and runs
        // from year down to second, so string order equals time order and desc puts the latest use
        // first.
        String orderBy = "modified_at desc";
        String limit = String.valueOf(historyLimit);

        queryList(TABLE_HELPER, columns, whereClause, null, orderBy, limit,
                new JobCallback<SearchWordsBean>() {
                    @Override
                    public void onResult(JobResult<SearchWordsBean> jobResult) {
                        // A non-negative result with rows yields the list; a non-negative result
                        // with no rows yields onSuccess(null), so callers must treat null as empty
                        // history; a negative result yields onFail with a message. A null listener
                        // is allowed in every branch.
                        if (jobResult.getResult() >= 0) {
                            if (jobResult.getDataList() != null && !jobResult.getDataList().isEmpty()) {
                                if (callback != null) {
                                    callback.onSuccess(jobResult.getDataList());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail("搜索记录查询失败");
                            }
                        }
                    }
                });
    }

    /**
     * 删除当前登录用户全部搜索记录
     */
    public void deleteAllSearchHistory(final JobCallback.Listener callback) {
        LogUtil.info(TAG, "======SearchDbHelper : delete user:{" + userId + "} all search history.======");

        final long uid = userId;
        String whereClause = buildUserWhere();

        deleteRows(TABLE_HELPER.getTableName(), whereClause, null, new JobCallback<SearchWordsBean>() {
            @Override
            public void onResult(JobResult<SearchWordsBean> jobResult) {
                // Only a positive result counts as success; zero or a negative value is passed to
                // onFail as the raw result, not as a message.
                if (jobResult.getResult() > 0) {
                    LogUtil.debug(TAG, "delete user_id(" + uid + ")all search history success");
                    if (callback != null) {
                        callback.onSuccess(jobResult.getResult());
                    }
                } else {
                    LogUtil.error(TAG, "delete data(" + uid + ")all search history fail!");
                    if (callback != null) {
                        callback.onFail(jobResult.getResult());
                    }
                }
            }
        });
    }

    /**
     * 删除当前登录用户某个搜索记录
     */
    public void deleteSearchHistory(int id, final JobCallback.Listener callback) {
        LogUtil.info(TAG, "======SearchDbHelper : delete user:{" + userId + "} search history{ id:" + id + "}.======");

        final int forId = id;
        final long uid = userId;
        // Expands to user_id=<userId> AND _id=?, so an id stored under another user matches no row
        // here.
        String whereClause = buildIdWhere();
        String[] whereValues = new String[] {
                String.valueOf(forId)
        };

        deleteRows(TABLE_HELPER.getTableName(), whereClause, whereValues, new JobCallback<SearchWordsBean>() {
            @Override
            public void onResult(JobResult<SearchWordsBean> jobResult) {
                if (jobResult.getResult() > 0) {
                    LogUtil.debug(TAG, "delete user_id(" + uid + ")search history{ id:" + forId + "} success!");
                    if (callback != null) {
                        // Success hands back the requested id, not the result count.
                        callback.onSuccess(forId);
                    }
                } else {
                    LogUtil.error(TAG, "delete user_id:(" + uid + ")search history:{ id:" + forId + "} fail");
                    if (callback != null) {
                        callback.onFail("删除历史记录失败");
                    }
                }
            }
        });
    }

    /**
     * 保存搜索关键词
     */
    public void saveSearchWord(final String searchWord) {
        LogUtil.info(TAG, "======SearchDbHelper : searchword:{" + searchWord + "}=======");

        // The clause is user_id=<userId> AND keyword=? with the word bound as its argument, so the
        // match is exact and case-sensitive under SQLite's default text comparison.
        final String where = handleDiskFull();
        final String[] whereValues = new String[] {
                searchWord
        };
        // One timestamp is taken before the lookup and reused by the update or the insert, so a
        // new row gets equal created_at and modified_at.
        final String time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());

        String[] columns = new String[] {
                BaseColumns._ID, "keyword"
        };
        String orderBy = BaseColumns._ID + " desc";
        // Only whether a match exists matters; the _id desc order just picks one row.
        queryFirst(TABLE_HELPER, columns, where, whereValues, orderBy, new JobCallback<SearchWordsBean>() {
            @Override
            public void onResult(JobResult<SearchWordsBean> jobResult) {
                // A known word reuses the same where clause, so the update touches every row of
                // this user with that keyword; an unknown word goes through the size check. A
                // negative lookup result ends the chain with nothing saved.
                if (jobResult.getResult() >= 0) {
                    if (jobResult.getDataList() != null && !jobResult.getDataList().isEmpty()) {
                        updateSearchTime(searchWord, time, where, whereValues, null);
                    } else {
                        enforceHistoryLimit(searchWord, time);
                    }
                }
            }
        });
    }

    /**
     * Runs only for a word not yet stored. The query lists this user's rows oldest first by
     * modified_at. Example: when the result is 6, the id from getData() is deleted and then the
     * insert is issued; when it is 3, only the insert runs.
     */
    private void enforceHistoryLimit(final String searchWord, final String time) {
        String[] columns = new String[] {
                BaseColumns._ID, "keyword"
        };
        String orderBy = "modified_at asc";
        queryList(TABLE_HELPER, columns, buildUserWhere(), null, orderBy, String.valueOf(6),
                new JobCallback<SearchWordsBean>() {
                    @Override
                    public void onResult(JobResult<SearchWordsBean> jobResult) {
                        if (jobResult.getResult() >= 6) {
                            final int historyId = jobResult.getData().getId();
                            // A null listener skips the notifications; the delete and the insert
                            // below are both issued from this callback, neither waiting on the
                            // other's result.
                            deleteSearchHistory(historyId, null);
                        } else {
                            LogUtil.verbose(TAG, "===== search save under limit =====");
                        }

                        // insert
                        insertSearchWord(searchWord, time, null);
                    }
                });
    }

    /**
     * Sets only modified_at, leaving keyword and created_at as they were; the outcome is only
     * logged.
     */
    private void updateSearchTime(final String searchWord, final String time, String whereClause,
            String[] whereValues, final JobCallback.Listener callback) {
        ContentValues values = new ContentValues();
        values.put("modified_at", time);

        updateRows(TABLE_HELPER.getTableName(), values, whereClause, whereValues, new JobCallback<SearchWordsBean>() {
            @Override
            public void onResult(JobResult<SearchWordsBean> jobResult) {
                if (jobResult.getResult() > 0) {
                    LogUtil.debug(TAG, "update id:(" + jobResult.getResult() + ") user_id(" + userId + ")search history{ words:" + searchWord + "} success!");
                } else {
                    LogUtil.debug(TAG, "update id:(" + jobResult.getResult() + ") user_id(" + userId + ")search history{ words:" + searchWord + "} fail!");
                }
            }
        });
    }

    /**
     * Writes all four data columns; user_id is read from GlobalInfo.mUserId at this moment rather
     * than from the userId field. The outcome is only logged.
     */
    private void insertSearchWord(final String searchWord, String time, final JobCallback.Listener callback) {
        ContentValues values = new ContentValues();
        values.put("keyword", searchWord);
        values.put("user_id", GlobalInfo.mUserId);
        values.put("created_at", time);
        values.put("modified_at", time);

        insertRow(TABLE_HELPER.getTableName(), values, new JobCallback<SearchWordsBean>() {
            @Override
            public void onResult(JobResult<SearchWordsBean> jobResult) {
                if (jobResult.getResult() > 0) {
                    LogUtil.info(TAG, "insert id:(" + jobResult.getResult() + ") user_id:(" + userId + ")search history:{ words:" + searchWord + "} success");
                } else {
                    LogUtil.info(TAG, "insert id:(" + jobResult.getResult() + ") user_id:(" + userId + ")search history:{ words:" + searchWord + "} fail");
                }
            }
        });
    }

    /**
     * 当前用户下按关键词查找的条件
     */
    private String handleDiskFull() {
        // For a userId of 42 this yields user_id=42 AND keyword=?.
        final String where = buildUserWhere() + " AND keyword=?";

        return where;
    }

    private String buildIdWhere() {
        // For a userId of 42 this yields user_id=42 AND _id=?, with the id supplied as the bound
        // argument.
        String where = buildUserWhere() + " AND " + BaseColumns._ID + "=?";

        return where;
    }

    private String buildUserWhere() {
        // The numeric id is written straight into the SQL text, while keyword and _id values
        // elsewhere go through ? arguments.
        String where = "user_id=" + userId;

        return where;
    }
}
