/*
 * Thin wrapper over FilmWatchDao. Saving, callback registration and the id change in loadRecords
 * are forwarded to the dao, and getLastWatchRecord adapts the dao's query listener to a
 * single-item DataCallbacks.Callback.
 */
package com.tencent.txentertainment.filmwatchrecord;

import com.tencent.data.DataCallbacks;
import com.tencent.db.QueryCallback;
import com.tencent.model.DataModel;
import com.tencent.txentertainment.watchhistory.FilmWatchDao;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;

import java.util.List;

public class FilmWatchRecordModel {
    private final FilmWatchDao dataModel;
    public FilmWatchRecordModel(){
        dataModel = new FilmWatchDao();
    }
    public void addRecord(WatchHistoryItem item) {
        dataModel.saveRecord(item);
    }

    public void registerCallback(DataModel.Callback listener) {
        dataModel.registerCallback(listener);
    }

    public void unregisterCallback(DataModel.Callback listener) {
        dataModel.unregisterCallback(listener);
    }

    /**
     * 最近一条观看记录;没有记录时 onSuccess(null),查询出错时 onFail(null)
     */
    public void getLastWatchRecord(final DataCallbacks.Callback<WatchHistoryItem> callback) {
        dataModel.queryLatestRecord(new QueryCallback.ResultListener() {
            @Override
            public void onList(List<?> list) {
                // A list result is reported as success with null, whatever the list holds.
                callback.onSuccess(null);
            }

            @Override
            public void onItem(Object item) {
                callback.onSuccess((WatchHistoryItem) item);
            }

            @Override
            public void onDeleted(int id) {
            }

            @Override
            public void onError(String message) {
                // The error message is dropped; the callback receives only onFail(null).
                callback.onFail(null);
            }
        });
    }

    /**
     * Passes both ids to changeUserId unchanged.
     */
    public void loadRecords(long curId, long historyId) {
        dataModel.changeUserId(curId, historyId);
    }
}
