/*
 * Shows one film or series search result from a YszInfoBean. bindData keeps searchTxt and
 * basic_info and fills in the cover, title, score, alias, release date, category text and
 * showing-status label. When basic_info is null it shows a mask instead of the content. The click
 * listener reads the same basicInfo field, returns early when it is null, and otherwise reports
 * the click and opens the detail page with a transition from the tapped view. The title's maximum
 * width is reset on each bind and narrowed only when the status label is shown.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.apputils.reportutil.ReportManager;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DateUtils;
import com.tencent.view.RichTextView;

public class SearchTiaoMuItemList extends BaseWidgetView<YszInfoBean> {

    private LinearLayout normalLayout;
    private ImageView ivMoviePic;
    private RichTextView tvMovieName;
    private LinearLayout llMove;
    private TextView tvMoveStatus;
    private TextView tvMovieScore;
    private TextView tvAlias;
    private View aliasWrapper;
    private TextView tvDate;
    private TextView tvMovieClass;
    public View mDiver;
    public View mDiver1;
    private View rlContent;
    private View vMask;
    public int pageId;
    private LinearLayout llScoreContain;
    /**
     * Search text from the bound bean; it is passed to the title's setText and to the search-click
     * report.
     */
    private String searchTxt;
    /**
     * basic_info of the last bound bean; null means a masked row and a click that does nothing.
     */
    private YszBasicInfoBean basicInfo;


    public SearchTiaoMuItemList(@NonNull Context context) {
        super(context);
    }

    public SearchTiaoMuItemList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected View getClickTarget() {
        return normalLayout;
    }

    @Override
    protected OnClickListener getOnClickLister() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (basicInfo == null) {
                    return;
                }
                // Reports through ReportManager first, then opens the detail screen, then sends
                // two more reports. The cover URL gets the SMALL suffix, the same as the list
                // image.
                ReportManager.getInstance().reportClick(basicInfo.movie_id);
                /**
                 * 点击跳转页面
                 */
                ReportHelper.openDetailWithTransition(BaseActivity.getOnResumeActivity(), view,
                        PhotosUrlUtils.appendSizeSuffix(basicInfo.cover_url,PhotosUrlUtils.Size.SMALL), basicInfo.style,
                        basicInfo.movie_id, basicInfo.movie_title);

                //点击上报
                ReportHelper.reportSearchClickCollection(String.valueOf(pageId), searchTxt, 17, basicInfo.movie_title);
                // All arguments here except the movie id and title are fixed values.
                ReportHelper.reportClickTiaomuFrom(7, basicInfo.movie_id, basicInfo.movie_title, 7, "搜索一级页面", 2);
            }
        };
    }

    @Override
    protected void bindViews(Context context, View view) {
        normalLayout = (LinearLayout) view.findViewById(R.id.normal_layout);
        ivMoviePic = (ImageView) view.findViewById(R.id.iv_movepic);
        tvMovieName = (RichTextView) view.findViewById(R.id.tv_movename);
        llMove = (LinearLayout) view.findViewById(R.id.ll_move);
        tvMoveStatus = (TextView) view.findViewById(R.id.tv_movestatus);
        llScoreContain = (LinearLayout) view.findViewById(R.id.ll_scorecontain);
        tvMovieScore = (TextView) view.findViewById(R.id.tv_moviescore);
        tvAlias = (TextView) view.findViewById(R.id.tv_movie_alias);
        aliasWrapper = view.findViewById(R.id.tv_movie_alias_wrapper);
        tvDate = (TextView) view.findViewById(R.id.tv_movie_date);
        tvMovieClass = (TextView) view.findViewById(R.id.tv_movieclass);
        mDiver = view.findViewById(R.id.mDiver);
        mDiver1 = view.findViewById(R.id.mDiver1);
        rlContent = view.findViewById(R.id.rl_content);
        vMask = view.findViewById(R.id.v_mask);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_film_item;
    }

    @Override
    protected void bindData(YszInfoBean data) {
        this.searchTxt = data.searchTxt; //更新数据
        this.basicInfo = data.basic_info;
        // Without basic_info the row shows only the mask; see the else branch.
        if (basicInfo != null) {
            rlContent.setVisibility(VISIBLE);
            vMask.setVisibility(GONE);
            // Clearing the text and resetting the maximum width to 230dp first undoes whatever the
            // previous bind left.
            tvMovieName.setText("");
            tvMovieName.setMaxWidth((int) DensityUtils.dpToPx(AppContext.getContext(), 230));

            ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(basicInfo.cover_url, PhotosUrlUtils.Size.SMALL), ivMoviePic, 3.84f, R.drawable.bg_default_list_item);
            // grade is stored in tenths, e.g. 85 is shown as "8.5". Zero or a negative value hides
            // the whole score block.
            if (basicInfo.grade <= 0) {
                //影片分数，0标识没有分数
                tvMovieScore.setText("");
                llScoreContain.setVisibility(GONE); //隐藏“评分”
            } else {
                llScoreContain.setVisibility(VISIBLE); //显示“评分”
                tvMovieScore.setText(String.valueOf(basicInfo.grade / 10.0f));
            }
            //alias 不为空，才设置
            if (!StringUtils.isEmpty(basicInfo.alias)) {
                aliasWrapper.setVisibility(VISIBLE);
                tvAlias.setText(basicInfo.alias);
            } else {
                aliasWrapper.setVisibility(GONE);
            }
            //date 不为空，才设置
            String date = DateUtils.formatMonthDayDash(basicInfo.date);
            if (!StringUtils.isEmpty(date)) {
                tvDate.setVisibility(VISIBLE);
                tvDate.setText("上映时间:" + date);
            } else {
                tvDate.setVisibility(GONE);
            }

            // The category text comes from FilmStyleUtils.buildPath applied to style, type_vec and
            // region_vec.
            tvMovieClass.setText(FilmStyleUtils.buildPath(basicInfo.style, basicInfo.type_vec, basicInfo.region_vec));

            // The status label appears only for style 1. States 1 and 2 get label text and a
            // narrower 169.2dp title so both fit. Any other state hides the label and keeps 230dp.
            if (basicInfo.style != 1) {
                tvMoveStatus.setVisibility(GONE);
            } else {
                tvMoveStatus.setVisibility(VISIBLE);
                String moveStatus = "";
                switch (basicInfo.state) {
                    case 1:
                        //即将上映
                        moveStatus = "即将上映";
                        tvMovieName.setMaxWidth((int) DensityUtils.dpToPx(AppContext.getContext(), 169.2f));
                        break;
                    case 2://正在热映
                        moveStatus = "正在热映";
                        tvMovieName.setMaxWidth((int) DensityUtils.dpToPx(AppContext.getContext(), 169.2f));
                        break;
                    default:
                        tvMoveStatus.setVisibility(GONE);
                        tvMovieName.setMaxWidth((int) DensityUtils.dpToPx(AppContext.getContext(), 230));
                        break;
                }
                // In the default case moveStatus is still empty, so the hidden label's old text is
                // also cleared.
                tvMoveStatus.setText(moveStatus);
            }
            // The background is removed before the title is set; setText receives searchTxt and
            // the theme color along with the title.
            tvMovieName.setBackgroundResource(0);
            tvMovieName.setText(basicInfo.movie_title,searchTxt, ContextCompat.getColor(context, R.color.theme_color));
        } else {
            // Hides the content and shows v_mask; the click listener also returns early for this
            // row.
            rlContent.setVisibility(GONE);
            vMask.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示第二个分割线
     */
    public void showSecondDivider() {
        // Acts only when both divider views were found; afterwards exactly one of them is visible.
        if (mDiver != null && mDiver1 != null) {
            mDiver.setVisibility(GONE);
            mDiver1.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示正常分割线
     */
    public void showFirstDivider() {
        if (mDiver != null && mDiver1 != null) {
            mDiver.setVisibility(VISIBLE);
            mDiver1.setVisibility(GONE);
        }
    }
}
