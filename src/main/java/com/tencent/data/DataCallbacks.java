/*
 * Holds a generic two-method callback whose failure path also receives a T.
 */
package com.tencent.data;

/**
 * 数据加载结果回调
 */
public class DataCallbacks {

    public interface Callback<T> {
        void onSuccess(T data);

        void onFail(T data);
    }
}
