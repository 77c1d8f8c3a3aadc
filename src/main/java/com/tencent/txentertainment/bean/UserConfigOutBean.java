/*
 * Serializable bean for a user's label ids and push flag, built from plain arguments or from a
 * protobuf UserConfigInfoOut.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.userservice.UserConfigInfoOut;

import java.io.Serializable;
import java.util.List;

public class UserConfigOutBean implements Serializable {
	public List<String> label_id;
	public int push_flag;

	/**
	 * push_flag stays 0 with this constructor.
	 */
	public UserConfigOutBean(List<String> labelId) {
		this.label_id = labelId;
	}

	public UserConfigOutBean(List<String> labelId, int push_flgs) {
		this.label_id = labelId;
		this.push_flag = push_flgs;
	}

	/**
	 * An absent label list falls back to UserConfigInfoOut.DEFAULT_LABEL_ID, and an absent push
	 * flag falls back to DEFAULT_PUSH_FLG.
	 */
	public UserConfigOutBean(UserConfigInfoOut userConfigInfoOut) {
		label_id = Wire.get(userConfigInfoOut.label_id, UserConfigInfoOut.DEFAULT_LABEL_ID);
		push_flag = Wire.get(userConfigInfoOut.push_flg, UserConfigInfoOut.DEFAULT_PUSH_FLG).intValue();
	}

	public UserConfigOutBean() {
	}
}
