/*
 * Copies the signed-in user's fields from GlobalInfo when built, carries them across Parcel
 * boundaries and renders them as a semicolon-separated cookie string. GlobalInfo is read only
 * while the no-arg constructor runs, directly and through getLoginType. A later login change
 * therefore does not reach an existing instance until a new one is built.
 */
package com.tencent.txentertainment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.txentertainment.GlobalInfo;
import com.tencent.utils.PhotosUrlUtils;

public class CookieInfoBean implements Parcelable {
	private long mUserId;
	private String mNickName;
	private String mAvatar;
	private String mSessionId;
	private String mLoginType;
	private String mQqid;
	private String mWxid;

	/**
	 * Maps GlobalInfo.mUserAuthType to a login-type tag: 1 gives "wx", 2 gives "qq", and any other
	 * value gives an empty string.
	 */
	private String getLoginType() {
		String loginType = "";
		switch (GlobalInfo.mUserAuthType) {
		case 1:
			loginType = "wx";
			break;

		case 2:
			loginType = "qq";
			break;
		}
		return loginType;
	}

	public CookieInfoBean() {
		setUserId(GlobalInfo.mUserId);
		setAvatar(GlobalInfo.mUserAvatarUrl);
		setNickName(GlobalInfo.mUserName);
		setSessionId(GlobalInfo.mUserSessionId);
		// The union id goes into whichever of wxid or qqid matches the login type, and the other
		// one is set to ""; when the type is unknown both are "", so neither is left null.
		String type = getLoginType();
		if ("wx".equals(type)) {
			setWxid(GlobalInfo.mUserUnionId);
			setQqid("");
		} else if ("qq".equals(type)) {
			setWxid("");
			setQqid(GlobalInfo.mUserUnionId);
		} else {
			setWxid("");
			setQqid("");
		}
		setLoginType(getLoginType());
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, one long and then six
	 * strings; changing one order without the other scrambles the fields.
	 */
	protected CookieInfoBean(Parcel in) {
		mUserId = in.readLong();
		mNickName = in.readString();
		mAvatar = in.readString();
		mSessionId = in.readString();
		mLoginType = in.readString();
		mQqid = in.readString();
		mWxid = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mUserId);
		dest.writeString(mNickName);
		dest.writeString(mAvatar);
		dest.writeString(mSessionId);
		dest.writeString(mLoginType);
		dest.writeString(mQqid);
		dest.writeString(mWxid);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CookieInfoBean> CREATOR = new Creator<CookieInfoBean>() {
		@Override
		public CookieInfoBean createFromParcel(Parcel in) {
			return new CookieInfoBean(in);
		}

		@Override
		public CookieInfoBean[] newArray(int size) {
			return new CookieInfoBean[size];
		}
	};

	/**
	 * Builds name=value pairs joined by "; " with no trailing separator, so userId 7 starts
	 * "userId=7; nickName=...". The avatar goes through getSizedUrl with Size.SMALL first, and a
	 * null field is appended as the text "null".
	 */
	public String receiveCookieStr() {
		StringBuilder cookiestring = new StringBuilder();

		cookiestring.append("userId=").append(mUserId).append("; ");
		cookiestring.append("nickName=").append(mNickName).append("; ");
		cookiestring.append("avatar=").append(PhotosUrlUtils.getSizedUrl(mAvatar, PhotosUrlUtils.Size.SMALL)).append("; ");
		cookiestring.append("sessionId=").append(mSessionId).append("; ");
		cookiestring.append("loginType=").append(mLoginType).append("; ");
		cookiestring.append("qqid=").append(mQqid).append("; ");
		cookiestring.append("wxid=").append(mWxid);

		return cookiestring.toString();
	}

	/**
	 * Returns the stored tag ("wx", "qq" or ""), not the numeric GlobalInfo auth type.
	 */
	public String getUserAuthType() {
		return mLoginType;
	}

	public void setLoginType(String loginType) {
		mLoginType = loginType;
	}

	public String getQqid() {
		return mQqid;
	}

	public void setQqid(String qqid) {
		mQqid = qqid;
	}

	public String getWxid() {
		return mWxid;
	}

	public void setWxid(String wxid) {
		mWxid = wxid;
	}

	public long getUserId() {
		return mUserId;
	}

	public void setUserId(long userid) {
		mUserId = userid;
	}

	public String getNickName() {
		return mNickName;
	}

	public void setNickName(String nickname) {
		mNickName = nickname;
	}

	public String getAvatar() {
		return mAvatar;
	}

	public void setAvatar(String avatar) {
		mAvatar = avatar;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public void setSessionId(String sessionId) {
		this.mSessionId = sessionId;
	}

}
