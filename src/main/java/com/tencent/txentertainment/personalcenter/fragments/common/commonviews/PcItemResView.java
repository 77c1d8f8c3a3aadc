/*
 * Shows one personal-center module of resource records as a vertical list inside the shared module
 * frame of PcItemView. bindViews wires a RecyclerView to an inner adapter. bindData first lets the
 * base class set the title, count and empty state, then gives the list to the adapter only when
 * its first element is a ShareUser2ResBean. Each bound row reports a click tagged with the
 * module's fromType and opens the content detail screen for that resource.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.contentdetail.views.CappedItemAdapter;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonItem;
import com.tencent.txentertainment.personalcenter.ShareResViewHolder;
import com.tencent.txentertainment.personalcenter.listpage.holder.MyAnswerViewHolder;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.utils.CollectionUtils;

public class PcItemResView extends PcItemView {

    private RecyclerView recyclerView;
    private ResAdapter resAdapter;

    public PcItemResView(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void bindViews(Context context, View view) {
        super.bindViews(context, view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_pc_item_content);
        // The adapter is built once per view and kept in resAdapter, so later bindData calls reuse
        // it instead of creating another.
        resAdapter = new ResAdapter(context);
        resAdapter.setMaxItemCount(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(resAdapter);
        // With nested scrolling off, the inner list does not take scroll gestures, and the
        // enclosing scrolling page moves instead.
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_res_item;
    }

    @Override
    protected void bindData(PcCommonItem data) {
        super.bindData(data);
        // Only the first element's type is tested here; a later element of another type is skipped
        // in onBindViewHolder, so its row is left unbound.
        if (data.datas != null && !data.datas.isEmpty() && data.datas.get(0) instanceof ShareUser2ResBean) {
            resAdapter.setItems(data.datas);
            resAdapter.notifyDataSetChanged();
        } else {
            resAdapter.clearItems();
        }
    }

    class ResAdapter extends CappedItemAdapter<MyAnswerViewHolder> {
        public ResAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShareResViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pc_recent, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ShareResViewHolder && !CollectionUtils.isIndexOutOfBounds(position, items)) {
                // item is final so the listener below can capture it. The listener is replaced on
                // every bind, so a recycled holder opens its new item, not the one it showed
                // before.
                final Object item = items.get(position);
                if (item != null && item instanceof ShareUser2ResBean) {
                    ((ShareResViewHolder) holder).bindItem(position, item);
                    ((ShareResViewHolder) holder).setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                        @Override
                        public void onViewClick() {
                            // fromType is read from the outer view when the click happens, so the
                            // report carries the value from the most recent bindData.
                            ReportEvents.ModuleReport.reportRecordClick(((ShareUser2ResBean) item).getResId(), ((ShareUser2ResBean) item).getResTitle(), PcItemResView.this.fromType);
                            ContentDetailActivity.actionStart(ResAdapter.this.context, ((ShareUser2ResBean) item).getResId(), 0);
                        }
                    });
                }
            }
        }
    }

}
