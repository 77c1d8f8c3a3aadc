/*
 * Holds one int show value behind a plain getter and setter.
 */
package com.tencent.txentertainment.bean;

public class SetDialogModel {
    private int show;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
