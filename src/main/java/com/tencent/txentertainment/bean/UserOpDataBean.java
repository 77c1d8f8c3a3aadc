/*
 * Flattens a protobuf UserOpData into a serializable bean of user details, operation type, time
 * and counts. Absent strings become "" and absent numbers become the message's declared defaults.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.UserOpData;

import java.io.Serializable;

public class UserOpDataBean implements Serializable{
	public String headImgUrl;
	public int wantedCount;
	public int likeCount;
	public int opTime;
	public int opType;
	public int userId;
	public String nickName;
	public String remark;
	public String openId;
	public String opId;
	public int opCount;
	public int isSelf;

	/**
	 * A null argument leaves every field at its Java default: 0 for ints and null for strings.
	 */
	public UserOpDataBean(UserOpData userOpData) {
		if (null != userOpData) {
			this.userId = Wire.get(userOpData.user_id, UserOpData.DEFAULT_USER_ID).intValue();
			this.headImgUrl = Wire.get(userOpData.headimg_url, "");
			this.nickName = Wire.get(userOpData.nick_name, "");
			this.remark = Wire.get(userOpData.remark, "");
			this.openId = Wire.get(userOpData.openid, "");
			this.isSelf = Wire.get(userOpData.is_self, UserOpData.DEFAULT_IS_SELF).intValue();
			// wanted_cnt maps to wantedCount and liked_cnt maps to likeCount.
			this.wantedCount = Wire.get(userOpData.wanted_cnt, UserOpData.DEFAULT_WANTED_CNT).intValue();
			this.likeCount = Wire.get(userOpData.liked_cnt, UserOpData.DEFAULT_LIKED_CNT).intValue();
			this.opType = Wire.get(userOpData.op_type, UserOpData.DEFAULT_OP_TYPE).intValue();
			this.opTime = Wire.get(userOpData.op_time, UserOpData.DEFAULT_OP_TIME).intValue();
			this.opId = Wire.get(userOpData.op_id, "");
			this.opCount = Wire.get(userOpData.op_count, UserOpData.DEFAULT_OP_COUNT).intValue();
		}
	}
}
