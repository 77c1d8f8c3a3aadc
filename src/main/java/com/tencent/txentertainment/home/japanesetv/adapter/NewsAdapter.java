/*
 * Shows a news module as a header, news rows and a footer over three spans. Item padding is
 * computed once in the constructor and applied when a holder is created and again when it is
 * bound. A click on a row reports the news item and the current pageId. Attaching a row reports
 * its exposure, but only for NewsInfoBean objects.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseModuleBase;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.NewsViewHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DensityUtils;

public class NewsAdapter extends JapaneseModuleBase {

    /**
     * Page size of 4, which getItemViewType also uses to decide which position gets the footer
     * type.
     */
    private final int pageSize = 4;
    private final int paddingHorizontal;
    private final int paddingTop;

    public NewsAdapter(Context context) {
        super(context);
        // Horizontal padding is 13.46 dp and top padding is 14.42 dp, converted to pixels once.
        paddingHorizontal = (int) DensityUtils.dp2px(13.46f);
        paddingTop = (int) DensityUtils.dp2px(14.42f);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        // Header and footer holders, and positions outside items, are left unbound.
        if (holder instanceof NewsViewHolder
                && !CollectionUtils.isIndexOutOfBounds(position, items)) {
            NewsViewHolder viewHolder = (NewsViewHolder) holder;
            viewHolder.bindItem(position, items.get(position));
            viewHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override
                public void onViewClick() {
                    // The item is read from items when the click happens, not when the row is
                    // bound.
                    ReportEvents.NewsReport.reportClickNews
                            ((NewsInfoBean) items.get(position), pageId);
                }
            });
            // The first row gets no top padding and later rows get paddingTop; both cases are set
            // here because recycled holders keep the padding from their last bind.
            if (position == 0) {
                viewHolder.itemView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            } else {
                viewHolder.itemView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 1, the header only; otherwise the count is the item count plus 2.
        // For example, 4 items give 6, and position 5 is the first one above pageSize 4, so it
        // gets the footer type.
        return items.size() == 0 ? 1 : items.size() + 2;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 100: header, 102: footer, anything else: news item
        if (viewType == 100) {
            viewHolder = createHeaderHolder(parent);
        } else if (viewType == 102) {
            viewHolder = createFooterHolder(parent);
        } else {
            viewHolder = new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_grid_item_news, parent,
                    false));
            viewHolder.itemView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0);
        }
        return viewHolder;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Header at 0, footer for positions above pageSize, news row otherwise; with 3 items the
        // count is 5 and no position exceeds 4, so no footer type is produced.
        if (position == 0 && hasHeader()) {
            viewType = 100;
        } else if (position > pageSize && shouldShowFooter()) {
            viewType = 102;
        } else {
            viewType = 101;
        }
        return viewType;
    }

    @Override
    protected boolean shouldShowFooter() {
        // The footer flag is always on for this module.
        return true;
    }

    @Override
    protected void onItemAttached(Object object) {
        if (object instanceof NewsInfoBean) {
            ReportEvents.NewsReport.reportExposeNews((NewsInfoBean) object, pageId);
        }
    }
}
