/*
 * Keeps a per-user watch history in t_film_watch_history, using the callback-based calls inherited
 * from AsyncDatabaseOperator and FilmWatchTable to turn rows into WatchHistoryItem objects. Every
 * selection is built from currentUserId, which is captured from GlobalInfo.mUserId when the object
 * is created. saveRecord either refreshes the row for a film already present or, through
 * trimOldRecords, drops the oldest row once 20 exist and inserts a new one. queryRecent sends
 * recent records to a listener, and registerCallback fans that same query out to every registered
 * DataModel.Callback.
 */
package com.tencent.txentertainment.watchhistory;

import android.content.ContentValues;

import com.tencent.db.QueryCallback;
import com.tencent.db.QueryResult;
import com.tencent.db.TableHelper;
import com.tencent.log.LogUtil;
import com.tencent.model.DataModel;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.database.AsyncDatabaseOperator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilmWatchDao extends AsyncDatabaseOperator {
    public static final String TAG = FilmWatchDao.class.getSimpleName();
    public static final TableHelper<WatchHistoryItem> TABLE_HELPER = new FilmWatchTable();
    /**
     * Read once, at construction. Later changes to GlobalInfo.mUserId, including those made
     * through changeUserId, are not seen by this instance.
     */
    private long currentUserId = GlobalInfo.mUserId;
    /**
     * Row limit for queryRecent; trimOldRecords uses its own literal 20.
     */
    private int pageSize = 20;
    /**
     * Registered observers. registerCallback never adds a null or a callback already in the list.
     */
    private final List<DataModel.Callback> callbacks = new ArrayList<>();

    /**
     * 注册回调后立即查询最近的观看记录,结果(ArrayList 或 null)交给所有已注册的回调
     */
    public void registerCallback(DataModel.Callback callback) {
        // A null or already registered callback is not added, but the query below still runs and
        // reports to every callback that is registered.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        queryRecent(new QueryCallback.ResultListener() {
            @Override
            public void onList(List<?> list) {
                // Iterates over a copy so that a callback can unregister itself while being
                // notified. Each callback also gets its own copy of the list, or null when there
                // are no records.
                for (DataModel.Callback cb : new ArrayList<>(callbacks)) {
                    cb.onSuccess(list == null ? null : new ArrayList<>(list));
                }
            }

            // Single items and deletions are not forwarded to the callbacks.
            @Override
            public void onItem(Object item) {
            }

            @Override
            public void onDeleted(int id) {
            }

            @Override
            public void onError(String message) {
                for (DataModel.Callback cb : new ArrayList<>(callbacks)) {
                    cb.onFailure(message);
                }
            }
        });
    }

    /**
     * Matches callbacks with equals; removing one that was never registered does nothing.
     */
    public void unregisterCallback(DataModel.Callback callback) {
        callbacks.remove(callback);
    }

    public void queryRecent(final QueryCallback.ResultListener listener){
        // Requests _id along with the seven columns that readRecord reads.
        String[] columns = new String[]{"_id","film_id", "cover_url", "title", "channel_id", "epi_record", "is_to_downLoad", "modified_at"};
        // The user filter is inlined, so no selection arguments are passed. Rows come newest first
        // by modified_at, capped at pageSize.
        queryList(TABLE_HELPER, columns, buildUserSelection(), null, "modified_at desc",String.valueOf(pageSize), new QueryCallback<WatchHistoryItem>() {
            @Override
            public void onResult(QueryResult<WatchHistoryItem> result) {
                // A count of zero or more counts as success: a non-empty list is passed on, and an
                // empty or null list becomes onList(null). A negative count becomes onError. Every
                // branch tolerates a null listener.
                if(result.getCount() >=0) {
                    if(result.getList() !=null && ! result.getList().isEmpty()){
                        if(listener!= null){
                            listener.onList(result.getList());
                        }
                    }else{
                        if(listener!= null){
                            listener.onList(null);
                        }
                    }
                }else{
                    if(listener!= null){
                        listener.onError("搜索记录查询失败");
                    }
                }
            }
        });
    }
    /**
     * Deletes by _id only within the current user's rows, so an id that belongs to another user
     * matches nothing and ends in onError.
     */
    public void deleteRecord( final int id, final QueryCallback.ResultListener listener) {
        LogUtil.info(TAG, "======FilmWatchDbHelper : delete user:{" + currentUserId + "} film watch history{ id:" + id + "}.======");
        // Captured so the log lines in the callback name the user.
        final long userId = this.currentUserId;
        String selection = buildIdSelection();
        deleteRows(TABLE_HELPER.getTableName(), selection, new String[]{String.valueOf(id)},
                new QueryCallback<WatchHistoryItem>() {
                    @Override
                    public void onResult(QueryResult<WatchHistoryItem> result) {
                        // Any positive delete count counts as success; zero rows deleted is
                        // reported through onError.
                        if(result.getCount() > 0){
                            LogUtil.debug(TAG, "delete user_id(" + userId + ")film watch history{ id:" + id + "} success!");
                            if(listener!= null){
                                listener.onDeleted(id);
                            }
                        }else{
                            LogUtil.error(TAG, "delete user_id:(" + userId + ")film watch history:{ id:" + id + "} fail");
                            if(listener!= null){
                                listener.onError("删除历史记录失败");
                            }
                        }
                    }
                });
    }

    /**
     * Chooses between update and insert by looking for an existing row with the same film_id for
     * this user.
     */
    public void saveRecord(final WatchHistoryItem item) {
        LogUtil.info(TAG, "======FilmWatchDbHelper : searchword:{"+item.title+"}=======");
        final String selection = buildFilmIdSelection();
        final String[] selectionArgs = new String[]{item.filmId};
        // The pattern is zero-padded with the largest unit first, so the text order of modified_at
        // matches time order, which the modified_at sorts rely on. The time uses the device's
        // default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String now = df.format(new Date());
        // Only the first match, highest _id first, is needed to tell whether the film is present.
        queryFirst(TABLE_HELPER,
                new String[]{"film_id", "cover_url", "title", "channel_id", "epi_record", "is_to_downLoad", "modified_at"},
                selection, selectionArgs,"_id desc",new QueryCallback<WatchHistoryItem>() {
                    @Override
                    public void onResult(QueryResult<WatchHistoryItem> result) {
                        // A negative count saves nothing. A found row is updated in place;
                        // otherwise a new row is inserted after trimming.
                        if(result.getCount() >= 0) {
                            if (result.getList() != null && !result.getList().isEmpty()) {
                                updateRecord(item, now, selection, selectionArgs, null);
                            } else {
                                trimOldRecords(item, now);
                            }
                        }
                    }
                });
    }

    /**
     * Keeps at most 20 rows per user by dropping the oldest before an insert. For example, with 20
     * rows the oldest-first query returns 20, so its first row is deleted and the insert brings
     * the count back to 20. With 5 rows nothing is deleted and the count becomes 6.
     */
    private void trimOldRecords(final WatchHistoryItem item, final String now) {
        queryList(
                TABLE_HELPER,
                new String[]{"_id", "film_id", "cover_url", "title", "channel_id", "epi_record",
                        "is_to_downLoad", "modified_at"}, buildUserSelection(), null, "modified_at asc", String.valueOf(20), new QueryCallback<WatchHistoryItem>() {
                    @Override
                    public void onResult(QueryResult<WatchHistoryItem> result) {
                        // Because of the limit of 20, the count reaches 20 only when the user has
                        // at least 20 rows. The first row is the oldest by modified_at.
                        if(result.getCount() >= 20) {
                            final int recordId = result.getFirst().getRecordId();
                            // No listener is passed, so the outcome of this delete is only logged.
                            deleteRecord(recordId, null);
                        } else {
                            LogUtil.verbose(TAG, "===== search save under limit =====");
                        }
                        // Runs right after the delete is issued, without waiting for its callback,
                        // and also when nothing was deleted.
                        insertRecord(item, now, null);
                    }
                });
    }

    /**
     * Rewrites the displayed fields and modified_at of every row that matches the selection;
     * film_id, user_id and created_at stay as they were.
     */
    private void updateRecord(final WatchHistoryItem item, final String now, final String selection, final String[] selectionArgs, final QueryCallback.ResultListener listener) {
        final ContentValues values = new ContentValues();
        values.put("cover_url", item.coverUrl);
        values.put("title", item.title);
        values.put("epi_record", item.epiRecord);
        values.put("channel_id", item.channelId);
        values.put("is_to_downLoad", item.isToDownLoad);
        // Refreshing modified_at moves the film to the top of queryRecent and to the far end of
        // the trimming order.
        values.put("modified_at", now);
        updateRows(TABLE_HELPER.getTableName(),values,selection,selectionArgs,new QueryCallback<WatchHistoryItem>(){
            @Override
            public void onResult(QueryResult<WatchHistoryItem> result) {
                if(result.getCount() > 0) {
                    LogUtil.debug(TAG, "update id:("+result.getCount()+") user_id(" + currentUserId + ")film watch history{ filmTitle:" + item.title + "} success!");
                }else{
                    LogUtil.debug(TAG, "update id:("+result.getCount()+") user_id(" + currentUserId + ")film watch history{ filmTitle:" + item.title + "} fail!");
                }
            }
        });

    }

    /**
     * Writes a new row with created_at and modified_at both set to the same now.
     */
    private void insertRecord(final WatchHistoryItem item, final String now, final QueryCallback.ResultListener listener) {
        final ContentValues values = new ContentValues();
        values.put("film_id", item.filmId);
        values.put("cover_url", item.coverUrl);
        values.put("title", item.title);
        values.put("epi_record", item.epiRecord);
        values.put("channel_id", item.channelId);
        values.put("is_to_downLoad", item.isToDownLoad);
        // Taken from currentUserId, the same user id the selections use.
        values.put("user_id", currentUserId);
        values.put("created_at", now);
        values.put("modified_at", now);
        insertRow(TABLE_HELPER.getTableName(), values, new QueryCallback<WatchHistoryItem>() {
            @Override
            public void onResult(QueryResult<WatchHistoryItem> result) {
                if (result.getCount() > 0) {
                    LogUtil.info(TAG, "insert id:("+result.getCount()+") user_id:" + "(" + currentUserId + ")film watch history:{ words:" + item.title + "} success");
                } else {
                    LogUtil.info(TAG, "insert id:("+result.getCount()+") user_id:" + "(" + currentUserId + ")film watch history:{ words:" + item.title + "} fail");
                }
            }
        });
    }

    /**
     * With currentUserId 42 this gives user_id=42 AND film_id=?, whose one placeholder takes the
     * film id.
     */
    private String buildFilmIdSelection() {
        return buildUserSelection() + " AND " + "film_id" + "=?";
    }

    /**
     * Same user filter, with the placeholder taking the record's _id.
     */
    private String buildIdSelection() {
        return buildUserSelection() + " AND " + "_id" + "=?";
    }

    /**
     * Inlines the numeric id instead of a placeholder, so callers that use only this selection
     * pass null arguments.
     */
    private String buildUserSelection() {
        return "user_id" + "=" + currentUserId;
    }

    /**
     * Reports the most recently modified record through onItem, or onList(null) when the user has
     * none; a negative count calls nothing. The listener is used without a null check, so it must
     * not be null.
     */
    public void queryLatestRecord(final QueryCallback.ResultListener listener){
        queryFirst(TABLE_HELPER,
                new String[]{"film_id", "cover_url", "title", "channel_id", "epi_record", "is_to_downLoad", "modified_at"},
                buildUserSelection(), null,"modified_at desc",
                new QueryCallback<WatchHistoryItem>() {
                    @Override
                    public void onResult(QueryResult<WatchHistoryItem> result) {
                        if(result.getCount() >= 0) {
                            if (result.getList() != null && !result.getList().isEmpty()) {
                                // 查询成功
                                listener.onItem(result.getList().get(0));
                            } else {
                                // 当前观看记录列表为空
                                listener.onList(null);
                            }
                        }
                    }
                });

    }
    /**
     * Moves every row of pre_user_id to new_user_id in one update. This instance's currentUserId
     * does not change, so its later selections still use the id it was created with.
     */
    public void changeUserId(final long pre_user_id, final long new_user_id) {
        final ContentValues values = new ContentValues();
        String selection = "user_id" + "=" + pre_user_id;
        values.put("user_id",new_user_id);
        updateRows(TABLE_HELPER.getTableName(),values,selection,null,new QueryCallback<WatchHistoryItem>(){
            @Override
            public void onResult(QueryResult<WatchHistoryItem> result) {
                if(result.getCount() > 0) {
                    LogUtil.debug(TAG, "update userId:("+result.getCount()+") pre_user_id(" + pre_user_id + "} success!");
                }else{
                    LogUtil.debug(TAG, "update userId:("+result.getCount()+") pre_user_id(" + pre_user_id + "} fail!");
                }
            }
        });

    }
}
