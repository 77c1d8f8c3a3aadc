/*
 * Shared result codes: client-side values such as JSON_PARSE_ERROR are negative, while
 * BaseMessager compares the server's base_res result against the 1000-range codes. showErrorTips
 * turns a code and a message into a tip on the currently resumed activity.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager.support;

import android.widget.Toast;

import com.tencent.app.BaseActivity;
import com.tencent.utils.StringUtils;
import com.tencent.utils.DialogUtils;

/**
 * 统一的错误码
 */
public class ErrorCode {

    public static final int REQUEST_TIME_OUT = -2;
    public static final int NETWORK_NOT_REACHABLE = -1;
    public static final int DNS_PARSE_ERROR = -3;
    public static final int ERR_UNSUPPORT_OPT = 1005;
    public static final int ERR_USERINFO_NOT_MATCH = 1007;
    public static final int ERR_UNKNOWN = 1999;
    public static final int ERR_SESSION = 1000;
    public static final int ERR_MODULE_NOT_EXIST = 1006;
    public static final int ERR_TOKEN = 1001;
    public static final int ERR_PROTO = 1003;
    public static final int ERR_PARAM = 1004;
    public static final int ERR_DIRTY_USER = 1099;
    public static final int ERR_DB = 1002;
    public static final int REQUEST_OK = 0;
    public static final int JSON_PARSE_ERROR = -4;
    public static final int REQUEST_FAIL = -5;
    public static final int ERR_INCLUDE_SENSITIVE_WORDS = 1008001;// 内容包含敏感词，请重新编辑后发布
    public static final int ERR_FORBIDDEN_SHARE_RESOURCE = 1009001;// 禁止分享资源，请重新编辑后发布
    public static final int REQUEST_ERROR = -10000;

    //公共显示错误函数
    public static void showErrorTips(int code, String msg) {
        boolean isError = true;
        String error_msg;
        if (StringUtils.isEmpty(msg)) {
            error_msg = "网络错误，稍后再试";
        } else {
            error_msg = msg;
        }
        // Only the sensitive-words and forbidden-share codes replace the message with fixed text
        // and use a modal dialog. Every other code shows the given message, or the generic
        // network-error text when it is empty, as a short Toast.
        switch (code) {
            case ERR_INCLUDE_SENSITIVE_WORDS:
                error_msg = "内容包含敏感词\r\n请重新编辑后发布";
                break;
            case ERR_FORBIDDEN_SHARE_RESOURCE:
                error_msg = "应版权方要求，本硬盘严禁分享非法外部下载链接\r\n请重新编辑后发布";
                break;
            default:
                isError = false;
                break;
        }
        if(isError) {
            DialogUtils.showMessageDialog(BaseActivity.getOnResumeActivity(), error_msg);
        }else{
            Toast.makeText(BaseActivity.getOnResumeActivity(), error_msg, Toast.LENGTH_SHORT).show();
        }
    }

}
