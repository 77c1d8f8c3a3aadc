/*
 * Extends BikanWebviewFragment to pass native input to the H5 page over a JS bridge. The host
 * activity calls onInput with typed text, and calls onSelectImgSuc or onSelectImgCancel after an
 * image pick. Each of these calls becomes a callHandler on the bridge web view with a JSON
 * payload, and the page's replies are only logged. All three calls do nothing when mWebview is not
 * a BridgeWebView.
 */
package com.tencent.txentertainment.home.assist;

import android.content.Context;
import android.os.Bundle;

import com.tencent.jsbridge.BridgeWebView;
import com.tencent.jsbridge.CallBackFunction;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.yszbean.ImgSendBean;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.txentertainment.webview.webviewnew.BikanWebviewFragment;
import com.tencent.utils.JsonHelper;

import org.json.JSONObject;

public class BikanAssistWebviewFragment extends BikanWebviewFragment {

    private static final String TAG = BikanAssistWebviewFragment.class.getSimpleName();

    /**
     * Handler names that the page must register on its side of the bridge.
     */
    private static final String JS_PROTOCOL_ONSELECTIMAGE = "onSelectImage";    // 小必请求客户端回调选择图片
    private static final String JS_PROTOCOL_ONINPUT = "onInput";

    private BikanAssistListener mBikanAssistListener;

    /**
     * Stores the arguments under the keys intent_url and cookie.
     */
    public static BikanAssistWebviewFragment newInstance(String url, CookieInfoBean cookieInfoBean) {
        BikanAssistWebviewFragment fragment = new BikanAssistWebviewFragment();
        Bundle arg = new Bundle();
        arg.putString("intent_url", url);
        arg.putParcelable("cookie", cookieInfoBean);
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the attaching context implements BikanAssistListener;
        // otherwise it stays null.
        if(context instanceof BikanAssistListener) {
            mBikanAssistListener = (BikanAssistListener) context;
        }
    }

    @Override
    protected void linkH5ByJsBridge() {
        super.linkH5ByJsBridge();
    }


    public void onSelectImgSuc(String base64) {
        onSelectImage(true, base64);
    }

    // JS回调，选择照片/文件回调
    private void onSelectImage(boolean isSuc, String base64) {
        if (mWebview instanceof BridgeWebView) {
            BridgeWebView webview = (BridgeWebView) mWebview;
            ImgSendBean bean = new ImgSendBean();
            if (isSuc) {
                bean.setRet("ok");
                bean.setBase64(base64);
            } else {
                bean.setRet("cancel");
                bean.setBase64("");
            }
            webview.callHandler(JS_PROTOCOL_ONSELECTIMAGE, JsonHelper.toJson(bean), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtil.debug(TAG, "onSelectImage|onCallBack|data: " + data);
                }
            });
        }
    }

    public void onInput(String msg) {
        if (mWebview instanceof BridgeWebView) {
            BridgeWebView webview = (BridgeWebView) mWebview;
            // JSONObject.quote escapes quotes, backslashes and control characters, so the text say
            // "hi" becomes {"text":"say \"hi\""} and stays valid JSON.
            webview.callHandler(JS_PROTOCOL_ONINPUT, "{\"text\":" + JSONObject.quote(msg) + "}", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtil.debug(TAG, "onInput|onCallBack|data: " + data);
                }
            });
        }
    }

    public void onSelectImgCancel() {
        onSelectImage(false, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mWebview instanceof BridgeWebView) {
            BridgeWebView webview = (BridgeWebView) mWebview;
            // After the base view is destroyed, the bridge web view is torn down together with its
            // container mRlContainer.
            WebviewHelper.destroyWebview(webview, mRlContainer);
        }
    }
}
