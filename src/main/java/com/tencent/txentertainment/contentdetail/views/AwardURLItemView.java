/*
 * A list row like the plain award item, but with a public mask view that a holder can use as its
 * click target. After setJump, a tap on the mask opens the given url in the in-app H5 page, with
 * the item's basic info in a bundle, and sends a link-article click report.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.view.ThrottleClickListener;

public class AwardURLItemView extends FrameLayout {
    private Context context;
    private View itemView;

    private TextView titleText;
    private TextView descText;
    public View mClickMask;
    public AwardURLItemView(@NonNull Context context) {
        this(context, null);
    }

    public AwardURLItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.content_award_url_item, null);
        this.addView(itemView);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        descText = (TextView) itemView.findViewById(R.id.tv_desc);
        // The mask receives the taps. Each setJump call replaces its listener, so a recycled row
        // keeps only the latest item's jump.
        mClickMask = itemView.findViewById(R.id.rl_mask);
    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    public void setDesc(String desc){
        descText.setText(desc);
    }

    /**
     * bean and its basic_info are read only when the tap happens and are not null-checked, so both
     * must be set by then. title goes only to the report; the page itself gets an empty title.
     */
    public void setJump(final YszInfoBean bean, final String title, final String url){
        mClickMask.setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("basic_info", bean.basic_info);
                // Launches from the currently resumed activity rather than from this view's
                // context.
                BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), url, "", bundle, true);
                ReportEvents.DetailReport.reportClickLinkArticle(bean.basic_info.movie_id, bean.basic_info.movie_title, url, title);
            }
        });
    }
}
