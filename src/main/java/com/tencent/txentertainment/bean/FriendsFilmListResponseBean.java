/*
 * Converts a getFilmListResponse message into two bean lists: each friend-activity entry becomes a
 * FilmUserOpInfoBean and each weekly-rank entry a FilmUserRankInfoBean, kept in message order.
 * When either list field is absent, Wire.get substitutes the message's default list. The paging
 * total and the latest-data value are read from base_res afterwards.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmUserOpInfo;
import com.tencent.txentproto.contentserivice.FilmUserRankInfo;
import com.tencent.txentproto.contentserivice.getFilmListResponse;

import java.util.ArrayList;

public class FriendsFilmListResponseBean {
    public ArrayList<FilmUserOpInfoBean> mFilmUserOpInfoList = new ArrayList<>();
    public ArrayList<FilmUserRankInfoBean> mFilmUserRankInfoBeenList;
    public int total;
    public int lastTime;

    public FriendsFilmListResponseBean(getFilmListResponse res) {
        //好友动态
        for (FilmUserOpInfo userOpInfo : Wire.get(res.dynamic_info, getFilmListResponse.DEFAULT_DYNAMIC_INFO))
            mFilmUserOpInfoList.add(new FilmUserOpInfoBean(userOpInfo));

        //榜单
        mFilmUserRankInfoBeenList = new ArrayList<>();
        // The rank list is allocated here rather than at the field declaration, but it too is
        // always non-null once construction succeeds.
        for (FilmUserRankInfo userRankInfo : Wire.get(res.week_rank, getFilmListResponse.DEFAULT_WEEK_RANK))
            mFilmUserRankInfoBeenList.add(new FilmUserRankInfoBean(userRankInfo));

        // base_res and its db_param are dereferenced directly, so a response without them throws
        // NullPointerException before total or lastTime is set.
        total = res.base_res.db_param.total;
        lastTime=res.base_res.latest_data;
    }

    @Override
    public String toString() {
        return "FriendsFilmListResponseBean{" +
                "mFilmUserOpInfoList=" + mFilmUserOpInfoList +
                ", mFilmUserRankInfoBeenList=" + mFilmUserRankInfoBeenList +
                ", total=" + total +
                '}';
    }
}
