/*
 * Fills a grid cell from a FilmInfoBean: the rounded cover, the title, an episode-update label
 * with a cover mask, and an optional recommendation line. Because holders are recycled, bindData
 * first resets the optional parts to their default visibility and then shows only what the bean
 * provides. The style icon gets its image on every bind but is hidden each time; a caller shows it
 * again with setStyleIconVisible after binding. The cover image is the click view, and the default
 * click opens the detail screen through ReportHelper using the same small cover URL that the bind
 * loaded.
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
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

/**
 * @Description 表格组件 ViewHolder
 */
public class FilmGridViewHolder extends ClickableViewHolder {
    private static final String TAG = FilmGridViewHolder.class.getSimpleName();

    /**
     * Layout that this holder is built from; it must contain every id looked up in the
     * constructor.
     */
    public static final int LAYOUT_FILM_ITEM = R.layout.module_grid_item;

    public TextView tvMovieName;                   // 电影名字
    public TextView tvMovieRecommendReason;        // 推荐理由
    public PressedImageView pivMovieCover;         // 电影封面
    public TextView tvSerialEpisodes;              // 剧集更新文字
    public View vWeakLoadingCover;                 // 弱联网时的初始背景
    public View movieCoverWrapper;        // 电影封面外框
    public View ivCoverMask;              // 电影封面蒙版
    public ImageView ivStyleIcon;         // 格式标记图标

    public FilmGridViewHolder(View view) {
        super(view);

        // Lookups run once per holder. bindData uses every field except ivStyleIcon without a null
        // check, so the layout must provide those views.
        tvMovieName = (TextView) view.findViewById(R.id.tv_name);
        pivMovieCover = (PressedImageView) view.findViewById(R.id.iv_cover);
        tvSerialEpisodes = (TextView) view.findViewById(R.id.tv_mark);
        tvMovieRecommendReason = (TextView) view.findViewById(R.id.tv_desc);
        vWeakLoadingCover = view.findViewById(R.id.ll_loading);
        movieCoverWrapper = view.findViewById(R.id.fl_cover);
        ivCoverMask = view.findViewById(R.id.cover_mask);
        ivStyleIcon = (ImageView) view.findViewById(R.id.iv_item_style_icon);
    }

    @Override
    protected void bindData(final int position, Object data) {
        // Data that is not a FilmInfoBean throws ClassCastException here; null returns early and
        // leaves the previous row's content on screen.
        FilmInfoBean tempBean = (FilmInfoBean) data;
        if (tempBean == null) {
            return;
        }

        // Resets for recycling: the loading cover and the recommendation line are hidden, and the
        // cover frame is shown; the recommendation is shown again below only when it has text.
        if (vWeakLoadingCover.getVisibility() == View.VISIBLE) {
            vWeakLoadingCover.setVisibility(View.GONE);
        }

        if (tvMovieRecommendReason.getVisibility() == View.VISIBLE) {
            tvMovieRecommendReason.setVisibility(View.GONE);
        }

        if (movieCoverWrapper.getVisibility() == View.GONE) {
            movieCoverWrapper.setVisibility(View.VISIBLE);
        }

        //格式标记图标
        if (ivStyleIcon != null) {
            // Hidden on every bind while its image is still updated; visibility comes back only
            // through setStyleIconVisible.
            if (ivStyleIcon.getVisibility() == View.VISIBLE) {
                ivStyleIcon.setVisibility(View.GONE);
            }
            int resID = FilmStyleUtils.categoryIcon(tempBean.style);
            ivStyleIcon.setImageResource(resID);
        }

        tvMovieName.setText(tempBean.movie_title);
        if (tvMovieName.getVisibility() == View.GONE) {
            tvMovieName.setVisibility(View.VISIBLE);
        }

        // The URL gets the SMALL size suffix; the click handler builds the same string for the
        // detail transition.
        ImageLoader.loadRoundedImageRadius(
            AppContext.getContext(),
            PhotosUrlUtils.appendSizeSuffix(tempBean.cover_url, PhotosUrlUtils.Size.SMALL),
            pivMovieCover,
            3.84f,
            R.drawable.bg_default_item
            );

        // The label and mask are shown together only when there is episode text and style is not
        // 1; otherwise both are hidden so a recycled row drops the old label.
        if (!StringUtils.isEmpty(tempBean.serial_episodes_str) && tempBean.style != 1) {
            if (tvSerialEpisodes.getVisibility() == View.GONE) {
                tvSerialEpisodes.setVisibility(View.VISIBLE);
            }
            tvSerialEpisodes.setText(tempBean.serial_episodes_str);
            if (ivCoverMask.getVisibility() == View.GONE) {
                ivCoverMask.setVisibility(View.VISIBLE);
            }
        } else {
            ivCoverMask.setVisibility(View.GONE);
            tvSerialEpisodes.setVisibility(View.GONE);
        }

        // Only the non-empty case needs handling, since the reset above already hid the line.
        if (!StringUtils.isEmpty(tempBean.recomment)) {
            tvMovieRecommendReason.setText(tempBean.recomment);
            tvMovieRecommendReason.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getClickView() {
        // Only the cover, not the whole cell, takes clicks and the double-click debounce.
        return pivMovieCover;
    }

    @Override
    public OnItemClickListener getDefaultClickListener() {
        // A new listener is built on each call; the data is cast without a check.
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                FilmInfoBean bean = (FilmInfoBean) data;

                ReportHelper.openDetailWithTransition(
                    getActivity(),
                    pivMovieCover,
                    PhotosUrlUtils.appendSizeSuffix(bean.cover_url, PhotosUrlUtils.Size.SMALL),
                    bean.style,
                    bean.movie_id,
                    bean.movie_title);
            }
        };
    }

    /**
     * A null Boolean throws NullPointerException on unboxing; visibility is changed only when it
     * differs from the target.
     */
    public void setStyleIconVisible(Boolean open) {
        if (ivStyleIcon != null) {
            int target = open ? View.VISIBLE : View.GONE;
            if (ivStyleIcon.getVisibility() != target) {
                ivStyleIcon.setVisibility(target);
            }
        }
    }
}
