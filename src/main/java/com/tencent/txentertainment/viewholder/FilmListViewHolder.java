/*
 * Fills a list row from a FilmInfoBean: the rounded cover, title, score, category path, an
 * episode-update badge and, for style 1, a release-status line. Each bind resets the optional
 * views so recycled rows drop earlier content. A warning with the whole bean is logged when fields
 * are empty or zero. The normal layout is the click view. Its default click reports the view to
 * ReportManager, logs, warns on beans missing key fields and then opens the detail screen.
 */
package com.tencent.txentertainment.viewholder;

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
import com.tencent.txentertainment.apputils.reportutil.ReportManager;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;

/**
 * @Description 影片列表
 */
public class FilmListViewHolder extends ClickableViewHolder {

    public final static int LAYOUT_FILM_LIST_ITEM = R.layout.common_movie_list_item;

    public ImageView ivMoviePic;                      // 封面
    public ImageView ivStyleIcon;                     // 影片类型样式图标
    private WaitingTextView tvMovieName;       // 影片名
    private TextView tvMovieStatus;                    // 影片状态
    private TextView tvMovieScore;                     // 分数
    private TextView tvTelevUpdate;                    // 电视剧更新
    private WaitingTextView tvMovieClass;              // 电影分类,比如 内地 | 喜剧 | 爱情
    private WaitingTextView weakShowView;              // 弱联网
    private ImageView ivTelevBg;
    public View tvDivider;

    private LinearLayout scoreContainer;
    private LinearLayout normalLayout;

    public FilmListViewHolder(View view) {
        super(view);

        normalLayout = (LinearLayout) view.findViewById(R.id.normal_layout);
        ivMoviePic = (ImageView) view.findViewById(R.id.iv_movepic);
        // The name view is given a fixed size of 140 by 16 dp, converted to pixels.
        tvMovieName = (WaitingTextView) view.findViewById(R.id.tv_movename);
        tvMovieName.setWidthAndHeight(DensityUtils.dpToPx(AppContext.getContext(), 140f), DensityUtils
            .dpToPx(AppContext.getContext(), 16f));
        tvMovieStatus = (TextView) view.findViewById(R.id.tv_movestatus);
        scoreContainer = (LinearLayout) view.findViewById(R.id.ll_scorecontain);
        tvMovieScore = (TextView) view.findViewById(R.id.tv_moviescore);
        tvMovieClass = (WaitingTextView) view.findViewById(R.id.tv_movieclass);
        weakShowView = (WaitingTextView) view.findViewById(R.id.wtv_weakshow);
        tvDivider = view.findViewById(R.id.more_item_divider);
        tvTelevUpdate = (TextView) view.findViewById(R.id.tv_telev_update);
        ivTelevBg = (ImageView) view.findViewById(R.id.iv_telev_bg);

        ivStyleIcon = (ImageView) view.findViewById(R.id.iv_item_style_icon);
    }

    @Override
    protected View getClickView() {
        // When the layout lacks this view, the result is null and bindItem attaches no click
        // handler.
        return normalLayout;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                FilmInfoBean tempBean = (FilmInfoBean) data;
                // The report is sent before navigation and whatever the bean's contents.
                ReportManager.getInstance().reportView(tempBean.movie_id);
                LogUtil.debug(
                    "more not recomment click",
                    tempBean.movie_id);

                // Only logs; navigation below goes ahead even for a bean with missing fields.
                logInvalidBean(tempBean);

                // Passes the clicked view, which is the normal layout, not the cover image.
                ReportHelper.openDetailWithTransition(
                    getActivity(),
                    view,
                    PhotosUrlUtils.appendSizeSuffix(tempBean.cover_url, PhotosUrlUtils.Size.SMALL),
                    tempBean.style,
                    tempBean.movie_id,
                    tempBean.movie_title
                    );
            }
        };
    }

    @Override
    protected void bindData(int position, Object data) {

        // Any other type throws ClassCastException; null returns early with the old content kept.
        final FilmInfoBean tempBean = (FilmInfoBean) data;
        if (tempBean == null) {
            return;
        }

        if (ivTelevBg != null && tvTelevUpdate != null) {
            ivTelevBg.setVisibility(View.GONE);
            tvTelevUpdate.setVisibility(View.GONE);
        }

        // The placeholder view is hidden once real data is bound.
        if (weakShowView != null && weakShowView.getVisibility() == View.VISIBLE) {
            weakShowView.setVisibility(View.GONE);
        }

        // 格式标记图标
        if (ivStyleIcon != null) {
            // Hidden on every bind; only the image is updated for the bean's style.
            if (ivStyleIcon.getVisibility() == View.VISIBLE) {
                ivStyleIcon.setVisibility(View.GONE);
            }
            int resID = FilmStyleUtils.categoryIcon(tempBean.style);
            ivStyleIcon.setImageResource(resID);
        }

        tvMovieName.setText(tempBean.movie_title);


        ImageLoader.loadRoundedImageRadius(
            AppContext.getContext(),
            PhotosUrlUtils.appendSizeSuffix(tempBean.cover_url, PhotosUrlUtils.Size.SMALL),
            ivMoviePic,
            3.84f,
            R.drawable.bg_default_list_item
            );

        // grade is shown divided by ten. Example: grade 85 displays "8.5" and grade 80 displays
        // "8.0". Zero or negative hides the whole score container.
        if (tempBean.grade <= 0) {
            scoreContainer.setVisibility(View.GONE);
        } else {
            scoreContainer.setVisibility(View.VISIBLE);
            tvMovieScore.setVisibility(View.VISIBLE);
            tvMovieScore.setText(String.valueOf(tempBean.grade / 10f));
        }

        // The category text is built from style together with the type and region lists.
        tvMovieClass.setText(FilmStyleUtils.buildPath(tempBean.style, tempBean.type_vec, tempBean.region_vec));

        // 剧集更新状态
        if (tempBean.style != 1 && !StringUtils.isEmpty(tempBean.serial_episodes_str) && tvTelevUpdate != null) {
            // Reached only for a style other than 1 with non-empty episode text while
            // tvTelevUpdate exists; otherwise both views are hidden individually.
            tvTelevUpdate.setVisibility(View.VISIBLE);
            ivTelevBg.setVisibility(View.VISIBLE);
            tvTelevUpdate.setText(tempBean.serial_episodes_str);
        } else {
            if (tvTelevUpdate != null) {
                tvTelevUpdate.setVisibility(View.GONE);
            }
            if (ivTelevBg != null) {
                ivTelevBg.setVisibility(View.GONE);
            }
        }

        // 电影热映状态
        if (tempBean.style == 1) {
            // State 1 shows "即将上映" (coming soon) and state 2 shows "正在热映" (now showing). Any other
            // state hides the line and leaves it with empty text. Styles other than 1 hide it.
            tvMovieStatus.setVisibility(View.VISIBLE);
            String movieState = "";
            switch (tempBean.state) {
                case 1:
                    movieState = "即将上映";
                    break;
                case 2:
                    movieState = "正在热映";
                    break;
                default:
                    tvMovieStatus.setVisibility(View.GONE);
                    break;
            }
            tvMovieStatus.setText(movieState);
        } else {
            tvMovieStatus.setVisibility(View.GONE);
        }

        // Diagnostic only: grade 0 or state 0 also count as missing, so beans whose style never
        // shows a state can still be logged.
        if (StringUtils.isEmpty(tempBean.movie_title) ||
            StringUtils.isEmpty(tempBean.cover_url) ||
            StringUtils.isEmpty(tempBean.movie_id) ||
            tempBean.type_vec.isEmpty() ||
            tempBean.grade == 0 ||
            tempBean.state == 0 ||
            tempBean.style == 0) {
            LogUtil.warn(
                "ResponseHandlingInputStream", "ItemListAdapter bindViewHolder: " + tempBean
                    .toString());
        }

    }

    /**
     * A narrower check than the one in bindData: only style, id and title, run on click.
     */
    private void logInvalidBean(FilmInfoBean tempBean) {
        if (tempBean.style == 0 ||
            StringUtils.isEmpty(tempBean.movie_id) ||
            StringUtils.isEmpty(tempBean.movie_title)) {
            LogUtil.warn(
                "ResponseHandlingInputStream",
                "ItemListFragment getOnItemClickListener:" + tempBean.toString()
                );
        }
    }
}
