/*
 * A header card showing a reviewer's avatar bar and a short review text ending in a "查看全文" link.
 * It stays hidden until setUser fills the bar. setDesc builds the text and, when the link is on,
 * wires a tap that opens the full article in the in-app H5 page with basic info, share info and
 * any source type, then sends a click report. Every attach to a window sends an exposure report
 * for the last info set.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.webview.BiKanH5ParamsHelper;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.ColorClickSpan;

public class ContentHeadAttitudeView extends FrameLayout{
    private View contentView;

    private TextView descText;
    private String linkColor = "#FF637F";

    private Context context;

    public PriseBarView priseBarView;

    private String fromPage;

    private FromTypeBean fromType;

    private YszInfoBean infoBean;

    public ContentHeadAttitudeView(@NonNull Context context) {
        this(context, null);
    }
    public ContentHeadAttitudeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.content_head_altitude_view, null);
        this.addView(contentView);
        descText = (TextView) contentView.findViewById(R.id.tv_text);
        // LinkMovementMethod lets spans in the text receive taps; without it the "查看全文" link would
        // not react.
        descText.setMovementMethod(LinkMovementMethod.getInstance());

        priseBarView = (PriseBarView) contentView.findViewById(R.id.pb_head);
        priseBarView.hideMark();

        // Hidden by default; only setUser makes it visible.
        setVisibility(View.GONE);
    }

    public void  setUser(String avatarName, String avatar){
        // Delegates with a null user id.
        setUser(null, avatarName, avatar);
    }

    public void setUser(String id, String avatarName, String avatar) {
        priseBarView.setAvatar(avatar);
        priseBarView.setAvatarName(avatarName);
        priseBarView.setUserId(id);

        setVisibility(View.VISIBLE);
    }

    public void setDesc(String content, final String url, final String title, final YszInfoBean yszInfoBean, String fromPage){
        setDesc(content, url, title, yszInfoBean, fromPage, true);
    }

    /**
     * Must be called before setDesc, because the span reads the color when it is created.
     */
    public void setLinkColor(String color){
        linkColor = color;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sends the exposure report on each attach, using the bean from the last setDesc.
        if (infoBean != null && infoBean.basic_info != null){
            ReportEvents.DetailReport.reportExposeJudge(fromPage, infoBean.basic_info.movie_id, infoBean.basic_info.movie_title);
        }
    }

    public void setDesc(String content, final String url, final String title, final YszInfoBean bean, final String fromPage, boolean _showFullLink){
        this.fromPage = fromPage;
        infoBean = bean;
        // content must be non-null, since its length is read. The span runs from the end of
        // content to the end of the string, so the three spaces and the link words are all
        // clickable: for "好片" (length 2) it covers indices 2 to 9.
        SpannableString linkString = new SpannableString(content + "   查看全文");
        if (_showFullLink){
            final ColorClickSpan span = new ColorClickSpan(AppContext.getContext(), linkColor);
            linkString.setSpan(span, content.length(), linkString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // bean is dereferenced here without a check, so it must be non-null when the
                    // link is tapped.
                    bundle.putSerializable("basic_info", bean.basic_info);


                    if (bean.basic_info != null) {
                        BiKanH5ParamsHelper.ShareInfo info = new BiKanH5ParamsHelper.ShareInfo(title, "", PhotosUrlUtils.appendSizeSuffix(bean.basic_info.cover_url, PhotosUrlUtils.Size.SMALL), url + "");
                        info.setId(bean.basic_info.movie_id);
                        info.setName(bean.basic_info.movie_title);
                        info.setType(bean.basic_info.style);
                        bundle.putSerializable(AppConstants.BundleKeys.PARAMS_SHARE_INFO, info);
                    }

                    // fromType is read at tap time, so a setFromTypeBean call made after setDesc
                    // still takes effect.
                    if(fromType != null){
                        bundle.putSerializable(AppConstants.BundleKeys.PARAMS_FROM_TYPE_BEAN, fromType);
                    }

                    BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), url, title, bundle, true);
                    // The report uses the infoBean field at tap time, which a later setDesc
                    // replaces; the bundle uses the bean captured by this listener.
                    if (infoBean != null && infoBean.basic_info != null) {
                        ReportEvents.DetailReport.reportClickJudge(fromPage, infoBean.basic_info.movie_id, infoBean.basic_info.movie_title);
                    }
                }
            });
            descText.setText(linkString);
        }else {
            // Without the link, the plain content is shown and no tap is wired.
            descText.setText(content);
        }
    }

    public void setFromTypeBean(FromTypeBean typeBean){
        fromType = typeBean;
    }

}
