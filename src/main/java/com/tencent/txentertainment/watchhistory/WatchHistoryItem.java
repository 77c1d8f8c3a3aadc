/*
 * Holds one watch-history entry as public fields with setters. FilmWatchTable.readRecord fills it,
 * and FilmWatchDao reads it when writing rows.
 */
package com.tencent.txentertainment.watchhistory;

public class WatchHistoryItem {

    /**
     * Returned by getRecordId, whose value trimOldRecords passes to deleteRecord as the _id to
     * delete.
     */
    private int recordId;
    public WatchHistoryItem() {
    }
    /**
     * Sets the six film fields; recordId and modifiedTime keep their defaults of 0 and null.
     */
    public WatchHistoryItem(String filmId, String coverUrl, String title, int channel_id, int epiRecord, int isToDownLoad) {
        this.setFilmId(filmId);
        this.setCoverUrl(coverUrl);
        this.setTitle(title);
        this.setChannelId(channel_id);
        this.setEpiRecord(epiRecord);
        this.setIsToDownLoad(isToDownLoad);
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannelId(int channel_id) {
        this.channelId = channel_id;
    }

    public void setEpiRecord(int epiRecord) {
        this.epiRecord = epiRecord;
    }

    public void setIsToDownLoad(int isToDownLoad) {
        this.isToDownLoad = isToDownLoad;
    }

    public void setModifiedTime(String time) {
        this.modifiedTime = time;
    }

    public int getRecordId() {
        return recordId;
    }

    public String filmId;

    public String coverUrl;

    public String title;

    public int channelId;

    public int epiRecord;

    /**
     * Written into the is_to_downLoad INTEGER column, which defaults to 0.
     */
    public int isToDownLoad;

    public String modifiedTime;
}
