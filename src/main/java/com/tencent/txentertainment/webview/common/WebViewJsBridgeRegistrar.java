/*
 * Connects a jsbridge BridgeWebView to native app features. Each register method installs named
 * handlers that parse the page's JSON and act on the app. Some of these handlers answer with a
 * serialized ResultModel whose ret is "ok" or "err", with a reason in err. The call methods send
 * lifecycle and login events from the app to the page. Several names are registered by more than
 * one method (setShareBtn, showShareDialog, goBack, setFocusStatus), so the host picks one of each
 * pair to choose the behaviour a page gets. setActivity supplies the activity that the focus and
 * back gesture handlers use.
 */
package com.tencent.txentertainment.webview.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.ipc.IpcBean;
import com.tencent.ipc.IpcBus;
import com.tencent.jsbridge.BridgeHandler;
import com.tencent.jsbridge.BridgeWebView;
import com.tencent.jsbridge.CallBackFunction;
import com.tencent.log.LogUtil;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.PageRouter;
import com.tencent.txentertainment.apputils.PushDialogHelper;
import com.tencent.txentertainment.bean.PageRouterMode;
import com.tencent.txentertainment.bean.ResultModel;
import com.tencent.txentertainment.bean.SetDialogModel;
import com.tencent.txentertainment.bean.ShowDialogModel;
import com.tencent.txentertainment.bean.ipcbean.UserOperationIpcBean;
import com.tencent.txentertainment.bean.yszbean.ImgPreBean;
import com.tencent.txentertainment.bean.yszbean.JSInstallState;
import com.tencent.txentertainment.bean.yszbean.JSTextBean;
import com.tencent.txentertainment.bean.yszbean.SetFocusStatusModel;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.ipc.UserOperationHandler;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.webviewnew.BikanWebviewFragment;
import com.tencent.utils.JsonHelper;
import com.tencent.utils.JsonParser;
import com.tencent.utils.PackageUtils;
import com.tencent.view.ninegrid.preview.ImagePreviewActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsBridgeRegistrar {

    /**
     * Target of every register and call method; clearWebView sets it to null, after which none of
     * them can be used.
     */
    private BridgeWebView bridgeWebView;
    /**
     * Set only through setActivity. The back gesture handler skips its work while this is null,
     * and the focus handler passes it to the push helper as it is.
     */
    private BaseActivity activity;

    public WebViewJsBridgeRegistrar(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public void clearWebView() {
        bridgeWebView = null;
    }

    /***
     * js通信
     */

    //注册setFocusStatus方法
    public void registerSetFocusStatusHandler() {
        // A follow action (opType 1) asks PushDialogHelper to check and show its dialog under the
        // sheet-detail key. Other types do nothing, and no reply is sent.
        bridgeWebView.registerHandler("setFocusStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SetFocusStatusModel model = JsonParser.getInstance().parse(data, SetFocusStatusModel.class);
                //关注
                if (model.opType == 1) {
                    new PushDialogHelper().checkAndShowPush(activity, "KEY_BIKAN_SHEET_DETAIL");
                }
            }
        });
    }

    //注册分享功能关键的两个handler
    public void registerShareHandlers(ShareDialogController controller) {
        //" {"show":1}"

        bridgeWebView.registerHandler("setShareBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // For a request like {"show":1}, 1 shows the controller's share dialog and 0 hides
                // it. Any other value, or unparseable data, gets an err reply with a reason. Every
                // path replies with a serialized ResultModel.
                String err = "";
                String ret = "";
                SetDialogModel model = JsonParser.getInstance().parse(data, SetDialogModel.class);
                if (model == null) {
                    ret = "err";
                    err = "can't parse request data from web!";
                } else {
                    switch (model.getShow()) {
                        case 1: {
                            ret = "ok";
                            err = "";
                            controller.showShareDialog();
                            break;
                        }
                        case 0: {
                            ret = "ok";
                            err = "";
                            controller.hideShareDialog();
                            break;
                        }
                        default: {
                            ret = "err";
                            err = "the request data from web has invalid value!";
                            break;
                        }
                    }
                }
                ResultModel result = new ResultModel();
                result.setErr(err);
                result.setRet(ret);
                String resultData = JsonHelper.toJson(result);
                function.onCallBack(resultData);
            }
        });

        bridgeWebView.registerHandler("showShareDialog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String err = "";
                String ret = "";
                // Any parsed model is handed to the controller as the share content; only a parse
                // failure yields err.
                ShowDialogModel model = JsonParser.getInstance().parse(data, ShowDialogModel.class);
                if (model == null) {
                    ret = "err";
                    err = "can't parse request data from web!";
                } else {
                    //设置分享的内容
                    ret = "ok";
                    err = "";
                    controller.setShareInfo(model);
                }

                ResultModel result = new ResultModel();
                result.setErr(err);
                result.setRet(ret);
                String resultData = JsonHelper.toJson(result);
                function.onCallBack(resultData);
            }
        });
    }

    //注册点击分享图标分享的相关功能
    public void registerShareButtonHandlers(final IconFontTextView shareButton, final ShareDialog shareDialog) {
        //" {"show":1}"

        bridgeWebView.registerHandler("setShareBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same protocol as the controller version, except 1 and 0 switch the share icon
                // between VISIBLE and GONE. A null button gets err "inner error".
                String err = "";
                String ret = "";
                SetDialogModel model = JsonParser.getInstance().parse(data, SetDialogModel.class);
                if (model == null) {
                    ret = "err";
                    err = "can't parse request data from web!";
                } else {
                    switch (model.getShow()) {
                        case 1: {
                            if (shareButton != null) {
                                ret = "ok";
                                err = "";
                                shareButton.setVisibility(View.VISIBLE);
                            } else {
                                ret = "err";
                                err = "inner error";
                            }
                            break;
                        }
                        case 0: {
                            if (shareButton != null) {
                                ret = "ok";
                                err = "";
                                shareButton.setVisibility(View.GONE);
                            } else {
                                ret = "err";
                                err = "inner error";
                            }
                            break;
                        }
                        default: {
                            ret = "err";
                            err = "the request data from web has invalid value!";
                            break;
                        }
                    }
                }
                ResultModel result = new ResultModel();
                result.setErr(err);
                result.setRet(ret);
                String resultData = JsonHelper.toJson(result);
                function.onCallBack(resultData);
            }
        });

        bridgeWebView.registerHandler("showShareDialog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String err = "";
                String ret = "";
                ShowDialogModel model = JsonParser.getInstance().parse(data, ShowDialogModel.class);
                if (model == null) {
                    ret = "err";
                    err = "can't parse request data from web!";
                } else {
                    // The dialog opens with title, description, image, URL and timeline title only
                    // when a dialog exists and the URL is non-empty; otherwise the reply is err
                    // "inner error".
                    String url = model.getUrl();
                    if (shareDialog != null && !StringUtils.isEmpty(url)) {
                        shareDialog.showShareWithWechatTimeline(model.getTitle(), model.getDesc(), model.getImg(), model.getUrl(), model.getTimelineTitle());
                        ret = "ok";
                        err = "";
                    } else {
                        ret = "err";
                        err = "inner error";
                    }
                }

                ResultModel result = new ResultModel();
                result.setErr(err);
                result.setRet(ret);
                String resultData = JsonHelper.toJson(result);
                function.onCallBack(resultData);
            }
        });
    }

    /**
     * The activity is held weakly; the handler calls its goBack and then replies ok.
     */
    public void registerGoBackHandler(final WeakReference<BiKanH5WebviewActivity> activityRef) {
        bridgeWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                activityRef.get().goBack();
                ResultModel model = new ResultModel();
                model.setErr("");
                model.setRet("ok");
                function.onCallBack(JsonHelper.toJson(model));
            }
        });
    }

    /**
     * Fragment variant of goBack with the same ok reply.
     */
    public void registerGoBackFragmentHandler(final BikanWebviewFragment fragment) {
        bridgeWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                fragment.goBack();
                ResultModel model = new ResultModel();
                model.setErr("");
                model.setRet("ok");
                function.onCallBack(JsonHelper.toJson(model));
            }
        });
    }

    /**
     * goPage parses a PageRouterMode and hands it to PageRouter with the given activity; no reply
     * is sent.
     */
    public void registerGoPageHandler(final Activity activity) {
        bridgeWebView.registerHandler("goPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PageRouterMode pageRouterMode = JsonParser.getInstance().parse(data, PageRouterMode.class);
                PageRouter.route(activity, pageRouterMode);
            }
        });
    }


    /**
     * 系统通信
     */
    public void callOnPause() {
        // Tells the page's onPause handler that the app paused; any reply is ignored.
        bridgeWebView.callHandler("onPause", "onPause", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Same as callOnPause, for onResume.
     */
    public void callOnResume() {
        bridgeWebView.callHandler("onResume", "onResume", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * The page's login request goes to LoginReceiver with no reply; callOnLogin is how a user id
     * is later sent back to the page.
     */
    public void registerLoginHandler() {
        bridgeWebView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LoginReceiver.requestLogin();
            }
        });
    }

    public void registerUserOperationHandler() {
        // Uses the same setFocusStatus name as registerSetFocusStatusHandler, but forwards the
        // operation over IpcBus instead. The parsed bean goes into a Bundle under
        // user_operation_data on a message with what 3, and UserOperationHandler handles it.
        bridgeWebView.registerHandler("setFocusStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                UserOperationIpcBean userOperationIpcBean = JsonParser.getInstance().parse(data, UserOperationIpcBean.class);
                IpcBean message = new IpcBean();
                message.setWhat(3);
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_operation_data", userOperationIpcBean);
                message.setBundle(bundle);
                IpcBus.getInstance().send(message,new UserOperationHandler());
            }
        });
    }

    public void callOnLogin(String userId) {
        // Passes the user id to the page's onLogin handler and logs the page's reply.
        bridgeWebView.callHandler("onLogin", userId, new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                LogUtil.debug("webviewlogin", data);
            }
        });
    }

    /**
     * 增加js的toast方法
     */
    public void registerToastHandler() {
        bridgeWebView.registerHandler("toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSTextBean jsTextBean = JsonParser.getInstance().parse(data, JSTextBean.class);
                // Shows the text field of the request as a short toast on the application context,
                // so no activity is needed.
                Toast.makeText(AppContext.getContext(), jsTextBean.text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 增加js 获得手机安装了什么应用
     */
    public void registerGetInstallStateHandler() {
        bridgeWebView.registerHandler("getInstallState", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.info("addGetInstallStateProtocol", data);
                JSInstallState jsInstallState = new JSInstallState();
                try {
                    // Expects {"packageName":...} and replies yes or no through err_msg. When the
                    // key is missing or null, or the data is not JSON, the message stays unset,
                    // but a reply is still sent.
                    JSONObject jsonObject = new JSONObject(data);
                    if (!jsonObject.isNull("packageName")) {
                        String packageName = jsonObject.getString("packageName");
                        LogUtil.info("addGetInstallStateProtocol packageName", packageName);
                        if (PackageUtils.isPackageInstalled(AppContext.getContext(), packageName)) {
                            jsInstallState.setErr_msg("get_install_state:yes");
                        } else {
                            jsInstallState.setErr_msg("get_install_state:no");
                        }
                    }
                } catch (JSONException e) {

                }
                String result = JsonHelper.toJson(jsInstallState);
                LogUtil.info("addGetInstallStateProtocol", result);
                function.onCallBack(result);
            }
        });
    }

    public void registerMtaHandler() {
        bridgeWebView.registerHandler("mta", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.info("addGetMtaProtocol", data);
                // Expects {"event":...,"params":{...}}; for example
                // {"event":"click","params":{"id":"5"}} reports click with id=5. A missing event
                // or params, or non-JSON data, ends in the catch and nothing is reported. No reply
                // is sent.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (!jsonObject.isNull("event")) {

                    }
                    String event = jsonObject.getString("event");
                    JSONObject paramsJson = jsonObject.getJSONObject("params");
                    if (paramsJson != null) {

                        Properties properties = new Properties();
                        Iterator<String> keys = paramsJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            properties.put(key, paramsJson.getString(key));
                        }

                        StatisticsReporter.report(event, properties);
                    }

                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * 通用接口：login、toast、mta、setBackGesture
     */
    public void registerCommonHandlers() {
        registerLoginHandler();
        registerToastHandler();
        registerMtaHandler();
        registerBackGestureHandler();
    }

    public void registerBackGestureHandler() {
        bridgeWebView.registerHandler("setBackGesture", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // {"status":1} enables swipe-back and any other status disables it. Nothing
                // happens before setActivity is called, and invalid JSON only prints the stack
                // trace.
                if (activity != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        activity.setSwipeBackEnable(jsonObject.getInt("status") == 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void registerPreviewHandler(final Activity activity) {
        bridgeWebView.registerHandler("preview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the image previewer in the given activity with the parsed image list and
                // current index; no reply is sent.
                ImgPreBean bean = JsonParser.getInstance().parse(data, ImgPreBean.class);
                ImagePreviewActivity.actionStart4Pics(activity, bean.getImgs(), bean.getCur());
            }
        });
    }

    /**
     * Supplies the activity the setFocusStatus and setBackGesture handlers read when they fire.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
