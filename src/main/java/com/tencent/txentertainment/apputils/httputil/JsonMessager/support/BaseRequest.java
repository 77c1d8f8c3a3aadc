/*
 * Common request header with device, user, client-version and session fields; paged requests
 * attach a BaseDbParams through setDb_param.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager.support;

import java.io.Serializable;

/**
 * 请求公共头 base_req：设备、用户、会话信息，分页请求带 db_param
 */
public class BaseRequest implements Serializable {

    public String device_id;
    public long user_id;
    public String device_type;
    public int client_version;
    public String session_id;
    public BaseDbParams db_param;

    public void setDb_param(BaseDbParams db_param) {
        this.db_param = db_param;
    }
}
