/*
 * Turns a tag-query response into a list of FilmInfoBean, one per film in message order, plus the
 * total item count from base_res.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.getItemByTagResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据标签获取影视剧
 */

public class GetItemByTagResponseBean {
    public List<FilmInfoBean> mFilmInfoBeen = new ArrayList<>();
    public int mTotal;

    public GetItemByTagResponseBean(getItemByTagResponse response) {
        // A missing film_vec falls back to the message's default list through Wire.get.
        for (FilmInfo filmInfo : Wire.get(response.film_vec, getItemByTagResponse.DEFAULT_FILM_VEC)) {
            mFilmInfoBeen.add(new FilmInfoBean(filmInfo));
        }
        // Requires base_res and db_param to be present.
        mTotal = response.base_res.db_param.total;
    }

    @Override
    public String toString() {
        return "GetItemByTagResponseBean{" +
                "mFilmInfoBeen=" + mFilmInfoBeen +
                ", mTotal=" + mTotal +
                '}';
    }
}
