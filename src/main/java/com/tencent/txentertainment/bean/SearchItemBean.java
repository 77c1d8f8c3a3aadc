/*
 * Serializable holder for one search result with public fields for the id, image link, name, total
 * count and search text.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

public class SearchItemBean implements Serializable{

	public String item_id;
	public String img_url;
	public String name;
	public int total_num;
	public String searchTxt;

	/**
	 * Prints item_id under the label ret_id and leaves searchTxt out.
	 */
	@Override
	public String toString() {
		return "SearchItemBean{" +
				"ret_id='" + item_id + '\'' +
				", img_url='" + img_url + '\'' +
				", name='" + name + '\'' +
				", total_num=" + total_num +
				'}';
	}
}
