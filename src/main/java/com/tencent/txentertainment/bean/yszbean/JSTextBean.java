package com.tencent.txentertainment.bean.yszbean;

/**
 * js 调用，h5至 app
 */

public class JSTextBean {

    /**
     * Public and mutable. There are no accessors and no checks.
     */
    public String text;
}
