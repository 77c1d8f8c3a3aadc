/*
 * Binds a film grid cell from a YszBasicInfoBean. It resets the loading, recommendation and cover
 * views, then fills the title, the rounded cover, the style icon, the episode label with its mask
 * and an optional recommendation line. Because holders are recycled, every bind either explicitly
 * hides or shows each optional view. A tap on the cover hands the cover view and film data to
 * ReportHelper to open the film's detail page.
 */
package com.tencent.txentertainment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

public class FilmViewHolder extends ClickableViewHolder {
    private static final String TAG = FilmViewHolder.class.getSimpleName();
    public static final int LAYOUT_FILM_ITEM = R.layout.module_grid_item;
    public TextView tvMovieName;
    public TextView tvSerialEpisodes;
    public TextView tvMovieRecommendReason;
    public PressedImageView pivMovieCover;

    /**
     * Placeholder view for a cell without data; it is hidden on the first non-null bind and never
     * shown again here.
     */
    public View vWeakLoadingCover;
    public View movieCoverWrapper;
    public View ivCoverMask;

    public ImageView ivStyleIcon;
    public FilmViewHolder(View itemView) {
        super(itemView);
        tvMovieName = (TextView) itemView.findViewById(R.id.tv_name);
        pivMovieCover = (PressedImageView) itemView.findViewById(R.id.iv_cover);
        tvSerialEpisodes = (TextView) itemView.findViewById(R.id.tv_mark);
        tvMovieRecommendReason = (TextView) itemView.findViewById(R.id.tv_desc);
        vWeakLoadingCover = itemView.findViewById(R.id.ll_loading);
        movieCoverWrapper = itemView.findViewById(R.id.fl_cover);
        ivCoverMask = itemView.findViewById(R.id.cover_mask);
        ivStyleIcon= (ImageView) itemView.findViewById(R.id.iv_item_style_icon);
    }

    @Override
    public OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, Object data) {
                YszBasicInfoBean bean = (YszBasicInfoBean) data;
                // The same SMALL-size cover URL used for the cell image is passed along with the
                // cover view, style, id and title; the cast assumes data is a YszBasicInfoBean.
                ReportHelper.openDetailWithTransition(getActivity(), pivMovieCover, PhotosUrlUtils.appendSizeSuffix(bean.cover_url, PhotosUrlUtils.Size.SMALL), bean.style, bean.movie_id, bean.movie_title);
            }
        };
    }

    @Override
    public View getClickView() {
        return pivMovieCover;
    }

    @Override
    protected void bindData(int position, Object data) {
        YszBasicInfoBean bean = (YszBasicInfoBean) data;
        // A null bean changes nothing, so the loading cover and any earlier content stay as they
        // were.
        if (bean != null) {
            if (vWeakLoadingCover.getVisibility() == View.VISIBLE) {
                vWeakLoadingCover.setVisibility(View.GONE);
            }
            // The recommendation line is hidden first and shown again at the end only when the new
            // bean has text, so a recycled cell never keeps an earlier film's reason.
            if (tvMovieRecommendReason.getVisibility() == View.VISIBLE) {
                tvMovieRecommendReason.setVisibility(View.GONE);
            }
            if (movieCoverWrapper.getVisibility() == View.GONE) {
                movieCoverWrapper.setVisibility(View.VISIBLE);
            }

            // The null check allows layouts without R.id.iv_item_style_icon, where findViewById
            // returns null; the icon is hidden if shown, and its image is set from
            // FilmStyleUtils.categoryIcon(bean.style).
            if (ivStyleIcon!=null){
                if (ivStyleIcon.getVisibility()==View.VISIBLE)ivStyleIcon.setVisibility(View.GONE);
                int styleRes= FilmStyleUtils.categoryIcon(bean.style);
                ivStyleIcon.setImageResource(styleRes);
            }

            tvMovieName.setText(bean.movie_title);
            if (tvMovieName.getVisibility() == View.GONE) {
                tvMovieName.setVisibility(View.VISIBLE);
            }
            // The cover uses the SMALL size suffix, a 3.84 corner radius and bg_default_item as
            // placeholder.
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(),
                    PhotosUrlUtils.appendSizeSuffix(bean.cover_url, PhotosUrlUtils.Size.SMALL),
                    pivMovieCover, 3.84f, R.drawable.bg_default_item);
            // The episode text and the cover mask appear together only for a non-empty
            // serial_episodes_str and a style other than 1. For example, style 1 with any episode
            // text hides both, and so does an empty string with style 2.
            if (!StringUtils.isEmpty(bean.serial_episodes_str) && bean.style != 1) {
                if (tvSerialEpisodes.getVisibility() == View.GONE)
                    tvSerialEpisodes.setVisibility(View.VISIBLE);
                tvSerialEpisodes.setText(bean.serial_episodes_str);
                if (ivCoverMask.getVisibility() == View.GONE) {
                    ivCoverMask.setVisibility(View.VISIBLE);
                }
            } else {
                ivCoverMask.setVisibility(View.GONE);
                tvSerialEpisodes.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(bean.recomme)) {
                tvMovieRecommendReason.setText(bean.recomme);
                tvMovieRecommendReason.setVisibility(View.VISIBLE);
            }
        }
    }
}
