/*
 * Shows a short-video card with title, view count, duration and a rounded cover, all from a
 * YszShortVideoInfoBean. A click opens that video's player screen with a slide-in animation. The
 * class uses the raw base type, so data arrives as Object and is cast both in bindData and in the
 * click handler.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

public class ClubShortVideoView extends BaseWidgetView {

	public ClubShortVideoView(@NonNull Context context) {
		super(context);
	}

	public ClubShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ClubShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public WaitingTextView videoTitle;
	private TextView tagView;
	public PressedImageView videoCover;
	public View videoMask;
	public TextView videoWatchCount;
	public TextView videoDuration;


	@Override
	protected void bindViews(Context context, View contentView) {
		videoTitle = (WaitingTextView) contentView.findViewById(R.id.wtv_small_video_title);
		tagView = (TextView) contentView.findViewById(R.id.wtv_small_video_tag);
		videoCover = (PressedImageView) contentView.findViewById(R.id.piv_video_cover);
		videoMask = contentView.findViewById(R.id.iv_video_mask);
		videoWatchCount = (TextView) contentView.findViewById(R.id.tv_watch_count);
		videoDuration = (TextView) contentView.findViewById(R.id.tv_video_duration);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.channel_video_item;
	}

	@Override
	protected void bindData(@NonNull Object data) {
		// Data must be a YszShortVideoInfoBean or null. Any other type throws ClassCastException
		// here, and null leaves the previous content on screen.
		YszShortVideoInfoBean videoBean = (YszShortVideoInfoBean) data;
		if(videoBean != null) {
			// A mask set to GONE is shown again on every bind; an INVISIBLE mask is left as it is.
			if (videoMask.getVisibility() == View.GONE) {
				videoMask.setVisibility(View.VISIBLE);
			}
			videoTitle.setText(videoBean.svideo_title);
			videoWatchCount.setText(DurationUtils.formatCount(videoBean.views_num));
			videoDuration.setText(StringUtils.formatDuration(videoBean.duration));
			// The cover URL gets the MIDDLE size suffix and is drawn with corner radius 3.84,
			// showing bg_default_item until it loads.
			ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(videoBean.cover_url, PhotosUrlUtils.Size.MIDDLE), videoCover, 3.84f, R.drawable.bg_default_item);
		}
	}

	@Override
	protected View getClickTarget() {
		return this;
	}

	@Override
	protected OnClickListener getOnClickLister() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getData() != null) {
					// The transition is overridden right after the start call, on the same resumed
					// activity, so the right-to-left slide applies to this launch.
					ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(),((YszShortVideoInfoBean)getData()).svideo_id);
					BaseActivity.getOnResumeActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		};
	}
}
