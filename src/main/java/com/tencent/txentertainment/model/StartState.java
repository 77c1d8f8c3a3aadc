/*
 * Bundles two flags fixed by the constructor: whether playback should start, and whether the
 * default selected item should be reset.
 */
package com.tencent.txentertainment.model;

/**
 * desc： 控制开始播放
 */
public class StartState {
    public boolean isOnStart;
    //是否重置默认选中项
    public boolean isResetDefaultItem;
    public StartState(boolean isStart, boolean isResetDefaultItem) {
        this.isOnStart = isStart;
        this.isResetDefaultItem = isResetDefaultItem;
    }
}
