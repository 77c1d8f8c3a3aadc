/*
 * Gathers everything held for one film: the film itself, pictures, roles, sheets, sales channels,
 * videos, comments, scores, columns and tags, plus the want, like and watch-record values.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.TagInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilmInfoResponseBean implements Serializable {
	public FilmInfoBean filmInfo;
	public List<PicInfoBean> picInfoList;
	public List<RoleInfoBean> vecInfoList;
	public List<SheetInfoBean> sheetInfoBeenList;
	public ArrayList<FilmSalesInfoBean> filmSalesInfoBeanList;
	public ArrayList<VideoInfoBean> videoInfoBeenList;

	public int wanted;
	public int liked;
	public int watch_record;
	public String like_acid;
	public String want_acid;
	public List<CommentInfoBean> comment_vec;
	/**
	 * 评分
	 */
	public List<ScoreBean> score_vec;

	/**
	 * 专栏
	 */
	public List<IpBean> theme_info;

	/**
	 * Replaces filmInfo with an empty bean and empties six lists, which must all be non-null;
	 * score_vec, theme_info and tag_vec are left as they are.
	 */
	public void clearData() {
		filmInfo = new FilmInfoBean();
		picInfoList.clear();
		vecInfoList.clear();
		sheetInfoBeenList.clear();
		filmSalesInfoBeanList.clear();
		videoInfoBeenList.clear();
		comment_vec.clear();
	}

	public List<TagInfo> tag_vec;
}
