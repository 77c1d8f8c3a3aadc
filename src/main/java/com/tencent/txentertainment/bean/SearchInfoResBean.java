/*
 * Converts a SearchInfoResponse into a list of FilmInfoBean search results in the server's order,
 * together with the total count from the response.
 */
package com.tencent.txentertainment.bean;

import com.tencent.log.LogUtil;
import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.SearchInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索返回结果bean类
 */
public class SearchInfoResBean implements Serializable {

    private String TAG = SearchInfoResBean.class.getSimpleName();
    public List<FilmInfoBean> mFilmInfoBeans;

    public int total;

    public SearchInfoResBean(SearchInfoResponse searchInfoResponse) {
        mFilmInfoBeans = new ArrayList<>();
        // A null vec_film leaves the list empty and logs a warning rather than failing.
        if (searchInfoResponse.vec_film != null) {
            for (FilmInfo filmInfo : searchInfoResponse.vec_film) {
                mFilmInfoBeans.add(new FilmInfoBean(filmInfo));
            }
        } else {
            LogUtil.warn(TAG, "SearchInfoResBean 搜索返回结果:vec_info is null");
        }
        // total is copied from total_num in the response and is not computed from the size of
        // mFilmInfoBeans.
        total = searchInfoResponse.total_num;
    }
}
