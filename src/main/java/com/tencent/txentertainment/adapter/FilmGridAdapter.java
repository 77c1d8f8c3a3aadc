/*
 * Adapts a paged list of FilmInfoBean films to a RecyclerView grid, with a header view at adapter
 * position 0 and the films after it. onCreateItemViewHolder builds either a holder wrapping the
 * shared header view or an inflated film cell, chosen by view type -1 versus any other type.
 * onBindItem maps adapter position p to items.get(p - 1), fills the cover, title and episode mark,
 * and routes cover clicks to the first registered ItemClickListener. The items list and the
 * hasHeader flag come from PageListAdapter, which calls these overrides; appendItems grows that
 * list and rebinds every row.
 */
package com.tencent.txentertainment.adapter;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.home.allcategory.AllCategoryHeaderView;
import com.tencent.utils.StringUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PageListAdapter;
import com.tencent.view.helper.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *RecyclerViewAdapter for film  grid list.
 */
public class FilmGridAdapter extends PageListAdapter<FilmInfoBean>
{
    private static final String LOG_TAG = FilmGridAdapter.class.getSimpleName();

    /**
     * One view instance reused by every HeaderViewHolder, so it must be set before the header row
     * is created.
     */
    private AllCategoryHeaderView headerView;

    /**
     * Only read for logging here.
     */
    private int recyclerViewState;

    public FilmGridAdapter(Context context, int resourceId,
                           ArrayList<PtrListFragment.ItemClickListener> listeners) {
        super(context, resourceId, listeners);
    }

    /**
     * Sets the inherited hasHeader flag and announces an insertion at position 0, so existing rows
     * shift down by one.
     */
    public void setHeaderView(AllCategoryHeaderView headerView) {
        this.headerView = headerView;
        hasHeader = true;
        notifyItemInserted(0);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        LogUtil.debug(LOG_TAG, "onViewDetachedFromWindow|viewholder被回收，准备create");
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtil.debug(LOG_TAG, "onViewRecycled|view被回收，准备onBind");
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {
        LogUtil.info(LOG_TAG, "createItemViewHolder|viewType: " + getViewTypeName(viewType));
        // -1 is the header view type
        return viewType == -1 ? new HeaderViewHolder(headerView) :
                new FilmViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .module_grid_item_new, parent, false));
    }

    /**
     * Maps a view type to a readable name for log lines; any other type gives an empty string.
     */
    private String getViewTypeName(int viewType) {
        String typeName = "";
        switch (viewType) {
            case -1:
                typeName = "VIEW_TYPE_HEADER";
                break;
            case 0:
                typeName = "VIEW_TYPE_ITEM";
                break;
            case 1:
                typeName = "VIEW_TYPE_FOOTER";
                break;
        }

        return typeName;
    }


    @Override
    public boolean isSpecialPosition(int position) {
        return position == 0;
    }

    @Override
    public boolean isOutOfRange(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> listeners) {
        // Skips the header slot, and skips all binding while no films are loaded.
        if (!isSpecialPosition(position) && items.size() != 0) {
            LogUtil.info(LOG_TAG, "onBindItemViewHolder|mRecyclerViewState: " +
                    recyclerViewState + " itemType: " + getViewTypeName(getItemViewType(position)));
            if (holder instanceof FilmViewHolder) {
                final FilmViewHolder viewHolder = (FilmViewHolder) holder;

                // Resets the shared ViewHelper singleton before this cell is bound; each holder
                // constructor attaches its views to the same instance.
                ViewHelper.getInstance().reset();

                // Positions 1 to items.size() hold films and any higher position has its view
                // hidden. Example: with 3 films, positions 1 to 3 bind indexes 0 to 2 and position
                // 4 is set to GONE.
                if (position <= items.size()) {
                    // A recycled view may have been hidden at an out-of-range position, so it is
                    // made visible again.
                    if (holder.itemView.getVisibility() == View.GONE) {
                        holder.itemView.setVisibility(View.VISIBLE);
                    }

                    final FilmInfoBean film = items.get(position - 1);

                    if (film != null) {
                        // Both branches set text and background because holders are recycled;
                        // leaving either unset would show the previous film's mark.
                        if (!StringUtils.isEmpty(film.serial_episodes_str)) {
                            viewHolder.markText.setText(film.serial_episodes_str);
                            viewHolder.markText.setBackgroundResource(R.drawable.cover_mask);
                        } else {
                            viewHolder.markText.setBackgroundResource(0);
                            viewHolder.markText.setText("");
                        }

                        // The title is likewise cleared and hidden when empty, so a recycled cell
                        // never shows an old title.
                        if (!StringUtils.isEmpty(film.movie_title)) {
                            viewHolder.nameText.setVisibility(View.VISIBLE);
                            viewHolder.nameText.setText(film.movie_title);
                        } else {
                            viewHolder.nameText.setVisibility(View.GONE);
                            viewHolder.nameText.setText("");
                        }

                        // Requests the small-size variant of the cover URL, with the bg_default
                        // colour as placeholder.
                        ImageLoader.loadUrlDirect(viewHolder.coverImage, PhotosUrlUtils.appendSizeSuffix(film.cover_url,
                                PhotosUrlUtils.Size.SMALL), AppContext.getContext(), R.color.bg_default);

                        viewHolder.coverLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the first listener is notified; position is the bind-time
                                // adapter position, one more than the film's index in items.
                                if (listeners != null && !listeners.isEmpty()) {
                                    PtrListFragment.ItemClickListener clickListener =
                                            listeners.get(0);
                                    if (clickListener != null) {
                                        clickListener.onItemClick(viewHolder.coverImage, film, position);
                                    }
                                }


                            }
                        });
                    }
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Refreshes the whole list: rows are padded to full lines after the header, so the row count
     * does not grow by the number of films added.
     */
    public void appendItems(List<FilmInfoBean> items) {

        // A null list is ignored; otherwise the films are appended to the inherited list that
        // onBindItem reads, and every row is rebound.
        if (items != null) {
            this.items.addAll(items);

            notifyDataSetChanged();
        }
    }

    /**
     * Compares the current items with newList for DiffUtil: two rows are the same film when
     * movie_id matches and unchanged when FilmInfoBean.equals holds. movie_id must be non-null on
     * the old items. Both sizes count films only, with no header offset.
     */
    private class FilmDiffCallback extends DiffUtil.Callback {

        private List<FilmInfoBean> newList;

        public FilmDiffCallback(List<FilmInfoBean> newList) {
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return items.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return items.get(oldItemPosition).movie_id.equals(newList.get(newItemPosition).movie_id);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return items.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }

    /**
     * Wraps the shared headerView without inflating anything.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FilmViewHolder extends RecyclerView.ViewHolder {

        FrameLayout coverLayout;

        ImageView coverImage;

        TextView markText;
        TextView nameText;

        public FilmViewHolder(final View view) {
            super(view);

            coverLayout = (FrameLayout) view.findViewById(R.id.fl_cover);
            coverImage = (ImageView) view.findViewById(R.id.iv_cover);
            markText = (TextView) view.findViewById(R.id.tv_mark);
            nameText = (TextView) view.findViewById(R.id.tv_name);


            // Attaches the cover and title views to the shared ViewHelper and applies it once per
            // created holder.
            ViewHelper.getInstance().attach(coverLayout, nameText).apply();
        }
    }
}
