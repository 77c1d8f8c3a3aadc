/*
 * Shows a news article card for a NewsInfoBean: rounded cover, title, date, tags and an icon when
 * the article has a short video. A click opens the article's content URL in the H5 web view. Data
 * of any other type is ignored, both when binding and when clicking.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.PhotosUrlUtils;

public class CommonArticleItemView extends BaseWidgetView {

	/**
	 * Only this constructor exists, so the view type stays 0. The view cannot be inflated from
	 * XML, because layout inflation needs a constructor that takes an AttributeSet.
	 */
	public CommonArticleItemView(@NonNull Context context) {
		super(context);
	}
	public TextView tvNewsTitle;
	public ImageView ivNewsCover;
	public TextView tvNewsTimeLine;
	public TextView tvNewsSource;
	public ImageView tvNewsStyleIcon;
	public TextView tvNewsTag;

	@Override
	protected void bindViews(Context context, View contentView) {
		tvNewsTitle = (TextView) contentView.findViewById(R.id.tv_news_title);
		ivNewsCover = (ImageView) contentView.findViewById(R.id.iv_cover);
		tvNewsTimeLine = (TextView) contentView.findViewById(R.id.tv_news_timeline);
		tvNewsSource = (TextView) contentView.findViewById(R.id.tv_news_source);
		tvNewsStyleIcon = (ImageView) contentView.findViewById(R.id.iv_item_style_icon);
		tvNewsTag = (TextView) contentView.findViewById(R.id.iv_news_tag);

		// The timeline view is hidden once at setup and is never shown again by this class.
		tvNewsTimeLine.setVisibility(View.GONE);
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
				if (getData() != null && getData() instanceof NewsInfoBean) {
					BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(),((NewsInfoBean) getData()).content_url);
				}
			}
		};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_grid_item_aticle_list;
	}

	@Override
	protected void bindData(@NonNull Object data) {
		if(data instanceof NewsInfoBean) {
			NewsInfoBean dataBean = (NewsInfoBean) data;
			ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(dataBean.cover_url, PhotosUrlUtils.Size.MIDDLE), ivNewsCover, 3.84f, R.drawable.bg_default_item);
			tvNewsTitle.setText(dataBean.title);
			if (!StringUtils.isEmpty(dataBean.create_time)) {
				// Only the part before the first space goes into the source view, so "A B" shows
				// "A". A string of only spaces splits to an empty array, which the length check
				// skips. An empty time leaves the previous text in place.
				String[] datetimeStr = dataBean.create_time.split(" ");
				if (datetimeStr.length > 0) {
					tvNewsSource.setText(datetimeStr[0]);
				}
			}

			tvNewsTag.setText(dataBean.tags);
			tvNewsTag.setVisibility(StringUtils.isEmpty(dataBean.tags) ? View.GONE : View.VISIBLE);
			// has_svideo equal to 1 shows the style icon; any other value hides it.
			tvNewsStyleIcon.setVisibility(dataBean.has_svideo == 1 ? View.VISIBLE : View.GONE);
		}
	}
}
