/*
 * Shows a personal-center module as a horizontal strip of film cards, at most four, filled by
 * bindData from a PcCommonItem whose datas begin with a YszBasicInfoBean. ChaseAdapter inflates
 * each card from a layout and binds it through FilmViewHolder. It also sets a click listener that
 * reports the title's movie_id, movie_title and the module's fromType. When there is nothing valid
 * to show, the adapter is cleared and the list collapses to GONE.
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
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.contentdetail.views.CappedItemAdapter;
import com.tencent.txentertainment.personalcenter.fragments.RightSpaceDecoration;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonItem;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.FilmViewHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DensityUtils;

public class PcItemChaseView extends PcItemView {

    private RecyclerView recyclerView;
    private ChaseAdapter adapter;

    public PcItemChaseView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Context context, View target) {
        super.bindViews(context, target);
        recyclerView = (RecyclerView) target.findViewById(R.id.rv_pc_item_content);
        adapter = new ChaseAdapter(context);
        // A cap of four is handed to CappedItemAdapter, and the layout manager scrolls sideways,
        // unlike the vertical sibling modules.
        adapter.setMaxItemCount(4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Spacing is given in dp and converted to pixels; the int cast drops any fraction, so a
        // value of 28.86 becomes 28.
        recyclerView.addItemDecoration(new RightSpaceDecoration((int) DensityUtils.dpToPx(context,9.62f)));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_chase_films_item;
    }

    @Override
    protected void bindData(PcCommonItem item) {
        super.bindData(item);

        // Visibility follows the data: the list is shown again when valid items arrive and set to
        // GONE after clearing, so a reused view recovers from an earlier empty binding.
        if (item.datas != null && item.datas.size() > 0 && (item.datas.get(0) instanceof YszBasicInfoBean)) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(item.datas);
            adapter.notifyDataSetChanged();
        } else {
            adapter.clearItems();
            recyclerView.setVisibility(View.GONE);
        }
    }

    class ChaseAdapter extends CappedItemAdapter<FilmViewHolder> {

        public ChaseAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent so the card gets its layout params, but not attached
            // (false), because RecyclerView attaches holder views itself.
            View filmItemView = LayoutInflater.from(PcItemChaseView.this.getContext()).inflate(R.layout.pc_grid_film_item, parent, false);
            return new FilmViewHolder(filmItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A holder of another type, an out-of-range position, or a null or
            // non-YszBasicInfoBean element is skipped, leaving that card unchanged.
            if (holder instanceof FilmViewHolder && !CollectionUtils.isIndexOutOfBounds(position, items)) {
                final Object data = items.get(position);
                if (data != null && (data instanceof YszBasicInfoBean)) {
                    ((FilmViewHolder) holder).bindItem(position, data);
                    ((FilmViewHolder) holder).setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                        // The listener is set again on every bind, so a recycled card reports the
                        // title it currently shows.
                        @Override
                        public void onViewClick() {
                            ReportEvents.ModuleReport.reportClickTiaomu(((YszBasicInfoBean) data).movie_id, ((YszBasicInfoBean) data).movie_title, fromType);
                        }
                    });
                }
            }
        }
    }
}
