/*
 * Renders a film list row from a YszBasicInfoBean: poster, title, score, release date, genre path
 * and, for movies, a release-state label. A null item hides the content and shows a mask instead.
 * bindData keeps the item in movieBean, which the click handler reads to report the click and open
 * the detail screen. Each bind resets every width, visibility and text it may change, so a reused
 * view does not keep values from its previous item.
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

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.reportutil.ReportManager;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.utils.DateUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.RichTextView;

public class CommomTiaoMuItemListView extends BaseWidgetView<YszBasicInfoBean> {

	public CommomTiaoMuItemListView(@NonNull Context context) {
		super(context);
	}

	public CommomTiaoMuItemListView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	private ImageView posterView;
	private RichTextView nameView;
	private TextView statusView;
	private LinearLayout scoreContainer;
	private TextView scoreView;
	private TextView aliasView;
	private View aliasWrapper;
	private TextView dateView;
	private TextView classView;

	/**
	 * 屏蔽模块
	 */
	private View contentView;
	private View maskView;

	@Override
	protected View getClickTarget() {
		return this;
	}

	@Override
	protected OnClickListener getOnClickLister() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				// movieBean is null before the first bind and after null data, so clicks then do
				// nothing.
				if (movieBean != null) {
					ReportManager.getInstance().reportClick(movieBean.movie_id);
					// Passes the clicked view and the same SMALL-size cover URL that the poster
					// was loaded with.
					ReportHelper.openDetailWithTransition(
							BaseActivity.getOnResumeActivity(),
							v,
							PhotosUrlUtils.appendSizeSuffix(movieBean.cover_url, PhotosUrlUtils.Size.SMALL),
							movieBean.style,
							movieBean.movie_id,
							movieBean.movie_title);
				}
			}
		};
	}

	public View mDiver;
	public View mDiver1;

	@Override
	protected void bindViews(Context context, View contentView) {
		posterView = (ImageView) contentView.findViewById(R.id.iv_movepic);
		nameView = (RichTextView) contentView.findViewById(R.id.tv_movename);
		statusView = (TextView) contentView.findViewById(R.id.tv_movestatus);
		scoreContainer = (LinearLayout) contentView.findViewById(R.id.ll_scorecontain);
		scoreView = (TextView) contentView.findViewById(R.id.tv_moviescore);
		aliasView = (TextView) contentView.findViewById(R.id.tv_movie_alias);
		aliasWrapper = contentView.findViewById(R.id.tv_movie_alias_wrapper);
		dateView = (TextView) contentView.findViewById(R.id.tv_movie_date);
		classView = (TextView) contentView.findViewById(R.id.tv_movieclass);
		// The two divider views are public and are not changed by this class.
		mDiver = contentView.findViewById(R.id.mDiver);
		mDiver1 = contentView.findViewById(R.id.mDiver1);
		this.contentView = contentView.findViewById(R.id.rl_content);
		this.maskView = contentView.findViewById(R.id.v_mask);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_film_item;
	}

	@Override
	protected void bindData(YszBasicInfoBean data) {
		movieBean = data;
		if (movieBean != null) {
			contentView.setVisibility(View.VISIBLE);
			maskView.setVisibility(GONE);
			nameView.setText("");
			// The title width defaults to 230dp here. It is narrowed to 169.2dp below only when a
			// state label shares the row.
			nameView.setMaxWidth((int) DensityUtils.dp2px(AppContext.getContext(), 230f));
			ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(movieBean.cover_url, PhotosUrlUtils.Size.SMALL), posterView, 3.84f, R.drawable.bg_default_list_item);
			// grade is in tenths: 85 shows as 8.5, and zero or below hides the score row.
			if (movieBean.grade <= 0) {
				scoreView.setText("");
				scoreContainer.setVisibility(View.GONE);
			} else {
				scoreContainer.setVisibility(View.VISIBLE);
				scoreView.setText(String.valueOf((float) movieBean.grade / 10));
			}
			// The alias row is always hidden in this view.
			aliasWrapper.setVisibility(GONE);
			// An empty formatted date hides the date row; otherwise the row shows the date after
			// the release-time prefix.
			String settingDate = DateUtils.formatMonthDayDash(movieBean.date);
			if (!StringUtils.isEmpty(settingDate)) {
				dateView.setVisibility(View.VISIBLE);
				dateView.setText("上映时间:" + settingDate);
			} else {
				dateView.setVisibility(GONE);
			}

			classView.setText(FilmStyleUtils.buildPath(movieBean.style, movieBean.type_vec, movieBean.region_vec));
			if (movieBean.style != 1) {
				//非电影隐藏状态
				statusView.setVisibility(View.GONE);
			} else {
				statusView.setVisibility(View.VISIBLE);
				String state = "";
				// Any state other than 1 or 2 hides the label, restores the 230dp width and leaves
				// the label text empty.
				switch (movieBean.state) {
					//即将上映
					case 1:
						state = "即将上映";
						nameView.setMaxWidth((int) DensityUtils.dp2px(AppContext.getContext(), 169.2f));
						break;
					//正在热映
					case 2:
						state = "正在热映";
						nameView.setMaxWidth((int) DensityUtils.dp2px(AppContext.getContext(), 169.2f));
						break;
					default:
						statusView.setVisibility(View.GONE);
						nameView.setMaxWidth((int) DensityUtils.dp2px(AppContext.getContext(), 230f));
						break;
				}
				statusView.setText(state);
			}
			// Clears any background resource before the title is set.
			nameView.setBackgroundResource(0);
			nameView.setText(movieBean.movie_title, "", ContextCompat.getColor(AppContext.getContext(), R.color.theme_color));
		} else {
			// The content and mask visibilities are swapped back on the next non-null bind.
			contentView.setVisibility(GONE);
			maskView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Set only by bindData, it mirrors the bound item for the click handler.
	 */
	private YszBasicInfoBean movieBean;
}
