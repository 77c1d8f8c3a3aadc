/*
 * Renders one watch-history row and handles taps on it. bindData casts the bound object to
 * WatchHistoryItem and fills in the cover, title, time and a description line whose content
 * depends on whether the item is marked for download. The listener from getDefaultClickListener
 * reports a click event and opens the film's detail page, reusing the same small cover URL so the
 * transition starts from the thumbnail already shown.
 */
package com.tencent.txentertainment.filmwatchrecord;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.utils.PhotosUrlUtils;

public class FilmRecordViewHolder extends ClickableViewHolder {
    /**
     * Same layout that FilmWatchRecordAdapter inflates when it builds these holders.
     */
    public final static int LAYOUT_FILM_RECORD_ITEM = R.layout.film_record_item;

    public ImageView ivMoviePic;
    public TextView tvMovieTitle;
    public TextView tvMovieDesc;
    public TextView tvMovieTime;

    public FilmRecordViewHolder(View itemView) {
        super(itemView);
        ivMoviePic = (ImageView) itemView.findViewById(R.id.iv_movepic);
        tvMovieTitle = (TextView) itemView.findViewById(R.id.tv_movename);
        tvMovieDesc = (TextView) itemView.findViewById(R.id.tv_movie_desc);
        tvMovieTime = (TextView) itemView.findViewById(R.id.tv_movie_time);
    }

    @Override
    protected void bindData(int position, Object object) {
        WatchHistoryItem data = (WatchHistoryItem) object;
        // The small size suffix is added to the cover URL before loading; 3.84f is the corner
        // radius given to the rounded loader, and bg_default_list_item is its placeholder.
        ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(data.coverUrl, PhotosUrlUtils.Size.SMALL), ivMoviePic, 3.84f, R.drawable.bg_default_list_item);
        tvMovieTitle.setText(data.title);
        // Hyphens in modifiedTime become slashes, so "x-y" shows as "x/y"; the field is
        // dereferenced, so it is expected to be non-null.
        tvMovieTime.setText(data.modifiedTime.replace("-", "/"));
        // Only the value 1 selects the fixed download prompt; any other value, including 0, builds
        // the source line below.
        if (data.isToDownLoad == 1) {
            tvMovieDesc.setText(StringUtils.colorText("\u4f7f\u7528\u4e0b\u8f7d\u6e90\u89c2\u770b", ContextCompat.getColor(BaseActivity.getOnResumeActivity(), R.color.theme_color)));
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder("\u9009\u62e9 ");
            builder.append(StringUtils.colorText(AppConstants.getSourceName(data.channelId), ContextCompat.getColor(BaseActivity.getOnResumeActivity(), R.color.theme_color)));
            // An episode of 0 adds no suffix; a value such as 3 appends the fixed episode text
            // with "3" inside it.
            if (data.epiRecord != 0) {
                builder.append(" \u89c2\u770b\u81f3\uff1a\u7b2c").append(String.valueOf(data.epiRecord)).append("\u96c6");
            }
            tvMovieDesc.setText(builder);
        }
    }

    @Override
    protected View getClickView() {
        return itemView;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View eventSource, Object targetObject) {
                WatchHistoryItem data = (WatchHistoryItem) targetObject;
                // The 25 sent here matches the page_id the activity reports on exposure.
                ReportHelper.reportMtaEvent("click_tiaomu", String.valueOf(25), 0L, data.filmId, data.title, data.filmId, 19, data.title);
                ReportHelper.openDetailWithTransition(BaseActivity.getOnResumeActivity(), eventSource, PhotosUrlUtils.appendSizeSuffix(data.coverUrl, PhotosUrlUtils.Size.SMALL), 0, data.filmId, data.title);
            }
        };
    }
}
