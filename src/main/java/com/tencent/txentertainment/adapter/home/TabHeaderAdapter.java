/*
 * Renders a strip of module tabs from a list of ModuleInfoBean and tracks one selected index. The
 * selected tab is drawn with a visible underline and white text, the others with a hidden
 * underline and grey text. Clicking a title stores its position as selected, reports the module id
 * and position to the listener, and refreshes every row so the highlight moves. getItemCount reads
 * the list without a null check, so setModules has to run before the RecyclerView asks for a
 * count.
 */
package com.tencent.txentertainment.adapter.home;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ModuleInfoBean;

import java.util.ArrayList;

public class TabHeaderAdapter extends RecyclerView.Adapter {
    private ArrayList<ModuleInfoBean> modules;
    private LayoutInflater inflater;
    private OnTabClickListener listener;
    /**
     * Starts at 0, so the first tab is highlighted until a click; it is not reset when setModules
     * swaps the list.
     */
    private int selectedPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TabHeaderHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return modules.size();
    }

    public TabHeaderHolder createHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent's context and reused for later
        // holders.
        if (null == inflater) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.home_header_tab_item, parent, false);
        return new TabHeaderHolder(view);
    }

    public void bindHolder(final TabHeaderHolder holder, final int position) {
        final ModuleInfoBean bean = modules.get(position);
        // A null entry binds nothing, so a recycled holder keeps the text and colours of its
        // previous row.
        if (null != bean) {
            holder.titleView.setText(bean.title);
            if (selectedPosition == position) {
                holder.underlineView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.underlineView.setVisibility(View.INVISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#9E9E9E"));
            }
            // The click handler is attached only if a listener was set before binding; a listener
            // set later takes effect on the next rebind.
            if (null != listener) {
                holder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's current adapter position rather than the captured
                        // position, which can be stale after the list changes.
                        selectedPosition = holder.getAdapterPosition();
                        listener.onTabSelected(bean.moduleId, selectedPosition);
                        // A full refresh redraws both the previously selected row and the newly
                        // selected one.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public void setModules(ArrayList<ModuleInfoBean> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        public void onTabSelected(long moduleId, int position);
    }

    class TabHeaderHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private View underlineView;

        public TabHeaderHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.header_tab_name);
            underlineView = itemView.findViewById(R.id.headr_tab_underline);
        }
    }

}
