/*
 * Holds one page of FilmDynamicsInfoBean items and a total count. The setter stores the caller's
 * list itself, not a copy, and toString prints each item through that item's own toString.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FilmDynamicsInfoResponseBean implements Serializable {
    public int total;
    public ArrayList<FilmDynamicsInfoBean> mInfos;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<FilmDynamicsInfoBean> getmInfos() {
        return mInfos;
    }

    public void setmInfos(ArrayList<FilmDynamicsInfoBean> mInfos) {
        this.mInfos = mInfos;
    }

    @Override
    public String toString() {
        return "FilmDynamicsInfoResponseBean{" +
                "total=" + total +
                ", mInfos=" + mInfos +
                '}';
    }
}
