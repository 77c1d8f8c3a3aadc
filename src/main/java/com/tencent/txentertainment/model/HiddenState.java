/*
 * Carries one hidden flag, set by the constructor and left public.
 */
package com.tencent.txentertainment.model;

/**
 * 将当前fragment 显示隐藏状态作为一个event 抛出来
 */
public class HiddenState {
    public HiddenState(boolean hiddenflag) {
        isHidden = hiddenflag;
    }

    public boolean isHidden;

}
