/*
 * A LinearLayout that shows one of several status states: a message with a drawable icon, an
 * icon-font glyph with text, a network-error picture, or a server-error message with a retry
 * button. bind must run first with a view holding iv_status, tv_status and btn_retry, because the
 * show methods work on those child views. Each show method sets the message margin, its compound
 * drawable and the visibility of the icon and button itself, so an earlier state does not carry
 * over; hide makes the whole view gone.
 */
package com.tencent.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.R;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.NetworkUtils2;

/**
 * note: 显示ui的状态，包括网络错误，服务器返回错误，图标显示等
 *       点击回调通过RetryListener 实现
 */

public class StatusView extends LinearLayout {

    private Context context;

    private IconFontTextView iconView;
    private TextView messageView;
    private Button retryButton;


    /**
     * Only the XML constructor exists, and the child fields stay null until bind is called.
     */
    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public void showWithIcon(String message, int icon) {
        setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        LayoutParams params = (LayoutParams) messageView.getLayoutParams();
        // 197.3 dp pushes the message far down to leave room for the drawable above it;
        // showMessage uses 97.3 dp and the server-error state uses 15 dp.
        params.topMargin = (int) DensityUtils.dpToPx(context, 197.3f);
        messageView.setLayoutParams(params);
        // 设置文字消息提醒 文字消息的上方增加一个图片
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon), null, null);
        messageView.setText(message);
    }

    public void showMessage(String icon, String message, String colorId) {
        // message  文字信息
        // icon  头部图标文字
        setVisibility(VISIBLE);
        // A null or empty glyph string hides the icon view.
        if (TextUtils.isEmpty(icon)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setText(icon);
        }
        retryButton.setVisibility(GONE);
        LayoutParams params = (LayoutParams) messageView.getLayoutParams();
        params.topMargin = (int) DensityUtils.dpToPx(context, 97.3f);
        messageView.setLayoutParams(params);
        // Zero ids clear any drawable left by showWithIcon or showNetworkError.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        messageView.setText(message);
    }

    /**
     * Only the first listener is used. It fires on a click anywhere on this view, the retry button
     * included. A null view binds nothing.
     */
    public void bind(View view, final RetryListener... listeners) {

        if (view != null) {
            iconView = (IconFontTextView) view.findViewById(R.id.iv_status);
            messageView = (TextView) view.findViewById(R.id.tv_status);
            retryButton = (Button) view.findViewById(R.id.btn_retry);

            OnClickListener retryClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners != null && listeners.length != 0 && listeners[0] != null) {
                        listeners[0].onRetryBtnClick(v);
                    }
                }
            };
            setOnClickListener(retryClickListener);
            // The button gets its own listener because it consumes its own clicks, which would
            // otherwise not reach this view.
            retryButton.setOnClickListener(retryClickListener);
        }
    }

    public void showText(String message) {
        showMessage("", message, "");
    }

    public void showNetworkError() {
        // showMessage runs first to reset the margin, visibility and drawable, and the network
        // picture then replaces the cleared drawable.
        showMessage("", "网络睡着了，点击屏幕重试", "");
        Drawable neterrorIcon = getResources().getDrawable(R.drawable.none_network_icon);
        // setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
        // variant, so they are set to 102.88 by 78.84 dp here.
        neterrorIcon.setBounds(0, 0, (int) DensityUtils.dpToPx(102.88f), (int) DensityUtils.dpToPx(78.84f));
        messageView.setCompoundDrawables(null, neterrorIcon, null, null);
    }

    public void showErrorOrRetry() {

        // The state is chosen from connectivity at call time: offline shows the network picture,
        // and online shows the server error with retry.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            showNetworkError();
        } else {
            // 网络在线 服务器返回错误信息；
            LayoutParams params = (LayoutParams) messageView.getLayoutParams();
            params.topMargin = (int) DensityUtils.dpToPx(context, 15);
            messageView.setLayoutParams(params); //使layout更新
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            messageView.setText(R.string.server_return_error);
            // INVISIBLE keeps the icon's space in the layout, unlike the GONE used by the other
            // states.
            iconView.setVisibility(INVISIBLE);
            retryButton.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
        this.invalidate();
    }

    public interface RetryListener {
        void onRetryBtnClick(View v);
    }


}
