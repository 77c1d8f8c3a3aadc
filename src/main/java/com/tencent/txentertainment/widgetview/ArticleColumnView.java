/*
 * Shows one column card for a SheetInfoBean. The view type picks a large (2) or small layout and
 * the matching cover size. bindData fills the title, summary and cover, and a click reports the
 * column and opens its H5 page. The base constructor calls initAttrs, then getLayoutId and
 * bindViews, so the view type must be set before inflation. setData stores the bean before calling
 * bindData, and the click handler reads that same stored bean.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PhotoImageLoader;
import com.tencent.txentertainment.apputils.report.SheetReporter;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.PhotosUrlUtils;

public class ArticleColumnView extends BaseWidgetView {
	private static final String TAG = ArticleColumnView.class.getSimpleName();
	TextView titleView;
	ImageView coverView;
	TextView subTitleView;

	/**
	 * Takes the view type directly: 2 inflates the large layout, and any other value inflates the
	 * small one.
	 */
	public ArticleColumnView(
			@NonNull
					Context context,int viewType) {
		super(context,viewType);
	}

	public ArticleColumnView(
			@NonNull
					Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public ArticleColumnView(
			@NonNull
					Context context,
			@Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Runs inside the base constructor before inflation, so the type read here decides the layout.
	 * If index 0 of the ArticleColumnView styleable is missing, the type is 1, which gives the
	 * small layout.
	 */
	@Override
	protected void initAttrs(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArticleColumnView);
		setViewType(ta.getInt(0, 1));
		ta.recycle();
	}

	@Override
	protected void bindViews(Context context, View contentView) {
		titleView = (TextView) contentView.findViewById(R.id.tv_subject_title);
		coverView = (ImageView) contentView.findViewById(R.id.iv_subject_cover);
		subTitleView = (TextView) contentView.findViewById(R.id.tv_subject_sub_title);
	}

	@Override
	protected int getLayoutId() {
		return getViewType() == 2 ? R.layout.include_subject_large : R.layout.include_subject_small;
	}

	@Override
	protected void bindData(@NonNull Object data) {
		// Reads getData() rather than the parameter. setData stores the value before calling
		// bindData, so both hold the same object. An empty title leaves the old text in place; an
		// empty summary or cover is cleared.
		if (getData() instanceof SheetInfoBean) {
			SheetInfoBean articleCol = (SheetInfoBean) getData();
			if (!StringUtils.isEmpty(articleCol.summary)) {
				subTitleView.setText(articleCol.summary);
			} else {
				subTitleView.setText("");
			}
			if (!StringUtils.isEmpty(articleCol.sheet_title)) {
				titleView.setText(articleCol.sheet_title);
			}
			if (!StringUtils.isEmpty(articleCol.cover_url)) {
				// Type 2 loads a LARGE cover to match the large layout; every other type loads
				// MIDDLE.
				PhotoImageLoader.loadImage(articleCol.cover_url, coverView, getViewType() == 2 ? PhotosUrlUtils.Size.LARGE : PhotosUrlUtils.Size.MIDDLE);
			} else {
				coverView.setImageDrawable(null);
			}
		}
	}

	@Override
	protected View getClickTarget() {
		return this;
	}

	@Override
	protected View.OnClickListener getOnClickLister() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getData() instanceof SheetInfoBean) {
					SheetInfoBean dataBean = (SheetInfoBean) getData();
					// The report is skipped until setFromTypeBean has been called, but the page
					// still opens.
					if (getFromTypeBean() != null) {
						SheetReporter.reportClickColumn(dataBean, getFromTypeBean());
					}
					// The server path is prepended and the sheet id fills %s, so id 42 opens
					// .../share/columns/42.html with showtitle=0. The sheet title is passed as the
					// page title.
					BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), String.format(RequestUtils.getServerPath()+ "share/columns/%s.html?showtitle=0", dataBean.sheet_id), dataBean.sheet_title, new CookieInfoBean());
				}
			}
		};
	}
}
