/*
 * A TextView that turns links in its text into clickable spans through TextLinkifier. One overload
 * uses the caller's listener. The other opens links that WebviewHelper.isBaiduPanLink accepts with
 * WebviewActivity.launchBaiDuPan, and any other link in the H5 webview.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tencent.app.AppContext;
import com.tencent.textVeiwUtil.TextLinkifier;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.txentertainment.webview.WebviewHelper;

public class ClickableSpanTextView extends AppCompatTextView {
    public ClickableSpanTextView(Context context) {
        super(context);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, TextLinkifier.OnLinkClickListener onLinkClickListener) {
        setText(TextLinkifier.linkify(getContext(), text, this, onLinkClickListener));
    }

    /**
     * A String argument selects this overload instead of TextView's CharSequence version, so plain
     * strings get linkified with the default click routing.
     */
    public void setText(final String text) {
        setText(TextLinkifier.linkify(getContext(), text, this, new TextLinkifier.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {

                if (WebviewHelper.isBaiduPanLink(url)) {
                    // Both launches use the application context; the full text of the view is
                    // passed along with the clicked url.
                    WebviewActivity.launchBaiDuPan(AppContext.getContext(), url, "", text, "");
                } else {
                    BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(), url);
                }
            }
        }));
    }

}
