package com.tencent.txentertainment.adapter;

/**
 * 模块列表项；调用方只用 ModuleItem 的类名作日志 TAG
 */
public class ModuleItemAdapter {

    public static class ModuleItem {
    }
}
