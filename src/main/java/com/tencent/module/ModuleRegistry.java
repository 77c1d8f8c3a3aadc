/*
 * Collects InitTask objects; initModules calls each one's init with the given context in
 * registration order. The list is never cleared, so a second initModules runs every task again,
 * and a task registered twice runs twice.
 */
package com.tencent.module;

import android.content.Context;

import com.tencent.startup.task.InitTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 按注册顺序初始化各模块
 */
public class ModuleRegistry {
    private final List<InitTask<?>> tasks = new ArrayList<>();

    public void register(InitTask<?> task) {
        tasks.add(task);
    }

    public void initModules(Context context) {
        for (InitTask<?> task : tasks) {
            task.init(context);
        }
    }
}
