/*
 * Backs the watch record list: holds a list of WatchHistoryItem, inflates one FilmRecordViewHolder
 * per row and passes each position's item to its holder.
 */
package com.tencent.txentertainment.filmwatchrecord;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.utils.CollectionUtils;

import java.util.ArrayList;

public class FilmWatchRecordAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 until setRecords is called.
     */
    private ArrayList<WatchHistoryItem> records = new ArrayList();
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((FilmRecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public FilmRecordViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout; attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.film_record_item, parent, false);
        return new FilmRecordViewHolder(view);
    }

    public void bindItemView(FilmRecordViewHolder holder, int position) {
        // Binding is skipped when CollectionUtils reports the position as out of range for
        // records.
        if (!CollectionUtils.isIndexOutOfBounds(position, records)) {
            holder.bindItem(position, records.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Keeps the caller's list reference and sends no change notification, so the caller must
     * notify, as the activity does.
     */
    public void setRecords(ArrayList<WatchHistoryItem> list) {
        records = list;
    }
}
