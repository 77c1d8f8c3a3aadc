/*
 * Holds the error message returned for a JS install-state call.
 */
package com.tencent.txentertainment.bean.yszbean;

/**
 * js 调用看看安装状态
 */

public class JSInstallState {
    String err_msg;

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }
}
