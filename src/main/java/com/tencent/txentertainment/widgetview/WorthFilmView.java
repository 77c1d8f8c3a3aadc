/*
 * Shows one film either as a horizontal card or as a vertical list item. The form comes from the
 * view type given to the constructor or from attribute 0 of the BaseWidgetView styleable, and that
 * type also picks the layout. bindData fills the title, cover and recommendation from the
 * YszInfoBean's basic_info. When setShowUpdateTime(true) was called first, it also shows a
 * relative date label from formatRelativeDate, with updateTimelineVisibility adjusting padding and
 * the timeline to match. A click reports the item and opens the content detail screen. The static
 * date format is created in bindViews, so formatRelativeDate can only parse once some instance has
 * bound its views.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PhotoImageLoader;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.utils.BitmapUtils;
import com.tencent.utils.DateUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;

import java.text.SimpleDateFormat;

/**
 * 好片介绍
 *
 */
public class WorthFilmView extends BaseWidgetView {
    public static final int TYPE_VERTICAL = 1;
    public static final int TYPE_HORIZOTAL = 2;

    public ImageView mIvFilmCover;
    public TextView mTvFilmTitle;
    public LinearLayout mLlTimelineWrapper;
    public TextView mTvFilmRecommend;
    public TextView mTvBtUpdateTime;
    public View mVBtTimeline;
    public LinearLayout mLlItemWrapper;
    private boolean showUpdateTime;
    /**
     * Shared by all instances and by the static formatRelativeDate, and replaced with a new
     * yyyy-MM-dd format on every bindViews.
     */
    private static SimpleDateFormat dateFormat;
    /**
     * Converted from dp to pixels once per instance, with the int cast dropping the fraction.
     * horizontalPadding is the left inset of a horizontal card that shows a date; timelinePadding
     * is the top inset of a vertical item that shows the timeline.
     */
    private int horizontalPadding = (int) DensityUtils.dpToPx(9.61f);
    private int timelinePadding = (int) DensityUtils.dpToPx(13.4f);


    public WorthFilmView(@NonNull Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected void bindViews(Context context, View rootView) {

        mTvBtUpdateTime = (TextView) rootView.findViewById(R.id.tv_bt_update_time);
        mVBtTimeline = rootView.findViewById(R.id.v_bt_timeline);
        mLlTimelineWrapper = (LinearLayout) rootView.findViewById(R.id.ll_timeline_wrapper);
        mIvFilmCover = (ImageView) rootView.findViewById(R.id.iv_film_cover);
        mTvFilmTitle = (TextView) rootView.findViewById(R.id.tv_film_title);
        mTvFilmRecommend = (TextView) rootView.findViewById(R.id.tv_film_recommend);
        mLlItemWrapper = (LinearLayout) rootView.findViewById(R.id.ll_item_wrapper);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseWidgetView);
        // Index 0 of the styleable holds the view type; when the attribute is absent the view is
        // horizontal.
        int type = typedArray.getInt(0, TYPE_HORIZOTAL);
        setViewType(type);
        typedArray.recycle();
    }

    @Override
    protected int getLayoutId() {
        // Only TYPE_VERTICAL gets the list layout; any other type value falls through to the
        // horizontal layout.
        return getViewType() == TYPE_VERTICAL ? R.layout.item_worth_film_list : R.layout.item_worth_film_hor;
    }

    @Override
    protected View getClickTarget() {
        return this;
    }

    @Override
    protected View.OnClickListener getOnClickLister() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YszInfoBean data = (YszInfoBean) getData();
                // Without basic_info nothing is reported or opened. Otherwise the click is
                // reported with the source bean first, and then the detail screen starts on the
                // currently resumed activity with the movie id and style.
                if (data.basic_info != null) {
                    ReportEvents.FilmReport.reportClickYszTiaomu(data.basic_info, getFromTypeBean());
                    ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), data.basic_info.movie_id, data.basic_info.style);
                }
            }
        };
    }

    @Override
    public void bindData(Object data) {
        // Data of another type, or data without basic_info, returns early and leaves the views
        // showing their previous contents.
        if (!(data instanceof YszInfoBean)) {
            return;
        }

        YszInfoBean info = (YszInfoBean) data;
        if (info.basic_info == null) {
            return;
        }

        // An empty title skips setText here, and an empty recommendation does the same below, so
        // the view keeps whatever text it already shows.
        if (!StringUtils.isEmpty(info.basic_info.movie_title)) {
            mTvFilmTitle.setText(info.basic_info.movie_title);
        }
        PhotoImageLoader.loadImage(info.basic_info.cover_url, mIvFilmCover, PhotosUrlUtils.Size.SMALL, BitmapUtils.HalfType.TOP);

        // The date label appears only when it is enabled and a date exists. If formatting throws,
        // the timeline and date visibility are left as they were.
        if (!showUpdateTime || StringUtils.isEmpty(info.basic_info.date)) {
            updateTimelineVisibility(false);
        } else {
            try {
                mTvBtUpdateTime.setText(formatRelativeDate(info.basic_info.date));
                updateTimelineVisibility(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(!StringUtils.isEmpty(info.basic_info.recomme)) {
            mTvFilmRecommend.setText(info.basic_info.recomme);
        }
    }

    /***
     * @param isShow 是否显示时间轴
     */
    private void updateTimelineVisibility(boolean isShow) {
        // Horizontal cards only switch their left padding. Vertical items show or hide the
        // timeline wrapper and switch the top padding between timelinePadding and 0, copying left,
        // right and bottom padding from the item wrapper.
        if (getViewType() == TYPE_HORIZOTAL) {
            setPadding(isShow ? horizontalPadding : 0, 0, 0, 0);
        } else {
            if (!isShow) {
                mLlTimelineWrapper.setVisibility(View.GONE);
                setPadding(mLlItemWrapper.getPaddingLeft(), 0, mLlItemWrapper.getPaddingRight(), mLlItemWrapper.getPaddingBottom());
            } else {
                mLlTimelineWrapper.setVisibility(View.VISIBLE);
                setPadding(mLlItemWrapper.getPaddingLeft(), timelinePadding, mLlItemWrapper.getPaddingRight(), mLlItemWrapper.getPaddingBottom());
            }
        }
        mTvBtUpdateTime.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示日期
     *
     * @param isShow
     */
    public void setShowUpdateTime(boolean isShow) {
        showUpdateTime = isShow;
    }

    /**
     * Turns a yyyy-MM-dd string into a label: 今天 (today) for the same day, 明天 (tomorrow) for a day
     * difference of 1, 昨天 (yesterday) for -1 and 后天 (day after tomorrow) for 2. Each label ends in
     * a space because the second format argument is empty. Any other day returns the input with
     * dashes turned into slashes. An empty input, or any exception while parsing, returns the
     * empty string.
     */
    public static String formatRelativeDate(String date) {
        String formatDate = "";
        if (StringUtils.isEmpty(date)) {
            return formatDate;
        }
        long relativeDate;
        long currentDate = System.currentTimeMillis();
        try {
            relativeDate = dateFormat.parse(date).getTime();
            if (DateUtils.isSameDay(relativeDate, currentDate)) {
                formatDate = String.format("%s %s", "今天", "");
            } else if (DateUtils.getDayDifference(relativeDate, currentDate) == 1) {
                formatDate = String.format("%s %s", "明天", "");
            } else if (DateUtils.getDayDifference(relativeDate, currentDate) == -1) {
                formatDate = String.format("%s %s", "昨天", "");
            } else if (DateUtils.getDayDifference(relativeDate, currentDate) == 2) {
                formatDate = String.format("%s %s", "后天", "");
            } else {
                formatDate = date.replace("-", "/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatDate;
    }
}
