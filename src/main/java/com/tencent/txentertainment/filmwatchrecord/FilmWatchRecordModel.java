package com.tencent.txentertainment.filmwatchrecord;

import com.tencent.model.DataModel;
import com.tencent.txentertainment.watchhistory.FilmWatchDao;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;

/**
 * Forwards every call to a FilmWatchDao. Its results reach listeners added through
 * registerCallback.
 */
public class FilmWatchRecordModel {
    private final FilmWatchDao dataModel;
    public FilmWatchRecordModel(){
        dataModel = new FilmWatchDao();
    }
    public void addRecord(WatchHistoryItem item) {
        dataModel.queryRecent(item);
    }

    public void registerCallback(DataModel.Callback listener) {
        dataModel.registerCallback(listener);
    }

    public void unregisterCallback(DataModel.Callback listener) {
        dataModel.unregisterCallback(listener);
    }

    public void loadRecords(long curId, long historyId) {
        dataModel.changeUserId(curId, historyId);
    }
}
