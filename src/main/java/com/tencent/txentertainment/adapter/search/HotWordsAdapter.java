/*
 * Shows hot words taken from ModuleInfoBean titles, reusing SearchWordsAdapter's inflater and
 * listener instead of the parent's SearchWordsBean list. setHotWords stores the list, passes it to
 * a ModuleContentLoader and refreshes the view. A click reports a statistics event carrying the
 * word, then calls the listener with position 0. Divider visibility is worked out as if items sit
 * two to a row.
 */
package com.tencent.txentertainment.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ModuleContentLoader;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;

import java.util.ArrayList;
import java.util.Properties;

public class HotWordsAdapter extends SearchWordsAdapter {
    private ArrayList<ModuleInfoBean> hotWords;
    private final ModuleRequestManager requestManager = new ModuleRequestManager();
    /**
     * Public, so other code can reach the loader that received the latest hot words list.
     */
    public ModuleContentLoader mHotWordsHolder = new ModuleContentLoader();

    public HotWordsAdapter(Context context) {
        super(context);
    }

    public void setHotWords(ArrayList<ModuleInfoBean> hotWords) {
        this.hotWords = hotWords;
        mHotWordsHolder.loadModules(hotWords);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0.
        return hotWords == null || hotWords.size() == 0 ? 0 : hotWords.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotWordViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes on the layout's root are
            // not applied.
            convertView = inflater.inflate(R.layout.gv_search_hot_item, null);
            holder = new HotWordViewHolder();
            holder.divider = convertView.findViewById(R.id.div_search_more_item);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_search_item_choose);
            convertView.setTag(holder);

        } else {
            // A recycled view carries its holder as its tag; the cast works because every view was
            // created in the branch above.
            holder = (HotWordViewHolder) convertView.getTag();
        }

        if (hotWords != null) {
            final ModuleInfoBean bean = hotWords.get(position);
            if (bean != null) {
                holder.textView.setText(bean.title);

                // The click listener is replaced on every bind, so a recycled view reports the
                // title of its current bean.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Properties p = new Properties();
                        p.put("hot_word", bean.title);
                        StatisticsReporter.reportEvent("click_hot", p);
                        if (listener != null) {
                            // Always passes 0 as the position, whereas the parent passes its
                            // stored selectedPosition.
                            listener.onWordClick(v, bean.title, 0);
                        }
                    }
                });

                if (isLastRow(position)) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    /**
     * With an even count, the last two positions form the last row; with an odd count, only the
     * last position does. For example, 6 items give positions 4 and 5, and 5 items give position 4
     * only.
     */
    private boolean isLastRow(int position) {
        return (hotWords.size() % 2 == 0 && position >= hotWords.size() - 2)
                || (hotWords.size() % 2 == 1 && position == hotWords.size() - 1);
    }

    /**
     * Adds the divider view to the parent's text field, so views can share the same tag-based
     * holder pattern.
     */
    class HotWordViewHolder extends WordViewHolder {
        View divider;
    }
}
