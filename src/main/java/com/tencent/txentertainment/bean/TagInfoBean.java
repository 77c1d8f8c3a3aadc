/*
 * Pairs a tag title with its value and carries a selection flag set from outside.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.TagInfo;

public class TagInfoBean {
	public String tagTitle;
	public String tagVal;
	/**
	 * Starts false, and no constructor sets it.
	 */
	public boolean hasSelected;

	/**
	 * Copies both strings directly, with no fallback, so they can be null. tagInfo must be
	 * non-null.
	 */
	public TagInfoBean(TagInfo tagInfo) {
		this.tagTitle = tagInfo.tag_title;
		this.tagVal = tagInfo.tag_val;
	}

	/**
	 * Takes the title first and the value second.
	 */
	public TagInfoBean(String tagTitle, String val) {
		this.tagVal = val;
		this.tagTitle = tagTitle;
	}

	public TagInfoBean() {

	}

	@Override
	public String toString() {
		return "TagInfoBean{" +
				"tagTitle='" + tagTitle + '\'' +
				", tagVal='" + tagVal + '\'' +
				", hasSelected=" + hasSelected +
				'}';
	}
}
