/*
 * Bean for a short user profile, built from a protobuf SimUserInfo with empty-string and default
 * fallbacks, or from the global signed-in user state.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentproto.contentserivice.SimUserInfo;

import java.io.Serializable;

public class SimpleUserBean implements Serializable{

	public int userId;
	public String headImgUrl;
	public String nickName;
	public String remark;
	public String openId;
	public int isSelf;


	/**
	 * simUserInfo must be non-null. Each absent field becomes "" or the message's declared
	 * default.
	 */
	public SimpleUserBean(SimUserInfo simUserInfo) {
		this.userId = Wire.get(simUserInfo.user_id, SimUserInfo.DEFAULT_USER_ID).intValue();
		this.headImgUrl = Wire.get(simUserInfo.headimg_url, "");
		this.nickName = Wire.get(simUserInfo.nick_name, "");
		this.remark = Wire.get(simUserInfo.remark, "");
		this.openId = Wire.get(simUserInfo.openid, "");
		this.isSelf = Wire.get(simUserInfo.is_self, SimUserInfo.DEFAULT_IS_SELF).intValue();

	}

	public SimpleUserBean() {
	}

	/**
	 * isSelf is not printed.
	 */
	@Override
	public String toString() {
		return "SimpleUserBean{" +
				"userId=" + userId +
				", headImgUrl='" + headImgUrl + '\'' +
				", nickName='" + nickName + '\'' +
				", remark='" + remark + '\'' +
				", openId='" + openId + '\'' +
				'}';
	}

	/**
	 * Reads the static GlobalInfo values at call time and sets isSelf to 1. remark and openId stay
	 * null.
	 */
	public static SimpleUserBean getCurrentUser(){
		SimpleUserBean user = new SimpleUserBean();
		user.headImgUrl = GlobalInfo.mUserAvatarUrl;
		user.nickName = GlobalInfo.mUserName;
		// The int cast means a user id outside the int range is not kept intact.
		user.userId = (int) GlobalInfo.mUserId;
		user.isSelf = 1;
		return  user;
	}
}
