/*
 * Feeds a grid RecyclerView with a row of placeholder header cells, then the items, then one
 * footer cell. When displayMode is 0, it shows the header cells plus a single empty-state cell
 * instead. getItemViewType picks each position's cell, onCreateViewHolder inflates it,
 * onBindViewHolder fills it, and getSpanSize gives its column width. Movie and novel cells share
 * itemClickListener. setItems and appendItems each end with a full refresh.
 */
package com.tencent.txentertainment.personalcenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

class SimItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Grid column count. It is also the number of header placeholder cells, so those one-column
     * cells fill exactly one row.
     */
    private int columnCount = 2;

    /**
     * Passed to each bound cell together with its data index, for the owner's unread marker.
     */
    private int unreadCount = 0;

    /**
     * The received position is used directly as an index into items. For sourceType 1 or 2, item
     * types 1 to 3 open the detail screen with a slide transition and a report. Under sourceType
     * 1, a new_tag of 1 is also cleared, the list refreshed and "clear" posted on the EventBus.
     * Item type 4 opens a non-empty cover_jump_url in the web view. For sourceType 100, items open
     * the sheet detail screen.
     */
    private ClickableViewHolder.OnItemClickListener itemClickListener = new ClickableViewHolder.OnItemClickListener(){
        @Override
        public void onItemClick(final int position, final View view, final Object itemData) {
            final SimItemInfoBean bean = items.get(position);
            if (1 == sourceType || 2 == sourceType) {
                if (bean.item_type == 1 || bean.item_type == 2 || bean.item_type == 3) {
                    ContentDetailActivity.actionStart(activity, bean.item_id, bean.item_type, 2);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    ReportHelper.reportClickTiaomuByFlag(isOwner, sourceType, bean.item_type, bean.item_id, bean.title);
                    if (1 == sourceType && 1 == bean.new_tag) {
                        bean.new_tag = 0;
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new String("clear"));
                    }
                }
                if ( bean.item_type == 4) {
                    String url = bean.cover_jump_url;
                    if (!StringUtils.isEmpty(url)) {
                        BiKanH5WebviewActivity.launchBiKanH5(activity, url, bean.title);
                    }
                }
            }

            if ( 100 == sourceType) {
                SheetListDetailActivity.actionStart(activity, bean.item_id);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left) ;
                //上报点击片单
                ReportHelper.reportClickTiaomuByFlag(isOwner, sourceType, bean.item_type, bean.item_id, bean.title);
            }
        }
    };

    private Activity activity;
    private int sourceType;
    /**
     * A value of 0 switches the list to the empty state; otherwise the footer compares it with the
     * item count.
     */
    private int displayMode;
    private boolean isOwner;

    public SimItemListAdapter(int displayMode, Activity activity, int sourceType, int columnCount, boolean isOwner) {
        this.displayMode = displayMode;
        this.activity = activity;
        this.sourceType = sourceType;
        this.columnCount = columnCount;
        this.isOwner = isOwner;
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    private int getHeaderCount() {
        return columnCount;

    }

    void appendItems(final List<SimItemInfoBean> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Replaces items and display mode together, so both changes land in one refresh.
     */
    public void setItems(final List<SimItemInfoBean> newItems, int displayMode) {
        items.clear();
        items.addAll(newItems);
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Movie and novel cells inflate the same layout; only the holder class differs. An
        // unhandled view type yields null.
        if (viewType == 0) {
            MovieGridViewHolder holder = new MovieGridViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.module_pc_grid_item, parent, false));
            holder.setClickListener(itemClickListener);
            return holder;
        }

        if (viewType == 1) {
            NovelGridViewHolder holder = new NovelGridViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.module_pc_grid_item, parent, false));
            holder.setClickListener(itemClickListener);
            return holder;
        }

        if (viewType == 3) {
            return new HeadHoldViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_head_hold, parent, false));
        }

        if (viewType == -1) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.discover_list_footer, parent, false));
        }

        if (viewType == 2) {
            return new NoDataViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.no_data, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // With columnCount 2, position 2 maps to the first item. Header positions give negative
        // values and are never bound.
        int adapterPosition = position - getHeaderCount();
        if (holder instanceof FooterViewHolder) {
            // The footer hides when fewer items than displayMode are loaded or the total cell
            // count is 4 or less. With columnCount 2 and one item, the count is 4, so it stays
            // hidden.
            int visibility = items.size() < displayMode
                    || getItemCount() <= 4 ? View.GONE: View.VISIBLE;
            ((FooterViewHolder)holder).footerView.setVisibility(visibility);
        }  else if (holder instanceof MovieGridViewHolder || holder instanceof NovelGridViewHolder) {
            // A grid holder past the end of items is left unbound.
            if (adapterPosition < items.size()) {
                SimItemInfoBean bean = items.get(adapterPosition);
                if (holder instanceof MovieGridViewHolder) {
                    ((MovieGridViewHolder) holder).bindMovie(bean, adapterPosition, isOwner, unreadCount);
                } else {
                    ((NovelGridViewHolder) holder).bindNovel(bean, adapterPosition, isOwner, unreadCount);
                }
                return;

            }
        } else if (holder instanceof NoDataViewHolder) {
            String desc;
            // sourceType 1 gets the no-followed-shows text, 2 the no-liked-shows text, and
            // anything else the no-collected-sheets text. Each has an owner and a visitor wording.
            if (sourceType == 1) {
                desc = isOwner ? "你还没有在追的剧哦" : "还没有在追的剧哦";
            } else  if (sourceType == 2) {
               desc = isOwner ? "你还没有赞过的剧哦" : "还没有赞过的剧哦";
            } else {
               desc = isOwner ? "你还没有收藏的片单哦" : "还没有收藏的片单哦";
            }
            ((NoDataViewHolder)holder).descView.setText(desc);

        }

    }

    private class NoDataViewHolder extends RecyclerView.ViewHolder {
        TextView descView;
        NoDataViewHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    private class HeadHoldViewHolder extends RecyclerView.ViewHolder {
        ImageView headIcon;
        HeadHoldViewHolder(View itemView) {
            super(itemView);
            headIcon = (ImageView) itemView.findViewById(R.id.iv_head_hold);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout footerView;

        FooterViewHolder(final View itemView) {
            super(itemView);

            footerView = (RelativeLayout) itemView.findViewById(R.id.tv_footer);

        }
    }



    // view types: -1 footer, 0 movie grid, 1 novel grid, 2 no data, 3 head placeholder
    @Override
    public int getItemViewType(int position) {

        // Check order matters. In the empty state there is no footer, so it returns before the
        // footer test. Otherwise the last position is the footer even before header positions are
        // checked. With columnCount 3 and 5 items, positions 0–2 give 3, positions 3–7 give item
        // types, and position 8 gives -1.
        if (displayMode == 0) {
            return position < getHeaderCount() ? 3 : 2;
        }

        if (position == getItemCount() - 1) {
            return -1;
        }

        if (position < getHeaderCount()) {
            return 3;
        }



        int adapterPosition = position - getHeaderCount();
        if (adapterPosition < items.size()) {
            SimItemInfoBean bean = items.get(adapterPosition);
            // Item types 1, 2, 3 and 100 use the movie cell and 4 uses the novel cell. Any other
            // type falls back to the movie cell.
            if (1 == bean.item_type || bean.item_type == 100 || 2 == bean.item_type || 3 == bean.item_type) {
                return 0;
            }
            if (4 == bean.item_type) {
                return 1;
            }
        }
        return  0;
    }


    private List<SimItemInfoBean> items = new ArrayList<>();

    /**
     * Header, movie and novel cells take one column. Footer and empty-state cells take
     * columnCount, a full row.
     */
    int getSpanSize(final int position) {


        int type = getItemViewType(position);
        if (type == 0
                || type == 3
                || type == 1) {
            return 1;
        }
        return columnCount;
    }

    @Override
    public int getItemCount() {

        // Header cells plus one empty-state cell, with no footer; otherwise the +1 below is the
        // footer.
        if (displayMode == 0) {
            return getHeaderCount() +1;
        }

        return items.size() + 1 + getHeaderCount();

    }

    int getDataCount() {
        return items.size();
    }

}
