/*
 * Collects init tasks in a ModuleRegistry and hands them the context when start is called. The
 * nested InitTask adapts the base class so that subclasses implement doInit instead of execute.
 */
package com.tencent.startup;

import android.content.Context;

import com.tencent.module.ModuleRegistry;

/**
 * 按加入顺序依次执行的初始化链
 */
public class InitChain {
    private final ModuleRegistry registry = new ModuleRegistry();

    public void add(InitTask<?> task) {
        registry.register(task);
    }

    public void start(Context context) {
        registry.initModules(context);
    }

    /**
     * 链上的一步：子类在doInit里做初始化
     */
    public abstract static class InitTask<T> extends com.tencent.startup.task.InitTask<T> {
        protected abstract void doInit();

        /**
         * final so subclasses cannot bypass doInit; the base init still supplies the context and
         * the timing.
         */
        @Override
        protected final void execute() {
            doInit();
        }
    }
}
