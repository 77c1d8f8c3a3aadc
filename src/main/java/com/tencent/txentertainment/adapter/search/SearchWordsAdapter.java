/*
 * Backs a list view with SearchWordsBean entries and shows each entry's search words. A click
 * sends the row's displayed text to an OnWordClickListener, together with a position value set
 * through setListener. The list passed to setWords is kept by reference, so clear also empties the
 * caller's list. Subclasses share the inflater and listener through protected fields.
 */
package com.tencent.txentertainment.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.search.SearchWordsBean;

import java.util.ArrayList;

public class SearchWordsAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    private ArrayList<SearchWordsBean> words;
    protected AssociateWordsAdapter.OnWordClickListener listener;

    /**
     * Sent back on every click; it comes from setListener, not from the tapped row.
     */
    private int selectedPosition;

    public SearchWordsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    public void setWords(ArrayList<SearchWordsBean> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words == null ? 0 : words.size();
    }

    public SearchWordsBean getWord(int position) {
        // Returns null at or past the end, and for any position when the list is null. A negative
        // position still reaches words.get and throws.
        return position >= getCount() ? null : words.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getWord(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void clear() {
        if (words != null) {
            // Clears the shared list in place. If the list is null, nothing changes and no refresh
            // is sent.
            words.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_search_history_item, null);
            holder = new WordViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_search_item_choose);
            convertView.setTag(holder);

        } else {
            holder = (WordViewHolder) convertView.getTag();
        }

        // words is read without a null check; while it is null, getCount returns 0, so no row is
        // requested.
        holder.textView.setText((words.get(position)).getSearchWords());

        final WordViewHolder clickHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the text currently shown rather than the bean, so the listener
                    // receives the displayed search words.
                    listener.onWordClick(v, clickHolder.textView.getText().toString(), selectedPosition);
                }
            }
        });

        return convertView;
    }

    /**
     * Uses the same listener type as AssociateWordsAdapter, so one handler can serve both
     * adapters.
     */
    public void setListener(AssociateWordsAdapter.OnWordClickListener listener, int position) {
        this.listener = listener;
        this.selectedPosition = position;
    }

    class WordViewHolder {
        TextView textView;
    }
}
