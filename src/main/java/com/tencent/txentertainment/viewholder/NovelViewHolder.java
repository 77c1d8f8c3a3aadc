/*
 * Fills a grid cell from a NovelInfoBean, much like the film grid: cover, title, and a
 * serial-status label with a cover mask. The style icon always shows category 4 and is hidden on
 * every bind until setStyleIconVisible(true). getClickView returns null, so bindItem attaches no
 * click handler and setMainClickListener registers nothing. Its default listener, which opens the
 * detail screen with category 4 and the novel id, is therefore not reached through bindItem.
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
import com.tencent.txentertainment.bean.NovelInfoBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

/**
 * @Description 表格组件 ViewHolder
 */
public class NovelViewHolder extends ClickableViewHolder {
    private static final String TAG = NovelViewHolder.class.getSimpleName();

    /**
     * The layout must contain every id looked up below; all but ivStyleIcon are used without null
     * checks.
     */
    public static final int LAYOUT_FILM_ITEM = R.layout.module_grid_novel_item;

    public TextView tvNovelName;                    // 小说名称
    public PressedImageView pivNovelCover;         // 小说封面
    public TextView tvSerialEpisodes;              // 小说更新信息
    public View vWeakLoadingCover;                 // 弱联网时的初始背景
    public View novelCoverWrapper;                // 小说封面外框
    public View ivCoverMask;                       // 小说封面蒙版
    public ImageView ivStyleIcon;                  // 格式标记图标

    public NovelViewHolder(View view) {
        super(view);
        tvNovelName = (TextView) view.findViewById(R.id.tv_name);
        pivNovelCover = (PressedImageView) view.findViewById(R.id.iv_cover);
        tvSerialEpisodes = (TextView) view.findViewById(R.id.tv_mark);
        vWeakLoadingCover = view.findViewById(R.id.ll_loading);
        novelCoverWrapper = view.findViewById(R.id.fl_cover);
        ivCoverMask = view.findViewById(R.id.cover_mask);
        ivStyleIcon = (ImageView) view.findViewById(R.id.iv_item_style_icon);
    }

    @Override
    protected void bindData(int position, Object data) {
        // The instanceof test turns both null and wrong types into an early return, leaving the
        // old content.
        NovelInfoBean novelInfoBean = null;
        if (data instanceof NovelInfoBean) {
            novelInfoBean = (NovelInfoBean) data;
        }
        if (novelInfoBean == null) {
            return;
        }

        // Resets for recycling: the loading cover is hidden and the cover frame is shown.
        if (vWeakLoadingCover.getVisibility() == View.VISIBLE) {
            vWeakLoadingCover.setVisibility(View.GONE);
        }

        if (novelCoverWrapper.getVisibility() == View.GONE) {
            novelCoverWrapper.setVisibility(View.VISIBLE);
        }

        if (ivStyleIcon != null) {
            if (ivStyleIcon.getVisibility() == View.VISIBLE) {
                ivStyleIcon.setVisibility(View.GONE);
            }
            // The fixed category 4 is used here for the icon and again as the style argument in
            // the click handler.
            int resID = FilmStyleUtils.categoryIcon(4);
            ivStyleIcon.setImageResource(resID);
        }

        tvNovelName.setText(novelInfoBean.novelTitle);
        if (tvNovelName.getVisibility() == View.GONE) {
            tvNovelName.setVisibility(View.VISIBLE);
        }

        // Uses loadUrl, not the rounded loader, with the SMALL size suffix; the click handler
        // builds the same URL.
        ImageLoader.loadUrl(pivNovelCover, PhotosUrlUtils.appendSizeSuffix(novelInfoBean.coverUrl, PhotosUrlUtils.Size.SMALL), AppContext.getContext(),
                R.drawable.bg_default_item);

        // A non-empty serial_status shows the label and mask together; otherwise both are hidden
        // for recycled rows.
        if (!StringUtils.isEmpty(novelInfoBean.serial_status)) {
            if (tvSerialEpisodes.getVisibility() == View.GONE) {
                tvSerialEpisodes.setVisibility(View.VISIBLE);
            }
            tvSerialEpisodes.setText(novelInfoBean.serial_status);
            if (ivCoverMask.getVisibility() == View.GONE) {
                ivCoverMask.setVisibility(View.VISIBLE);
            }
        } else {
            ivCoverMask.setVisibility(View.GONE);
            tvSerialEpisodes.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getClickView() {
        // No click view, so no handler, debounce or per-view listener is installed by the base
        // class.
        return null;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                if (data instanceof NovelInfoBean) {
                    NovelInfoBean novelInfoBean = (NovelInfoBean) data;
                    // novelId and novelTitle fill the id and title slots that the film holders
                    // fill with movie fields.
                    ReportHelper.openDetailWithTransition(getActivity(), pivNovelCover, PhotosUrlUtils.appendSizeSuffix(novelInfoBean.coverUrl, PhotosUrlUtils.Size.SMALL),
                            4, novelInfoBean.novelId, novelInfoBean.novelTitle);
                }

            }
        };
    }

    /**
     * A null Boolean throws NullPointerException on unboxing; visibility changes only when needed.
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
