/*
 * Wraps a FilmUserRankInfo proto as a list of FilmUserOpInfoBean entries plus an index.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmUserOpInfo;
import com.tencent.txentproto.contentserivice.FilmUserRankInfo;

import java.util.ArrayList;
import java.util.List;

public class FilmUserRankInfoBean {
	/**
	 * Initialised at declaration so the constructor can append to it; it stays empty when the
	 * proto has no entries.
	 */
	public List<FilmUserOpInfoBean> mFilmUserOpInfoBeanList = new ArrayList<>();
	public int mIndex;

	/**
	 * bean must be non-null. Each FilmUserOpInfo is wrapped in order. index goes through Wire.get with
	 * DEFAULT_INDEX.
	 */
	public FilmUserRankInfoBean(FilmUserRankInfo bean) {
		for (FilmUserOpInfo item : Wire.get(bean.film_user_info, FilmUserRankInfo.DEFAULT_FILM_USER_INFO)) {
			mFilmUserOpInfoBeanList.add(new FilmUserOpInfoBean(item));
		}
		mIndex = Wire.get(bean.index, FilmUserRankInfo.DEFAULT_INDEX);
	}

	/**
	 * Nested entries print through FilmUserOpInfoBean.toString.
	 */
	@Override
	public String toString() {
		return "FilmUserRankInfoBean{" +
				"mFilmUserOpInfoBeanList=" + mFilmUserOpInfoBeanList +
				", mIndex=" + mIndex +
				'}';
	}
}
