/*
 * Binds a film or series record into a list row and opens its detail page when the row's main
 * layout is tapped. getBasicInfo turns the bound object into a YszBasicInfoBean, either the
 * basic_info of a YszInfoBean or the bean itself. Both bindData and the click listener go through
 * it, so any other type binds nothing and clicks do nothing. bindData first resets the optional
 * overlay views to gone, then fills title, cover, score, classification path, episode badge and
 * release status from the record.
 */
package com.tencent.txentertainment.listitem;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;

/**
 * Holder - Movie List Item
 */


public class MovieListItemHolder extends ClickableViewHolder {
    /**
     * Tag for the missing-field warning written at the end of bindData.
     */
    private final String logTag = MovieListItemHolder.class.getSimpleName();

    private WaitingTextView movieNameView;
    public ImageView ivMoviePic;
    private TextView movieStatusView;
    private LinearLayout scoreContainer;
    private TextView movieScoreView;
    private WaitingTextView movieClassView;
    private WaitingTextView weakShowView;
    private ImageView televBgView;
    public TextView tvTelevUpdateInfo;
    private LinearLayout normalLayout;
    public View tvDivider;
    public TextView mTvDesc;
    public ImageView ivStyleIcon;


    /**
     * Views that bindData null-checks (televBgView, tvTelevUpdateInfo, weakShowView, ivStyleIcon)
     * may be absent from a layout; every other view is used without a check and must exist in the
     * inflated layout.
     */
    public MovieListItemHolder(View itemView) {
        super(itemView);
        normalLayout = (LinearLayout) itemView.findViewById(R.id.normal_layout);
        this.ivMoviePic = (ImageView) itemView.findViewById(R.id.iv_movepic);
        this.movieNameView = (WaitingTextView) itemView.findViewById(R.id.tv_movename);
        // The name view gets a fixed 140dp by 16dp size, converted to pixels for the device
        // density before it is handed over.
        this.movieNameView.setWidthAndHeight(DensityUtils.dp2px(AppContext.getContext(),140),DensityUtils.dp2px(AppContext.getContext(),16));
        this.movieStatusView = (TextView) itemView.findViewById(R.id.tv_movestatus);
        this.scoreContainer = (LinearLayout) itemView.findViewById(R.id.ll_scorecontain);
        this.movieScoreView = (TextView) itemView.findViewById(R.id.tv_moviescore);
        this.movieClassView = (WaitingTextView) itemView.findViewById(R.id.tv_movieclass);
        this.weakShowView = (WaitingTextView) itemView.findViewById(R.id.wtv_weakshow);
        this.tvDivider = itemView.findViewById(R.id.more_item_divider);
        this.tvTelevUpdateInfo = (TextView) itemView.findViewById(R.id.tv_telev_update);
        this.televBgView = (ImageView) itemView.findViewById(R.id.iv_telev_bg);
        this.ivStyleIcon = (ImageView) itemView.findViewById(R.id.iv_item_style_icon);
        this.mTvDesc = (TextView) itemView.findViewById(R.id.mTvDesc);
    }


    @Override
    protected void bindData(int position, Object data) {
        // A null record makes the whole bind a no-op, so a recycled row keeps whatever an earlier
        // bind left in it.
        YszBasicInfoBean item = getBasicInfo(data);
        if (item != null) {
            // Holders are recycled, so the episode badge and its background are hidden first;
            // otherwise a badge from a previous row could stay on screen.
            if (televBgView != null && tvTelevUpdateInfo != null) {
                televBgView.setVisibility(View.GONE);
                tvTelevUpdateInfo.setVisibility(View.GONE);
            }
            if (null != weakShowView && weakShowView.getVisibility() == View.VISIBLE) {
                weakShowView.setVisibility(View.GONE);
            }
            if (ivStyleIcon != null) {
                if (ivStyleIcon.getVisibility() == View.VISIBLE) {
                    ivStyleIcon.setVisibility(View.GONE);
                }
                // The icon resource is picked from the record's style and set while the view is
                // left gone here.
                int iconResId = FilmStyleUtils.categoryIcon(item.style);
                ivStyleIcon.setImageResource(iconResId);
            }
            // Only YszInfoBean carries searchTxt, which is passed with the theme colour to the
            // three-argument setText; a bare record gets its title alone.
            if (data instanceof YszInfoBean) {
                YszInfoBean newBean = (YszInfoBean) data;
                movieNameView.setText(item.movie_title, newBean.searchTxt, ContextCompat.getColor(AppContext.getContext(),R.color.theme_color));
            } else {
                movieNameView.setText(item.movie_title);
            }
            // Loads the small-size cover URL with a 3.84 corner radius, showing the default
            // list-item drawable as placeholder.
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(),PhotosUrlUtils.appendSizeSuffix(item.cover_url, PhotosUrlUtils.Size.SMALL),ivMoviePic,3.84f,R.drawable.bg_default_list_item);

            // Grade is kept in tenths, so 85 is shown as "8.5"; zero or a negative grade hides the
            // whole score container.
            if (item.grade <= 0) {
                scoreContainer.setVisibility(View.GONE);
            } else {
                scoreContainer.setVisibility(View.VISIBLE);
                movieScoreView.setVisibility(View.VISIBLE);
                movieScoreView.setText(String.valueOf(item.grade / 10f));
            }

            // The classification line is built from style plus the type and region vectors.
            movieClassView.setText(FilmStyleUtils.buildPath(item.style,item.type_vec,item.region_vec));

            // The episode badge shows only for records whose style is not 1 and that have a
            // non-empty serial_episodes_str, e.g. style 2 with episode text set.
            if (item.style != 1 && !StringUtils.isEmpty(item.serial_episodes_str) && tvTelevUpdateInfo != null) {
                tvTelevUpdateInfo.setVisibility(View.VISIBLE);
                televBgView.setVisibility(View.VISIBLE);
                tvTelevUpdateInfo.setText(item.serial_episodes_str);
            } else {
                if (tvTelevUpdateInfo != null) {
                    tvTelevUpdateInfo.setVisibility(View.GONE);
                }
                if (televBgView != null) {
                    televBgView.setVisibility(View.GONE);
                }
            }

            // the release status text is only shown for style 1
            if (item.style != 1) {
                movieStatusView.setVisibility(View.GONE);
            } else {
                movieStatusView.setVisibility(View.VISIBLE);
                String statusText = "";
                // States 1 and 2 each map to their own fixed label; any other state hides the view
                // and sets an empty string.
                switch (item.state) {
                    case 1:
                        statusText = "即将上映";
                        break;
                    case 2:
                        statusText = "正在热映";
                        break;
                    default:
                        movieStatusView.setVisibility(View.GONE);
                        break;
                }
                movieStatusView.setText(statusText);
            }

            // Diagnostic only: binding is already done, and the whole record is logged when any
            // key field is empty or zero.
            if (StringUtils.isEmpty(item.movie_title) || StringUtils.isEmpty(item.cover_url) || StringUtils.isEmpty(item.movie_id)
                    || (item.type_vec.length == 0) || item.grade == 0 || item.state == 0 || item.style == 0) {
                LogUtil.warn(logTag, "YszListAdapter bindViewHolder: " + item.toString());
            }
        }
    }

    /**
     * Only normalLayout receives the row click, so taps elsewhere in the item do not open the
     * detail page.
     */
    @Override
    protected View getClickView() {
        return normalLayout;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        // Resolves the record again from the clicked data and hands the tapped view, small cover
        // URL, style, id and title to the detail opener; nothing happens when no record resolves.
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                final YszBasicInfoBean item = getBasicInfo(data);
                if (item != null) {
                    ReportHelper.openDetailWithTransition(getActivity(), view,
                            PhotosUrlUtils.appendSizeSuffix(item.cover_url, PhotosUrlUtils.Size.SMALL), item.style, item.movie_id, item.movie_title);
                }
            }
        };
    }

    /**
     * Layout resource an adapter inflates for this holder.
     */
    public static int getLayoutRes() {
        return R.layout.common_movie_list_item;
    }

    /**
     * Returns null for any other type, and also when a YszInfoBean has no basic_info.
     */
    public YszBasicInfoBean getBasicInfo(Object data) {
        YszBasicInfoBean item = null;
        if (data instanceof YszInfoBean) {
            YszInfoBean yszInfoBean = (YszInfoBean) data;
            item = yszInfoBean.basic_info;
        } else if (data instanceof YszBasicInfoBean) {
            item = (YszBasicInfoBean) data;
        }
        return item;
    }
}
