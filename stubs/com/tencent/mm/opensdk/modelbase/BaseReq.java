// Stand-in for the WeChat open SDK's BaseReq (SDK not available): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{transaction=" + transaction + "}";
    }
}
