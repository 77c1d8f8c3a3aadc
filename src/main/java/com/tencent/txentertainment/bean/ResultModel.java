package com.tencent.txentertainment.bean;

/**
 * 回给 H5 的结果：ret 为 "ok"/"error"/"err"，err 为错误描述
 */
public class ResultModel {

    private String ret;
    private String err;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setErr(String err) {
        this.err = err;
    }
}
