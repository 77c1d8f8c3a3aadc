/*
 * Flattens a protobuf SheetInfo message into a serializable bean with public fields. The
 * converting constructor swaps every absent field for an empty string or the message's declared
 * default, so readers of the bean never see null strings or boxed numbers, except sheet_type.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.SheetInfo;

import java.io.Serializable;

public class SheetInfoBean implements Serializable{
	public String sheet_id;
	public String sheet_title;
	public String cover_url;
	public String summary;   //描述
	public long user_id;
	public String user_name;
	public String headimg_url;
	public int lstate;
	public Long sheet_type;
	public String content_tag;
	public int total;
	public String op_time;
	public int op_count;
	public String poster_url;
	public String modify_time;
	public String create_time;
	public String title;

	public SheetInfoBean() {
		super();
	}

	/**
	 * sheetInfo must be non-null because its fields are read directly. Wire.get returns its second
	 * argument when the first is null, so a missing user_id becomes SheetInfo.DEFAULT_USER_ID
	 * before unboxing.
	 */
	public SheetInfoBean(SheetInfo sheetInfo) {

		this.sheet_id = Wire.get(sheetInfo.sheet_id, "");
		this.sheet_title = Wire.get(sheetInfo.sheet_title, "");
		this.cover_url = Wire.get(sheetInfo.cover_url, "");
		this.summary = Wire.get(sheetInfo.summary, "");
		this.user_id = Wire.get(sheetInfo.user_id, SheetInfo.DEFAULT_USER_ID).longValue();
		this.user_name = Wire.get(sheetInfo.user_name, "");
		this.headimg_url = Wire.get(sheetInfo.headimg_url, "");
		this.lstate = Wire.get(sheetInfo.lstate, SheetInfo.DEFAULT_LSTATE).intValue();
		// Stays a boxed Long, but the Wire.get fallback still keeps it non-null when the message
		// omits it.
		this.sheet_type = Wire.get(sheetInfo.sheet_type, SheetInfo.DEFAULT_SHEET_TYPE);
		this.content_tag = Wire.get(sheetInfo.content_tag, "");
		this.total = Wire.get(sheetInfo.total, SheetInfo.DEFAULT_TOTAL).intValue();
		this.op_time = Wire.get(sheetInfo.op_time, "");
		this.op_count = Wire.get(sheetInfo.op_count, SheetInfo.DEFAULT_OP_COUNT).intValue();
		// These explicit null checks give the same result as Wire.get with an empty-string
		// fallback.
		this.poster_url = (sheetInfo.poster_url == null) ? "" : sheetInfo.poster_url;
		this.modify_time = (sheetInfo.modify_time == null) ? "" : sheetInfo.modify_time;
		this.create_time = (sheetInfo.create_time == null) ? "" : sheetInfo.create_time;
	}

	/**
	 * Leaves out total, poster_url, modify_time, create_time and title. The title field is never
	 * filled by either constructor.
	 */
	@Override
	public String toString() {
		return "SheetInfoBean{" +
				"sheet_id='" + sheet_id + '\'' +
				", sheet_title='" + sheet_title + '\'' +
				", cover_url='" + cover_url + '\'' +
				", summary='" + summary + '\'' +
				", user_id=" + user_id +
				", user_name='" + user_name + '\'' +
				", headimg_url='" + headimg_url + '\'' +
				", lstate=" + lstate +
				", sheet_type=" + sheet_type +
				", content_tag='" + content_tag + '\'' +
				", op_time='" + op_time + '\'' +
				", op_count=" + op_count +
				'}';
	}
}
