/*
 * A single action with no arguments and no result, started through run().
 */
package com.tencent.mvp.callback;

/**
 * 二级任务
 */

public interface Task {
    void run();
}
