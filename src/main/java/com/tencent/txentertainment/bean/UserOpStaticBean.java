/*
 * Holds one item type with a name and a count, built from a protobuf UsrOpStatic or from explicit
 * values.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.UsrOpStatic;

public class UserOpStaticBean {
	public int item_type;
	public String item_name;
	public int cnt;

	/**
	 * usrOpStatic must be non-null. A missing name becomes "", and missing numbers take
	 * UsrOpStatic's declared defaults.
	 */
	public UserOpStaticBean(UsrOpStatic usrOpStatic) {
		this.item_type = Wire.get(usrOpStatic.item_type, UsrOpStatic.DEFAULT_ITEM_TYPE).intValue();
		this.item_name = Wire.get(usrOpStatic.item_name, "");
		this.cnt = Wire.get(usrOpStatic.cnt, UsrOpStatic.DEFAULT_CNT).intValue();
	}

	public UserOpStaticBean(int item_type, String item_name, int cnt) {
		this.item_type = item_type;
		this.item_name = item_name;
		this.cnt = cnt;
	}

	public UserOpStaticBean() {
	}

	@Override
	public String toString() {
		return "UserOpStaticBean{" +
				"item_type=" + item_type +
				", item_name='" + item_name + '\'' +
				", cnt=" + cnt +
				'}';
	}
}
