/*
 * Extends Task with a nested Observer that receives either a business value or a RequestError.
 */
package com.tencent.mvp.callback;

import com.tencent.net.RequestError;

/**
 * 回调的集合模式
 */

public interface Listener extends Task{

    interface Observer<T>{
        /**
         * 业务型回调
         */
        void onValue(T t);

        /**
         * 异常回调
         */
        void onEvent(RequestError error);

    }
}
