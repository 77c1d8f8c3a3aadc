/*
 * Base request body with cmd_id and base_req; BaseMessager serializes it when set through
 * setRequestParams and overwrites cmd_id first.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager.support;

/**
 * 请求基类
 *
 */

public class IRequest {

    private int cmd_id;
    private BaseRequest base_req;

    public int getCmd_id() {
        return cmd_id;
    }

    public void setCmd_id(int cmd_id) {
        this.cmd_id = cmd_id;
    }

    public void setBase_req(BaseRequest base_req) {
        this.base_req = base_req;
    }

    public BaseRequest getBase_req() {
        return base_req;
    }

}
