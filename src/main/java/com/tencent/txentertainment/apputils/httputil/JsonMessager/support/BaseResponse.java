/*
 * Common response header: a result code with its message, a latest_data value, and the paging
 * block whose total gives the full item count.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager.support;

import java.io.Serializable;

/**
 * 回包公共头 base_res：result 为 0 表示成功，db_param 带回分页信息（含 total）
 */
public class BaseResponse implements Serializable {

    public int result;
    public String result_msg;
    public int latest_data;
    public BaseDbParams db_param;

    public BaseDbParams getDb_param() {
        return db_param;
    }

    public int getLatest_data() {
        return latest_data;
    }
}
