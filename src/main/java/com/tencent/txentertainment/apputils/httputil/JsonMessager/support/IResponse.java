/*
 * Base response body holding base_res and a flag that BaseMessager.publishResult sets for data
 * delivered from the cache; getBase_res substitutes a new BaseResponse when base_res is null.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager.support;

import java.io.Serializable;

/**
 * 回包基类
 *
*/
public class IResponse implements Serializable {

    public BaseResponse base_res;
    public boolean isCacheData;

    public BaseResponse getBase_res() {
        return base_res==null ? new BaseResponse() : base_res;
    }

    /**
     * 当前数据是否从缓存中读取
     *
     * @return true为缓存数据
     */
    public boolean isCacheData() {
        return isCacheData;
    }

    public void setCacheData(boolean cacheData) {
        isCacheData = cacheData;
    }

    public void setBase_res(BaseResponse base_res) {
        this.base_res = base_res;
    }
}
