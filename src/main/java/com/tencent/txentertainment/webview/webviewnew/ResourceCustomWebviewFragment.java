/*
 * Shows either a video page or a cloud-drive ("pan") page in a plain WebView. Which one depends on
 * the launch bean found in the arguments. initData takes the URL, and for pan pages also the
 * access code. beforeWebviewLoadUrl picks a WebviewHost: a full-screen video host when
 * WebviewHelper.canFullScreen approves the video bean, and a fallback host otherwise. That host
 * supplies the URL handler used by CommonWebViewClient, and goBack and onDestroyView go through
 * it.
 */
package com.tencent.txentertainment.webview.webviewnew;

import android.content.Context;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.txentertainment.bean.WebviewPanLaunchBean;
import com.tencent.txentertainment.webview.WebViewController;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.txentertainment.webview.common.AbsWebviewFragment;
import com.tencent.txentertainment.webview.common.CommonWebViewClient;
import com.tencent.txentertainment.webview.common.FallbackWebViewHost;
import com.tencent.txentertainment.webview.common.ProgressChromeClient;
import com.tencent.txentertainment.webview.common.VideoFullScreenHost;
import com.tencent.txentertainment.webview.common.WebviewHost;
import com.tencent.txentertainment.webview.common.WebviewNavigator;

/**
 * Description:web 特殊扩展
 * -视频webview
 * -网盘webview
 */
public class ResourceCustomWebviewFragment extends AbsWebviewFragment {

    /**
     * Each factory sets exactly one of these two keys, and initData checks which one is present.
     */
    private static final String ARGUMENT_NAME_VIDEO_DATA = "argument_video_data";
    private static final String ARGUMENT_NAME_PAN_DATA = "argument_pan_data";

    private String mUrl;
    /**
     * Set only for pan pages and passed to CommonWebViewClient; it stays null for video pages.
     */
    private String mAccessCode;

    private WebviewLaunchBean mWebviewLaunchBean;
    private WebviewPanLaunchBean mWebviewPanLaunchBean;

    private WebviewHost mIResourceInit;
    private WebViewController mIWebview;

    /**
     * Null unless the host context implements WebviewNavigator. It is given to both hosts and to
     * the progress chrome client.
     */
    private WebviewNavigator mBaseWebviewListener;

    public static ResourceCustomWebviewFragment newVideoInstance(WebviewLaunchBean webviewLaunchBean) {
        ResourceCustomWebviewFragment webviewFragment = new ResourceCustomWebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_NAME_VIDEO_DATA, webviewLaunchBean);
        webviewFragment.setArguments(bundle);
        return webviewFragment;
    }

    public static ResourceCustomWebviewFragment newPanInstance(WebviewPanLaunchBean webviewPanLaunchBean) {
        ResourceCustomWebviewFragment webviewFragment = new ResourceCustomWebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_NAME_PAN_DATA, webviewPanLaunchBean);
        webviewFragment.setArguments(bundle);
        return webviewFragment;
    }

    @Override
    public WebView createWebview() {
        mWebview = new WebView(getActivity());
        return mWebview;
    }

    @Override
    public void initData() {
        mWebviewLaunchBean = (WebviewLaunchBean)getArguments().getSerializable(ARGUMENT_NAME_VIDEO_DATA);
        mWebviewPanLaunchBean = (WebviewPanLaunchBean)getArguments().getSerializable(ARGUMENT_NAME_PAN_DATA);
        // If both beans are somehow present, the video bean wins and no access code is read.
        if(mWebviewLaunchBean != null) {
            mUrl = mWebviewLaunchBean.url;
        } else if(mWebviewPanLaunchBean != null) {
            mUrl = mWebviewPanLaunchBean.url;
            mAccessCode = mWebviewPanLaunchBean.pass;
        }
    }

    @Override
    public void loadUrl() {
        // A null or empty URL leaves the WebView blank rather than loading anything.
        if(!StringUtils.isEmpty(mUrl)) {
            mWebview.loadUrl(mUrl);
        }
    }

    @Override
    public void afterWebviewInit() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof WebviewNavigator) {
            mBaseWebviewListener = (WebviewNavigator)context;
        }
    }

    @Override
    protected void beforeWebviewLoadUrl() {
        // For pan instances mWebviewLaunchBean is null, so canFullScreen is given null here.
        if(WebviewHelper.canFullScreen(mWebviewLaunchBean)) {
            VideoFullScreenHost videoFullScreenHost = new VideoFullScreenHost();
            videoFullScreenHost.setBackHandler(mBaseWebviewListener);
            videoFullScreenHost.setWebView(mWebview);
            videoFullScreenHost.setLaunchBean(mWebviewLaunchBean);
            mIResourceInit = videoFullScreenHost;
        } else {
            mIResourceInit = new FallbackWebViewHost(mUrl, mWebview, mBaseWebviewListener);
        }
        // The URL handler has to exist before CommonWebViewClient is built on the next line, since
        // the client receives it.
        mIWebview = mIResourceInit.createUrlHandler(this.getActivity());
        mWebview.setWebViewClient(new CommonWebViewClient(getActivity(), mIWebview, mAccessCode));
        mWebview.setWebChromeClient(new ProgressChromeClient(mBaseWebviewListener, mLlLoading));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mIResourceInit is created only in beforeWebviewLoadUrl, so it can still be null if the
        // view is torn down first.
        if(mIResourceInit != null) {
            mIResourceInit.prepare();
        }
    }

    public void goBack() {
        // Before beforeWebviewLoadUrl has run, a back press does nothing here.
        if(mIResourceInit != null) {
            mIResourceInit.release();
        }
    }

}
