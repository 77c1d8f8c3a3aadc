// Stand-in for Xinge push's XGIOperateCallback (push SDK, not available): the answer to an operation.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
