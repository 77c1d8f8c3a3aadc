/*
 * Wraps a FilmUserOpInfo proto as film info, a total and its users.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmUserOpInfo;
import com.tencent.txentproto.contentserivice.SimUserInfo;

import java.util.ArrayList;

public class FilmUserOpInfoBean {
	public SimItemInfoBean simItemInfoBean;
	public int total;
	public ArrayList<SimUserInfo> imUserInfos;

	public FilmUserOpInfoBean(FilmUserOpInfo bean) {

		// bean must be non-null, and bean.info is passed on without a null check.
		simItemInfoBean = new SimItemInfoBean(bean.info);

		total = Wire.get(bean.total, FilmUserOpInfo.DEFAULT_TOTAL);

		// A new ArrayList is filled element by element, so this bean owns the list while the
		// SimUserInfo elements are shared with the proto.
		imUserInfos = new ArrayList<>();
		for (SimUserInfo item : Wire.get(bean.user, FilmUserOpInfo.DEFAULT_USER)) {
			imUserInfos.add(item);
		}
	}

	@Override
	public String toString() {
		return "FilmUserOpInfoBean{" +
				"simItemInfoBean=" + simItemInfoBean +
				", total=" + total +
				", imUserInfos=" + imUserInfos +
				'}';
	}
}
