/*
 * Holds one similar item taken from a protobuf SimItemInfo, and converts it to FilmInfoBean or
 * NovelInfoBean. The two static translators copy only a subset of fields and give some of them new
 * names. Any list fields they copy are shared by reference, not duplicated.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.SimItemInfo;

import java.io.Serializable;
import java.util.List;

public class SimItemInfoBean implements Serializable{
	public int item_type;
	public String item_id;
	public String title;
	public String cover_url;
	public int grade;
	public String content_tag;
	public int item_state;
	public int liked_cnt;
	public int wanted_cnt;
	public String memo;
	public int new_tag;
	public List<String> typeVec;
	public List<String> regionVec;
	public String serialEpisodes;
	public String recommend;
	/**
	 * No constructor here sets this, so it stays "" unless assigned from outside.
	 */
	public String cover_jump_url  = "";

	/**
	 * With a null argument every field keeps its Java default (0 or null), except cover_jump_url,
	 * which stays "".
	 */
	public SimItemInfoBean(SimItemInfo simItemInfo) {
		if (null != simItemInfo) {
			this.item_type = Wire.get(simItemInfo.item_type, SimItemInfo.DEFAULT_ITEM_TYPE).intValue();
			this.item_id = Wire.get(simItemInfo.item_id, "");
			this.title = Wire.get(simItemInfo.title, "");
			this.cover_url = Wire.get(simItemInfo.cover_url, "");
			this.grade = Wire.get(simItemInfo.grade, SimItemInfo.DEFAULT_GRADE).intValue();
			this.content_tag = Wire.get(simItemInfo.content_tag, "");
			this.item_state = Wire.get(simItemInfo.item_state, SimItemInfo.DEFAULT_ITEM_STATE).intValue();
			this.liked_cnt = Wire.get(simItemInfo.liked_cnt, SimItemInfo.DEFAULT_LIKED_CNT).intValue();
			this.wanted_cnt = Wire.get(simItemInfo.wanted_cnt, SimItemInfo.DEFAULT_WANTED_CNT).intValue();
			this.memo = Wire.get(simItemInfo.memo, "");

			// Missing lists fall back to the message's declared default lists, not to null.
			this.typeVec = Wire.get(simItemInfo.type_vec, SimItemInfo.DEFAULT_TYPE_VEC);
			this.regionVec = Wire.get(simItemInfo.region_vec, SimItemInfo.DEFAULT_REGION_VEC);
			this.serialEpisodes = Wire.get(simItemInfo.serial_episodes, "");
			// Reads the message field named recomment into recommend.
			this.recommend = Wire.get(simItemInfo.recomment, "");
			// Uses a literal 0 as the fallback rather than a declared message default.
			new_tag = Wire.get(simItemInfo.new_tag, 0).intValue();
		}
	}

	public SimItemInfoBean() {
	}

	/**
	 * The argument is not read. The result matches the no-argument constructor.
	 */
	public SimItemInfoBean(int ignored) {
	}

	/**
	 * item_type becomes style, content_tag becomes type and item_state becomes state. grade, the
	 * counts, memo and new_tag are not carried over. simItemInfoBean must be non-null.
	 */
	public static FilmInfoBean translateToFilmInfoBean(SimItemInfoBean simItemInfoBean){
		FilmInfoBean filmInfoBean = new FilmInfoBean();
		filmInfoBean.style = simItemInfoBean.item_type;
		filmInfoBean.movie_title = simItemInfoBean.title;
		filmInfoBean.movie_id = simItemInfoBean.item_id;
		filmInfoBean.cover_url = simItemInfoBean.cover_url;
		filmInfoBean.type = simItemInfoBean.content_tag;
		filmInfoBean.state = simItemInfoBean.item_state;

		filmInfoBean.type_vec = simItemInfoBean.typeVec;
		filmInfoBean.region_vec = simItemInfoBean.regionVec;
		filmInfoBean.serial_episodes_str = simItemInfoBean.serialEpisodes;
		filmInfoBean.recomment = simItemInfoBean.recommend;
		return filmInfoBean;
	}

	/**
	 * serialEpisodes is stored as serial_status, and cover_jump_url is carried across. Type, grade
	 * and counts are dropped.
	 */
	public static NovelInfoBean translateToNovelInfoBean(SimItemInfoBean simItemInfoBean){
		NovelInfoBean novelInfoBean = new NovelInfoBean();
		novelInfoBean.novelTitle = simItemInfoBean.title;
		novelInfoBean.novelId = simItemInfoBean.item_id;
		novelInfoBean.coverUrl = simItemInfoBean.cover_url;
		novelInfoBean.cover_jump_url = simItemInfoBean.cover_jump_url;
		novelInfoBean.serial_status = simItemInfoBean.serialEpisodes;
		return  novelInfoBean;
	}

	/**
	 * Leaves out new_tag, the type and region lists, serialEpisodes and recommend.
	 */
	@Override
	public String toString() {
		return "SimItemInfoBean{" +
				"item_type=" + item_type +
				", item_id='" + item_id + '\'' +
				", title='" + title + '\'' +
				", cover_url='" + cover_url + '\'' +
				", grade=" + grade +
				", content_tag='" + content_tag + '\'' +
				", item_state=" + item_state +
				", liked_cnt=" + liked_cnt +
				", wanted_cnt=" + wanted_cnt +
				", memo='" + memo + '\'' +
				", cover_jump_url=" + cover_jump_url +
				'}';
	}
}
