/*
 * Backs the sort popup's ListView with a list of strings, one top_popup_item row per entry.
 * getView reuses a recycled row through the SortItemHolder kept in its tag, then sets the entry's
 * text and hides the row's icon. The list is held by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package com.tencent.txentertainment.question.questionanswerdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.txentertainment.R;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private Context context;

    private List<String> items;
    private LayoutInflater inflater;

    public SortAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the popup's click handler reads the position instead.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SortItemHolder holder;
        if (convertView == null) {
            holder = new SortItemHolder();
            // Inflated without a parent. The holder is stored as the tag so that later calls for a
            // recycled row skip findViewById.
            convertView = inflater.inflate(R.layout.top_popup_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.popup_tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivHead);
            convertView.setTag(holder);
        } else {
            holder = (SortItemHolder) convertView.getTag();
        }
        String item=(String)getItem(position);
        holder.text.setText(item);
        // INVISIBLE hides the icon but keeps its space in the layout.
        holder.icon.setVisibility(View.INVISIBLE);
        return convertView;
    }

    private class SortItemHolder {
        TextView text;
        ImageView icon;
    }
}
