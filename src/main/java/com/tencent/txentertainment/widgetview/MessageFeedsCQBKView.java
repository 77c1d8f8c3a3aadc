/*
 * Renders one movie feed item from a FilmFeedsBean, where clicks lead to the operator's page, an
 * H5 page or the movie's content detail. bindViews looks up the template's views and wires the
 * avatar and message title to this view's onClick. bindData stores the bean in feedBean and fills
 * the operator, movie, time, attitude and focus text. The container listener from getOnClickLister
 * does the navigation. Both click paths read the bean left by the last bindData call, so they
 * depend on data having been bound first.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PhotoImageLoader;
import com.tencent.txentertainment.apputils.ReportEvents.FeedsReport;
import com.tencent.txentertainment.bean.yszbean.FilmFeedsBean;
import com.tencent.txentertainment.bean.yszbean.FocusInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.uicomponent.AttitudeView;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.BitmapUtils;
import com.tencent.utils.DateUtils;
import com.tencent.utils.PhotosUrlUtils;

/**
 * 预告(催剧/必看)
 */
public class MessageFeedsCQBKView extends BaseWidgetView<FilmFeedsBean> implements
		View.OnClickListener {

	// message_feeds_cqbk 模板控件
	private ImageView avatarView;
	private ImageView coverView;
	private TextView titleView;
	private TextView descView;
	private TextView createTimeView;
	private AttitudeView attitudeView;
	private TextView msgTitleView;
	private RelativeLayout containerView;
	/**
	 * Bean from the latest bindData; both click handlers read it to pick the report values and the
	 * destination.
	 */
	private FilmFeedsBean feedBean;

	public MessageFeedsCQBKView(@NonNull Context context) {
		super(context);
	}

	public MessageFeedsCQBKView(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindViews(Context context, View view) {
		avatarView = (ImageView) view.findViewById(R.id.mIvAvatar);
		avatarView.setOnClickListener(this);
		coverView = (ImageView) view.findViewById(R.id.mIvCover);
		titleView = (TextView) view.findViewById(R.id.mTvMovieTitle);
		descView = (TextView) view.findViewById(R.id.mTvDesc);
		createTimeView = (TextView) view.findViewById(R.id.mTvCreateTime);
		attitudeView = (AttitudeView) view.findViewById(R.id.mAttitude);
		msgTitleView = (TextView) view.findViewById(R.id.mTvMsgTitle);
		msgTitleView.setOnClickListener(this);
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
				// The feeds report is sent on every container click and the item report whenever
				// ysz_info is present, both before any navigation and whether or not focus_info is
				// present. The type is sent as a decimal string, e.g.
				// 10 becomes "10".
				FeedsReport
						.reportClickPersonalFeeds(String.valueOf(feedBean.type));
				if (feedBean.ysz_info != null) {
					FeedsReport.reportClickUserItem(
							"click_prewatch",
							feedBean.ysz_info.movie_id,
							feedBean.ysz_info.movie_title,
							feedBean.type + "");
				}
				FocusInfoBean focusInfoBean = feedBean.focus_info;

				// With no focus_info the container click only sends the reports and opens nothing.
				if (focusInfoBean != null) {
					// Focus type 5 opens the H5 page at the focus url, passing ysz_info and this
					// item's position in the list in a Bundle. Any other focus type opens the
					// content detail instead, and only when ysz_info is present.
					if (focusInfoBean.type == 5) {
						Bundle bundle = new Bundle();
						bundle.putSerializable(
								AppConstants.BundleKeys.PARAMS_BASIC_INFO,
								feedBean.ysz_info);
						bundle.putSerializable(
								AppConstants.BundleKeys.PARAMS_DATA_POS_IN_LIST,
								getDataPosInList());

						// Launched from BaseActivity.getOnResumeActivity() rather than from this
						// view's context.
						BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(),
								focusInfoBean.url, "新剧", bundle, true);
					} else {
						YszBasicInfoBean infoBean = feedBean.ysz_info;
						if (infoBean != null) {
							ContentDetailActivity.actionStart(BaseActivity
									.getOnResumeActivity(), infoBean
									.movie_id, infoBean.style);
						}
					}
				}
			}
		};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.message_feeds_cqbk;
	}

	// 显示态度
	public void showAttitude(YszBasicInfoBean info) {
		attitudeView.setVisibility(View.VISIBLE);
		attitudeView.setAttitude(info.attitude, info.recomme);
	}

	@Override
	protected void bindData(FilmFeedsBean data) {
		feedBean = data;
		// The message title is "<nick_name> <title>" joined by one space, e.g. nick "n1" and title
		// "t1" give "n1 t1". With no operator_info, the title and avatar keep whatever they showed
		// before.
		if (data.operator_info != null) {
			String name = String.format("%1$s %2$s", data.operator_info
					.nick_name, data.title);
			msgTitleView.setText(name);
			ImageLoader.loadWithAppContext(PhotosUrlUtils.getSizedUrl(data.operator_info
					.headimg_url, PhotosUrlUtils.Size.SMALL), avatarView,
					R.drawable.default_head_circle);
		}
		if (data.ysz_info != null) {
			// An empty movie title leaves the previous title text in place.
			if (!StringUtils.isEmpty(data.ysz_info.movie_title)) {
				titleView.setText(data.ysz_info.movie_title);
			}
			PhotoImageLoader.loadImage(data.ysz_info.cover_url,
					coverView, PhotosUrlUtils.Size.MIDDLE, BitmapUtils.HalfType.TOP);
			// attitude_update_time is parsed as a timestamp and turned into relative text by
			// DateUtils. An empty value skips this step. A parse failure is printed, and the time
			// view keeps its previous text.
			String date = data.ysz_info.attitude_update_time;
			if (!StringUtils.isEmpty(date)) {
				try {
					date = DateUtils.getRelativeTimeMillis(DateUtils
							.parseTimestamp(date));
					createTimeView.setText(date);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Type 10 hides the attitude; every other type shows it through showAttitude.
			if (data.type == 10) {
				// 不显示态度
				attitudeView.setVisibility(View.GONE);
			} else {
				showAttitude(data.ysz_info);
			}
		}
		FocusInfoBean bean = data.focus_info;
		if (bean != null) {
			// The description is set only for focus type 5 with non-empty content; in every other
			// case the old text stays.
			if (data.focus_info.type == 5
					&& !StringUtils.isEmpty(bean.content)) {
				descView.setText(bean.content);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only the avatar and the message title are registered with this listener. Both send the
		// user report first, then open the operator's page when operator_info exists.
		switch (v.getId()) {
		case R.id.mIvAvatar:
		case R.id.mTvMsgTitle: // 点击头像或title 跳转到个人中心
			FeedsReport.reportClickUser(feedBean.type + "");
			if (feedBean.operator_info != null) {
				OtherPcActivity.actionStart(context, feedBean.operator_info
						.user_id);
			}
			break;
		}
	}
}
