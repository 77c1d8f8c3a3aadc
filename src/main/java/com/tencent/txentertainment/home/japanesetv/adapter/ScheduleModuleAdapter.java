/*
 * Shows one row holding a horizontal SmoothScrollRecycleView backed by a ScheduleAdapter. Both are
 * created in onCreateViewHolder and kept in fields. Loading calls presenter.loadScheduleList with
 * this adapter as the view. onSchedulesLoaded pushes the list into the inner adapter, shows the
 * strip, and updates this module's items, view state and paging counters. An empty result hides
 * the strip only when the inner adapter has nothing to show.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ScheduleListInfoBean;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseContract;
import com.tencent.txentertainment.home.japanesetv.module.JapanesePresenter;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseModuleBase;
import com.tencent.txentertainment.home.japanesetv.holder.ScheduleHolder;
import com.tencent.txentertainment.home.support.LastItemSpacingDecoration;
import com.tencent.mvp.presenter.Presenter;
import com.tencent.view.SmoothScrollRecycleView;

import java.util.ArrayList;

public class ScheduleModuleAdapter extends JapaneseModuleBase implements JapaneseContract.ScheduleListView {

    /**
     * Both fields stay null until a holder is created; until then, onSchedulesLoaded updates only
     * this adapter's own state.
     */
    private ScheduleAdapter scheduleAdapter;
    private SmoothScrollRecycleView scheduleView;

    public ScheduleModuleAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScheduleHolder holder = new ScheduleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_horizontal_rv_item, parent, false));
        final LinearLayoutManager manager = new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false);
        holder.scheduleView.setLayoutManager(manager);
        scheduleView = holder.scheduleView;
        // A new inner adapter is built for each created holder; pageId and fromType are copied at
        // that moment, so later changes to them do not reach it.
        scheduleAdapter = new ScheduleAdapter(parent.getContext());
        scheduleAdapter.setPageId(this.pageId);
        scheduleAdapter.setFromType(getFromType());
        holder.scheduleView.setAdapter(scheduleAdapter);
        // Adds the decoration with spacing values 9.61 and 14.42, linked to the inner adapter.
        holder.scheduleView.addItemDecoration(new LastItemSpacingDecoration(9.61f, 14.42f, scheduleAdapter));
        return holder;
    }

    @Override
    public void reload() {
        if (presenter != null) {
            presenter.loadScheduleList(this);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // Any presenter that is not a JapanesePresenter fails this cast with a ClassCastException.
        this.presenter = (JapanesePresenter) presenter;
    }

    @Override
    public void loadPage(int offset, int totalCnt) {
        // The offset and totalCnt are ignored; the full schedule list is requested again.
        if (this.presenter != null) {
            this.presenter.loadScheduleList(this);
        }
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onSchedulesLoaded(ArrayList<ScheduleListInfoBean> data) {
        if (data != null && !data.isEmpty()) {
            // Updates the inner adapter first, then reveals the strip if it was hidden, then
            // records the items, state 2 and counters; for example, an offset of 10 and 6 entries
            // give totalCnt 6 and offset 16.
            if (scheduleAdapter != null) {
                scheduleAdapter.setItems(data);
                scheduleAdapter.notifyDataSetChanged();
            }
            if (scheduleView != null) {
                if (scheduleView.getVisibility() == View.GONE) {
                    scheduleView.setVisibility(View.VISIBLE);
                }
            }
            setItems(data);
            setViewState(2);
            setTotalCnt(data.size());
            setOffset(getOffset() + data.size());
        } else {
            // An empty result hides the strip and sets state 1 only when the inner adapter is
            // missing or empty; a strip that already shows data is left unchanged.
            if ((scheduleAdapter != null && (scheduleAdapter.getItems() == null || scheduleAdapter.getItems().isEmpty()))
                    || scheduleAdapter == null) {
                if (scheduleView != null) {
                    scheduleView.setVisibility(View.GONE);
                }
                setViewState(1);
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();
    }
}
