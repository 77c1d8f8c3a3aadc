/*
 * Renders a movie-related feed item that is either a FilmFeedsBean or a SheetFeedsBean. The item
 * is kept untyped in feedData, and every bind and click path tells the two apart with instanceof.
 * bindData fills the time, avatar, message title, cover and item title by bean kind and, for
 * films, by type. Both the container listener from getOnClickLister and this view's onClick for
 * the avatar, cover and title report the click and choose a destination from these same fields.
 * Film types 6 and 7 open the content detail, and type 8 opens the resource tab or the operator's
 * page; sheets open the sheet list detail or the movie behind the sheet.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents.FeedsReport;
import com.tencent.txentertainment.bean.yszbean.FilmFeedsBean;
import com.tencent.txentertainment.bean.yszbean.SheetFeedsBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.utils.DateUtils;
import com.tencent.utils.PhotosUrlUtils;

/**
 * 电影相关Feeds view(电影 ,片单 )
 */
public class MessageFeedsFilmView extends BaseWidgetView implements
		View.OnClickListener {

	// message_feeds_film 模版
	private ImageView avatarView;
	private ImageView coverView;
	private TextView msgTitleView;
	private TextView itemTitleView;
	private TextView createTimeView;
	private RelativeLayout containerView;

	/**
	 * Last bound item. It is an Object because it holds either bean kind, so each handler checks
	 * its class before casting; any other kind binds nothing and clicks do nothing.
	 */
	private Object feedData;

	public MessageFeedsFilmView(@NonNull Context context) {
		super(context);
	}

	public MessageFeedsFilmView(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindViews(Context context, View view) {
		avatarView = (ImageView) view.findViewById(R.id.mIvAvatar);
		avatarView.setOnClickListener(this);
		coverView = (ImageView) view.findViewById(R.id.mIvCover);
		coverView.setOnClickListener(this);
		msgTitleView = (TextView) view.findViewById(R.id.mTvMsgTitle);
		msgTitleView.setOnClickListener(this);
		itemTitleView = (TextView) view.findViewById(R.id.mTvItemTitle);
		createTimeView = (TextView) view.findViewById(R.id.mTvCreateTime);
		containerView = (RelativeLayout) view.findViewById(R.id.mRlContainer);
	}

	@Override
	protected View getClickTarget() {
		return containerView;
	}

	@Override
	protected View.OnClickListener getOnClickLister() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A sheet item opens the sheet list detail by sheet_id, then reports using the
				// sheet's ysz_info movie fields when it has them.
				if (feedData instanceof SheetFeedsBean) {
					SheetFeedsBean feedsBean = (SheetFeedsBean) feedData;
					// Requires sheet_info to be non-null; it is read without a check.
					SheetListDetailActivity.actionStart(context,
							feedsBean.sheet_info.sheet_id);
					FeedsReport.reportClickPersonalFeeds(String
							.valueOf(feedsBean.type));
					if (feedsBean.ysz_info == null) {
						return;
					}
					FeedsReport.reportClickUserItem(
							"click_tiaomu",
							feedsBean.ysz_info.movie_id, feedsBean
									.ysz_info.movie_title, ""
									+ feedsBean.type);
				} else if (feedData instanceof FilmFeedsBean) {
					FilmFeedsBean filmFeedsBean = (FilmFeedsBean) feedData;
					FeedsReport.reportClickPersonalFeeds(String
							.valueOf(filmFeedsBean.type));
					if (filmFeedsBean.ysz_info == null) {
						return;
					}
					FeedsReport.reportClickUserItem(
							"click_tiaomu",
							filmFeedsBean.ysz_info.movie_id,
							filmFeedsBean.ysz_info.movie_title, ""
									+ filmFeedsBean.type);
					// Only types 6, 7 and 8 navigate. Types 6 and 7 open the normal content detail
					// and type 8 opens its resource tab; any other film type sends both reports
					// and opens nothing.
					switch (filmFeedsBean.type) {
					case 6:
					case 7:
						ContentDetailActivity.actionStart(context, filmFeedsBean.ysz_info
								.movie_id, filmFeedsBean.ysz_info.style);
						break;
					case 8:
						ContentDetailActivity.actionStartForResourceTab(context, filmFeedsBean.ysz_info
								.movie_id, filmFeedsBean.ysz_info.style);
						break;
					}
				}
			}
		};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.message_feeds_film;
	}

	@Override
	protected void bindData(Object data) {
		this.feedData = data;

		// create_time is parsed as a timestamp and converted by DateUtils to relative text, the
		// same way for films and sheets.
		if (data instanceof FilmFeedsBean) {
			FilmFeedsBean bean = (FilmFeedsBean) data;
			String date = DateUtils.getRelativeTimeMillis(DateUtils
					.parseTimestamp(bean.create_time));
			createTimeView.setText(date);

			if (bean.operator_info != null) {

				ImageLoader.loadCircleImage(context, PhotosUrlUtils.getSizedUrl(bean.operator_info
						.headimg_url, PhotosUrlUtils.Size.SMALL),
						avatarView, R.drawable.default_head_circle);
			} else {
				// Without operator_info, the default head is set as the avatar's background rather
				// than loaded as its image.
				avatarView.setBackgroundResource(R.drawable.default_head_circle);
			}

			// Type 8 prefixes the feed title with the operator's nick name, and other types use
			// the movie title, e.g. movie "M" and title "T" give "M T". If the chosen source is
			// null, the message title keeps its old text.
			if (bean.type == 8) {
				if (bean.operator_info != null) {
					String name = String.format("%1$s %2$s", bean
							.operator_info.nick_name, bean.title);
					msgTitleView.setText(name);
				}
			} else if (bean.ysz_info != null) {
				String name = String.format("%1$s %2$s", bean.ysz_info
						.movie_title, bean.title);
				msgTitleView.setText(name);
			}

			if (bean.ysz_info != null) {
				// The cover url gets the MIDDLE size suffix appended, and bg_default serves as the
				// placeholder.
				ImageLoader.loadUrl(coverView, PhotosUrlUtils.appendSizeSuffix(bean.ysz_info
						.cover_url, PhotosUrlUtils.Size.MIDDLE),
						context, R.drawable.bg_default);
				itemTitleView.setText(bean.ysz_info.movie_title);

			}
		} else if (data instanceof SheetFeedsBean) {
			SheetFeedsBean bean = (SheetFeedsBean) data;
			String date = DateUtils.getRelativeTimeMillis(DateUtils
					.parseTimestamp(bean.create_time));
			createTimeView.setText(date);

			if (bean.operator_info != null) {
				ImageLoader
						.loadCircleImage(context, PhotosUrlUtils.getSizedUrl(bean
								.operator_info.headimg_url,
								PhotosUrlUtils.Size.SMALL), avatarView,
								R.drawable.default_head_square);
				// A sheet's message title combines the sheet title with the feed title and is set
				// only when operator_info exists; sheet_info must then be non-null.
				String name = String.format("%1$s %2$s", bean.sheet_info
						.title, bean.title);
				msgTitleView.setText(name);
			} else {
				avatarView.setBackgroundResource(R.drawable.default_head_circle);
			}

			if (bean.ysz_info != null) {

				ImageLoader.loadUrl(coverView, PhotosUrlUtils.appendSizeSuffix(bean.ysz_info
						.cover_url, PhotosUrlUtils.Size.MIDDLE),
						context, R.drawable.bg_default);
			}

			if (bean.ysz_info != null) {
				itemTitleView.setText(bean.ysz_info.movie_title);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The avatar, the cover and the message title are the views registered with this listener
		// in bindViews.
		switch (v.getId()) {
		case R.id.mIvAvatar:
		case R.id.mTvMsgTitle:
			// For a sheet, an avatar or title click opens the sheet list detail, not the
			// operator's page, and then reports the user click.
			if (feedData instanceof SheetFeedsBean) {
				SheetFeedsBean bean = (SheetFeedsBean) feedData;
				SheetListDetailActivity.actionStart(context, bean
						.sheet_info.sheet_id);
				FeedsReport.reportClickUser(String
						.valueOf(bean.type));
			} else if (feedData instanceof FilmFeedsBean) {
				FilmFeedsBean bean = (FilmFeedsBean) feedData;
				// Types 6 and 7 send the item report and open the content detail when ysz_info
				// exists; type 8 opens the operator's page when operator_info exists.
				// reportClickUser after the switch runs for every film type, even when nothing
				// opened.
				switch (bean.type) {
				case 6:
				case 7:
					if (bean.ysz_info == null) {
						break;
					}
					FeedsReport.reportClickUserItem("click_tiaomu", bean
							.ysz_info.movie_id, bean.ysz_info
							.movie_title, bean.type + "");
					ContentDetailActivity.actionStart(context, bean.ysz_info
							.movie_id, bean.ysz_info.style);
					break;
				case 8:
					if (bean.operator_info == null) {
						break;
					}
					OtherPcActivity.actionStart(context, bean
							.operator_info.user_id);
					break;
				}
				FeedsReport.reportClickUser(String.valueOf(bean.type));
			}

			break;
		// Cover clicks report both events first (a feed without ysz_info only the first). A
		// sheet cover opens the movie's content detail, not the sheet.
		case R.id.mIvCover:
			if (feedData instanceof SheetFeedsBean) {
				SheetFeedsBean bean = (SheetFeedsBean) feedData;
				FeedsReport.reportClickPersonalFeeds(String
						.valueOf(bean.type));
				if (bean.ysz_info == null) {
					break;
				}
				FeedsReport.reportClickUserItem("click_tiaomu", bean
						.ysz_info.movie_id, bean.ysz_info
						.movie_title, bean.type + "");
				ContentDetailActivity.actionStart(context, bean
						.ysz_info.movie_id, bean.ysz_info.style);
			} else if (feedData instanceof FilmFeedsBean) {
				FilmFeedsBean bean = (FilmFeedsBean) feedData;
				FeedsReport
						.reportClickPersonalFeeds(String.valueOf(bean.type));
				if (bean.ysz_info == null) {
					break;
				}
				FeedsReport.reportClickUserItem("click_tiaomu", bean
						.ysz_info.movie_id, bean.ysz_info
						.movie_title, bean.type + "");
				// Uses the same type mapping as the container listener, so cover and container
				// clicks on a film item lead to the same screen.
				switch (bean.type) {
				case 6:
				case 7:
					ContentDetailActivity.actionStart(context, bean.ysz_info
							.movie_id, bean.ysz_info.style);
					break;
				case 8:
					ContentDetailActivity.actionStartForResourceTab(context, bean.ysz_info
							.movie_id, bean.ysz_info.style);
					break;
				}
			}
			break;
		}
	}
}
