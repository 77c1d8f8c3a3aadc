/*
 * Shows an expert's sheet card from a SheetContentBean: title, author avatar and nickname, the
 * cnt_op count and the first film's poster. A click reports the sheet and opens its recommendation
 * page. All card text comes from sheet_info, so a bean without it binds nothing, and a click on it
 * can only report.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.AttrRes;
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
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.yszbean.SheetContentBean;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.BitmapUtils;
import com.tencent.utils.PhotosUrlUtils;

public class ExpertSheetView extends BaseWidgetView {
	public ExpertSheetView(@NonNull Context context) {
		super(context);
	}

	public ExpertSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpertSheetView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	TextView titleView;
	ImageView filmCoverView;
	ImageView avatarView;
	TextView nicknameView;
	private TextView chaseNumView;


	@Override
	protected void bindViews(Context context, View contentView) {
		titleView = (TextView) contentView.findViewById(R.id.tv_expert_sheet_title);
		chaseNumView = (TextView) contentView.findViewById(R.id.tv_sheet_chase_num);
		filmCoverView = (ImageView) contentView.findViewById(R.id.iv_expert_sheet_film_cover);
		avatarView = (ImageView) contentView.findViewById(R.id.iv_expert_sheet_user_avatar);
		nicknameView = (TextView) contentView.findViewById(R.id.tv_expert_sheet_user_nickname);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_expert_sheet;
	}

	@Override
	protected View getClickTarget() {
		return this;
	}

	@Override
	protected OnClickListener getOnClickLister() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getData() instanceof SheetContentBean) {
					SheetContentBean dataBean = (SheetContentBean) getData();
					// Reporting needs setFromTypeBean and happens even when sheet_info is null;
					// the page opens only when sheet_info is present.
					if (getFromTypeBean() != null) {
						ReportEvents.SheetReport.reportClickYszSheet(dataBean.sheet_info,getFromTypeBean());
					}
					if (dataBean.sheet_info != null) {
						// The sheet id fills %s, so id 7 opens .../m/recommend/7.html with
						// showtitle=1. The title argument is empty.
						BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), String.format(RequestUtils.getServerPath()+ "m/recommend/%s.html?showtitle=1", dataBean.sheet_info.sheet_id), "", new CookieInfoBean());
					}
				}
			}
		};
	}

	/**
	 * This method is public here, unlike in the base class. Calling it directly instead of setData
	 * leaves getData() unchanged, so the click handler would still use the older item.
	 */
	@Override
	public void bindData(@NonNull Object data) {
		if (data != null && data instanceof SheetContentBean) {
			SheetContentBean sheetContentBean = (SheetContentBean) data;
			if (sheetContentBean.sheet_info != null) {
				// An empty title or nickname keeps whatever text the view already had, while the
				// avatar is always reloaded.
				if (!StringUtils.isEmpty(sheetContentBean.sheet_info.title)) {
					titleView.setText(sheetContentBean.sheet_info.title);
				}
				PhotoImageLoader.loadHeadImage(sheetContentBean.sheet_info.headimg_url, avatarView);
				if (!StringUtils.isEmpty(sheetContentBean.sheet_info.nick_name)) {
					nicknameView.setText(sheetContentBean.sheet_info.nick_name);
				}
				// The cover loads only when the list's first entry exists; otherwise the previous
				// cover stays.
				if (sheetContentBean.ysz_info_vec != null && !sheetContentBean.ysz_info_vec.isEmpty() && sheetContentBean.ysz_info_vec.get(0) != null) {
					PhotoImageLoader.loadImage(sheetContentBean.ysz_info_vec.get(0).poster_url, filmCoverView, PhotosUrlUtils.Size.MIDDLE, BitmapUtils.HalfType.TOP);
				}
				// cnt_op is shown as its plain decimal value, so 1200 shows as 1200.
				chaseNumView.setText(String.valueOf(sheetContentBean.sheet_info.cnt_op));
			}
		}
	}
}
