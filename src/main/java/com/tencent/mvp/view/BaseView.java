/*
 * View contract that receives its presenter and reports whether it is still active.
 */
package com.tencent.mvp.view;

/**
 * 传递数据
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
    boolean isActive();
}
