/*
 * Turns a list of ModuleInfo messages into ModuleInfoBean objects in the same order, skipping null
 * entries; isCacheData and total start as false and zero, and this constructor does not set them.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

public class ModuleListResponseBean {
    public ArrayList<ModuleInfoBean> mModuleInfos = new ArrayList<ModuleInfoBean>();
    public boolean isCacheData = false;
    public int total = 0;

    /**
     * A null list leaves mModuleInfos empty rather than null, so callers can iterate it without a
     * check.
     */
    public ModuleListResponseBean(List<ModuleInfo> moduleInfos) {
        if (moduleInfos != null) {
            for (ModuleInfo info : moduleInfos) {
                if (info == null) {
                    continue;
                }
                mModuleInfos.add(new ModuleInfoBean(info));
            }
        }
    }


    @Override
    public String toString() {
        return "ModuleListResponseBean{" +
                "mModuleInfos=" + mModuleInfos +
                '}';
    }
}
