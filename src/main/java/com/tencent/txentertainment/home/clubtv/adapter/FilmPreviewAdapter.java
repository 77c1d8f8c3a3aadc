/*
 * Adapter for a row of film covers, where each item is a YszInfoBean. Its cover loads into a
 * rounded image, and every item except the first has a mask over it. Tapping an item reports the
 * click with a from-type bean built from pageId and moduleId, then opens the content detail screen
 * for that movie. The setters supply those ids and only affect reports from clicks made after they
 * are called.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PhotoImageLoader;
import com.tencent.txentertainment.apputils.ReportEvents.FilmReport;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.home.clubtv.presenter.ClubDataPresenter;
import com.tencent.utils.StringUtils;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.BaseRecyclerAdapter;
import com.tencent.view.RoundImageViewNoCopy;

public class FilmPreviewAdapter extends BaseRecyclerAdapter {
    private final ClubDataPresenter presenter;
    private String pageId;
    private String moduleId;
    private String title;

    public FilmPreviewAdapter(Context context, ClubDataPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilmViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_film, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FilmViewHolder viewHolder = (FilmViewHolder) holder;
        // Out-of-range positions and null items are skipped entirely. The recycled view then keeps
        // whatever cover, listener and mask it had before.
        if (!CollectionUtils.isIndexOutOfBounds(position, items) && items.get(position) != null) {
            final YszInfoBean info = (YszInfoBean) items.get(position);
            if (info.basic_info != null) {
                // The cover is loaded only for a non-empty URL and cleared otherwise. The click
                // listener is set only when basic_info exists.
                if (!StringUtils.isEmpty(info.basic_info.cover_url)) {
                    PhotoImageLoader.loadImage(info.basic_info.cover_url, viewHolder.mFilmCover, PhotosUrlUtils.Size.MIDDLE);
                } else {
                    viewHolder.mFilmCover.setImageDrawable(null);
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    // The listener captures this item's bean. getFromTypeBean runs at click time,
                    // so ids set after binding still reach the report.
                    @Override public void onClick(final View v) {
                        FilmReport.reportClickYszTiaomu(info.basic_info,getFromTypeBean());
                        ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), info.basic_info.movie_id,
                                info.basic_info.style);
                    }
                });
                // Position 0 hides the mask and every later position shows it. The else branch
                // applies the same rule so recycled views stay consistent.
                viewHolder.mFilmMask.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            } else {
                // Clearing the listener stops a recycled view from opening the film it showed
                // before.
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.mFilmMask.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    public class FilmViewHolder extends RecyclerView.ViewHolder {

        public RoundImageViewNoCopy mFilmCover;
        public View mFilmMask;

        /**
         * Both views are looked up once per holder, so binding only has to set their contents.
         */
        public FilmViewHolder(View itemView) {
            super(itemView);
            mFilmCover = (RoundImageViewNoCopy) itemView.findViewById(R.id.iv_film_cover);
            mFilmMask = itemView.findViewById(R.id.v_film_mask);
        }

    }

    public void setPageId(final String pageId) {
        this.pageId = pageId;
    }

    public void setModuleId(final String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * A new bean is built on each call from the current pageId and moduleId, with the fixed type 1
     * and a fixed label.
     */
    public FromTypeBean getFromTypeBean() {
        return new FromTypeBean(pageId,moduleId,1,"\u8d85\u524d\u5fc5\u770b");
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
