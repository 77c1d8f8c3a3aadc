/*
 * Contract for presenters that their owner starts and stops.
 */
package com.tencent.mvp.presenter;

/**
 * 控制开始和停止的接口
 */
public interface Presenter{
    void start();
    void stop();
}
