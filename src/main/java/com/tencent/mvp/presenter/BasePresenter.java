/*
 * Lifecycle contract for presenters: start loading, cancel pending requests, release on teardown.
 */
package com.tencent.mvp.presenter;

/**
 * 带请求的 presenter：开始加载、取消进行中的请求、页面销毁时释放
 */
public interface BasePresenter {

    void start();

    void cancelRequests();

    void release();
}
