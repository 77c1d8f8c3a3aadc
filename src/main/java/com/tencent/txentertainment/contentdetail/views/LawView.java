/*
 * Shows a footer, hidden by default, with two text links: one for submitting a resource and one
 * for a disclaimer. Clicks do nothing until callers invoke the two setter methods. Each setter
 * checks that its view was found in the layout. The submit link opens a web page for signed-in
 * users and otherwise asks for login through a broadcast. Both links send a statistics event with
 * type 1.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;

import java.util.Properties;

/**
 * 免责声明
 * 资源提交
 */

public class LawView extends FrameLayout {
    View contentView;
    private TextView submitView;
    private TextView disclaimerView;

    public LawView(@NonNull Context context) {
        this(context, null);
    }

    public LawView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // Starts GONE; calling the listener setters does not make it visible.
        setVisibility(GONE);
        contentView = LayoutInflater.from(context).inflate(R.layout.content_law_view, null);
        // The text views are found before addView. findViewById on the inflated tree does not
        // require it to be attached.
        submitView = (TextView)contentView.findViewById(R.id.scSubmit);
        disclaimerView = (TextView)contentView.findViewById(R.id.pron);
        addView(contentView);

    }

    public void setResourceSubmitClickListener(final String title) {
        if (submitView != null) {
            submitView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any auth type other than Tourist opens the submit page and reports
                    // click_submit_tiaomu. A Tourist gets the login prompt instead, and no event
                    // is reported.
                    if (GlobalInfo.getAuthType() != AuthType.Tourist) {
                        // The title is encoded with Uri.encode before being appended as a query
                        // value, so characters such as & or spaces do not break the query. For
                        // example, A&B becomes A%26B.
                        BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(),
                                "https://app.example/video/hybridPages/uploadResource/index.html?title=" + Uri.encode(title),
                                "资源提交");
                        Properties properties = new Properties();
                        properties.setProperty("type", "1");
                        StatisticsReporter.reportEvent("click_submit_tiaomu", properties);
                    } else {
                        // The login broadcast carries the submit-specific title and description
                        // strings from resources.
                        LoginReceiver.sendLoginBroadcastWithText(true, false,
                                LawView.this.getResources().getString(R.string.login_by_submit_title),
                                LawView.this.getResources().getString(R.string.login_by_submit_desc));
                    }

                }
            });
        }
    }

    public void setNoRespilityClickListener() {
        if (disclaimerView != null) {
            disclaimerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the submit link, there is no sign-in check: every tap opens the
                    // disclaimer page and reports click_announcement.
                    WebviewActivity.launch(AppContext.getContext(), "https://static.example/doc/copyright.html", "免责声明", false);
                    Properties properties = new Properties();
                    properties.setProperty("type", "1");
                    StatisticsReporter.reportEvent("click_announcement", properties);
                }
            });
        }
    }
}
