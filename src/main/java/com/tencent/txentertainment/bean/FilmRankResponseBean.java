package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmUserOpInfo;
import com.tencent.txentproto.contentserivice.getFilmRankResponse;

import java.util.ArrayList;

/**
 * Film rank page built from getFilmRankResponse.
 */
public class FilmRankResponseBean {

	public ArrayList<FilmUserOpInfoBean> mFilmUserOpInfoBeen = new ArrayList<>();
	public int total;

	/**
	 * bean, bean.base_res and bean.base_res.db_param must be non-null, because total is read
	 * through them without checks. vec_info goes through Wire.get with DEFAULT_VEC_INFO before
	 * iteration.
	 */
	public FilmRankResponseBean(getFilmRankResponse bean) {
		for (FilmUserOpInfo item : Wire.get(bean.vec_info, getFilmRankResponse.DEFAULT_VEC_INFO)) {
			mFilmUserOpInfoBeen.add(new FilmUserOpInfoBean(item));
		}
		total = bean.base_res.db_param.total;
	}

	@Override
	public String toString() {
		return "FilmRankResponseBean{" +
				"mFilmUserOpInfoBeen=" + mFilmUserOpInfoBeen +
				", total=" + total +
				'}';
	}
}
