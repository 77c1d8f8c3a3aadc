/*
 * Holds only the nested Callback interface, whose two methods receive untyped success data or an
 * untyped error.
 */
package com.tencent.model;

/**
 * 数据层结果回调的约定
 */
public class DataModel {

    public interface Callback {
        void onSuccess(Object data);

        void onFailure(Object error);
    }
}
