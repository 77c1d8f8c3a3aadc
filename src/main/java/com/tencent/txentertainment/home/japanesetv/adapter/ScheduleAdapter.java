/*
 * Fills a horizontal strip of schedule cards, each showing a film title, a rounded poster and
 * episode text. A tap first reports the click with fromType and then runs the holder's default
 * listener, which opens the film's detail screen with a transition from the poster. Exposure is
 * reported each time a card attaches, using the same fromType. The owner sets fromType and pageId
 * through setters after construction.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ScheduleListInfoBean;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.BaseRecyclerAdapter;
import com.tencent.view.PressedImageView;

public class ScheduleAdapter extends BaseRecyclerAdapter {
    private String pageId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type produces the same schedule holder.
        return (RecyclerView.ViewHolder)this.createScheduleHolder(viewGroup, viewType);
    }

    public ScheduleAdapter(Context context) {
        super(context);
    }

    public ScheduleAdapter.ScheduleItemHolder createScheduleHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_horizontal, parent, false);
        return new ScheduleItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ScheduleAdapter.ScheduleItemHolder holder = (ScheduleAdapter.ScheduleItemHolder)viewHolder;
        // Positions outside items leave the holder as it was.
        if(!CollectionUtils.isIndexOutOfBounds(position, this.items)) {
            ScheduleListInfoBean info = (ScheduleListInfoBean)this.items.get(position);
            holder.bindItem(position, info);
            final ScheduleListInfoBean finalInfo = info;
            holder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override
                public void onViewClick() {
                    // Uses the fromType value held when the click happens.
                    ReportEvents.ScheduleReport.reportClickSchedule(finalInfo, ScheduleAdapter.this.fromType);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Reads items directly, so items must be non-null when the count is requested.
        return this.items.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        // The adapter position is checked against items before use; if it is out of range, no
        // exposure is sent. This override does not call super.
        int pos = holder.getAdapterPosition();
        if (!CollectionUtils.isIndexOutOfBounds(pos, this.items)) {
            ScheduleListInfoBean bean = (ScheduleListInfoBean) this.items.get(pos);
            ReportEvents.ScheduleReport.reportExposeSchedule(bean, fromType);
        }

    }

    public void setPageId(String id) {
        this.pageId = id;
    }

    private FromTypeBean fromType;

    public void setFromType(FromTypeBean fromType) {
        this.fromType = fromType;
    }

    public class ScheduleItemHolder extends ClickableViewHolder {
        /**
         * The same layout that createScheduleHolder inflates.
         */
        public static final int LAYOUT_CHASE_ITEM = R.layout.item_schedule_horizontal;
        public PressedImageView pivCover;
        public TextView tvFilmTitle;
        public TextView tvFilmEpisode;

        public ScheduleItemHolder(View itemView) {
            super(itemView);
            this.pivCover = (PressedImageView)itemView.findViewById(R.id.piv_schedule_cover);
            this.tvFilmTitle = (TextView)itemView.findViewById(R.id.tv_schedule_film_title);
            this.tvFilmEpisode = (TextView)itemView.findViewById(R.id.tv_film_episode);
        }

        @Override
        protected void bindData(int pos, Object data) {
            ScheduleListInfoBean info = (ScheduleListInfoBean)data;
            // Nothing is updated when info or film_info is null, so a recycled card keeps the text
            // and image from its previous bind.
            if(info != null) {
                if(info.film_info != null) {
                    this.tvFilmTitle.setText(info.film_info.movie_title);
                    // Loads the poster with the MIDDLE size suffix, a corner radius of 3.84 and
                    // bg_default as the placeholder.
                    ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(info.film_info.poster_url, PhotosUrlUtils.Size.MIDDLE), this.pivCover, 3.84F, R.drawable.bg_default);
                    this.tvFilmEpisode.setText(info.film_info.serial_episodes_str);
                }

            }
        }

        @Override
        protected View getClickView() {
            // The whole card is the click target.
            return this.itemView;
        }

        @Override
        protected OnItemClickListener getDefaultClickListener() {
            return new OnItemClickListener() {
                @Override
                public void onItemClick(int pos, View view, Object data) {
                    // Casts data to ScheduleListInfoBean and opens the detail screen only when
                    // film_info exists, passing the SMALL poster URL and pivCover as the shared
                    // view.
                    ScheduleListInfoBean info = (ScheduleListInfoBean)data;
                    FilmInfoBean filmInfo = info.film_info;
                    if(filmInfo != null) {
                        ReportHelper.openDetailWithTransition(getActivity(), ScheduleItemHolder.this.pivCover, PhotosUrlUtils.appendSizeSuffix(filmInfo.poster_url, PhotosUrlUtils.Size.SMALL), filmInfo.style, filmInfo.movie_id, filmInfo.movie_title);
                    }

                }
            };
        }
    }
}
