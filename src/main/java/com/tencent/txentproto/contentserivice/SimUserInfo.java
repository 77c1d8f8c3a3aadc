/*
 * Immutable Wire protobuf message holding a short user profile: numeric id, avatar URL, nickname,
 * remark, openid and a self flag. Builder's build() calls checkRequiredFields, so user_id is the
 * one value that must be set and the others may stay null. equals and hashCode both cover all six
 * fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

//用户简要信息
public final class SimUserInfo extends Message {

	// 用户ID
	@ProtoField(tag = 1, type = Datatype.INT32, label=Message.Label.REQUIRED)
	public final Integer user_id;
	
	// 用户头像URL
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String headimg_url;

	// 用户昵称
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String nick_name;
	
	// 备注
	@ProtoField(tag=4, type=Datatype.STRING)
	public final String remark;
	
	@ProtoField(tag=5, type=Datatype.STRING)
	public final String openid;
	
	// 是否为本人自己
	@ProtoField(tag = 6, type = Datatype.INT32)
	public final Integer is_self;

	/**
	 * The constructors never apply these defaults. A missing field stays null, and callers decide
	 * whether to read the default instead.
	 */
	public static final Integer DEFAULT_USER_ID = 0;
	
	public static final String DEFAULT_HEADIMG_URL = "";
	
	public static final String DEFAULT_NICK_NAME = "";
	
	public static final String DEFAULT_REMARK = "";
	
	public static final String DEFAULT_OPENID = "";
	
	public static final Integer DEFAULT_IS_SELF = 0;
	

	/**
	 * user_id is an INT32 Integer here, while ShortVideoInfo holds its user id as an INT64 Long,
	 * so the two types are not interchangeable.
	 */
	public SimUserInfo(Integer user_id, String headimg_url, String nick_name, 
			String remark, String openid, Integer is_self) {
		this.user_id = user_id;
		this.headimg_url = headimg_url;
		this.nick_name = nick_name;
		this.remark = remark;
		this.openid = openid;
		this.is_self = is_self;
	}

	/**
	 * Called only from build(), after the required-field check. setBuilder keeps the builder's
	 * unknown fields.
	 */
	private SimUserInfo(Builder builder) {
		this(builder.user_id, builder.headimg_url, builder.nick_name, 
				builder.remark, builder.openid, builder.is_self);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SimUserInfo))
			return false;
		SimUserInfo o = (SimUserInfo) obj;
		return equals(user_id, o.user_id) 
				&& equals(headimg_url, o.headimg_url) 
				&& equals(nick_name, o.nick_name) 
				&& equals(remark, o.remark)
				&& equals(openid, o.openid) 
				&& equals(is_self, o.is_self);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Uses the same multiply-by-37 scheme as the other messages. With only user_id 5 set,
			// each later null field adds 0, giving 5 times 37 to the fifth power, which is
			// 346719785.
			result = user_id != null ? user_id.hashCode() : 0;
			result = result * 37 + (headimg_url != null ? headimg_url.hashCode() : 0);
			result = result * 37 + (nick_name != null ? nick_name.hashCode() : 0);
			result = result * 37 + (remark != null ? remark.hashCode() : 0);
			result = result * 37 + (openid != null ? openid.hashCode() : 0);
			result = result * 37 + (is_self != null ? is_self.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<SimUserInfo> {

		public Integer user_id;
		public String headimg_url;
		public String nick_name;
		public String remark;
		public String openid;
		public Integer is_self;		
		
		public Builder() {
		}

		/**
		 * A null message leaves the builder empty. Otherwise all six fields are copied across.
		 */
		public Builder(SimUserInfo message) {
			super(message);
            if (message == null) {
            	return;
            }
			this.user_id = message.user_id;
			this.headimg_url = message.headimg_url;
			this.nick_name = message.nick_name;		
			this.remark = message.remark;
			this.openid = message.openid;
			this.is_self = message.is_self;
		}

		public Builder user_id(Integer val) {
			this.user_id = val;
			return this;
		}

		public Builder headimg_url(String val) {
			this.headimg_url = val;
			return this;
		}

		public Builder nick_name(String val) {
			this.nick_name = val;
			return this;
		}

		public Builder remark(String val) {
			this.remark = val;
			return this;
		}

		public Builder openid(String val) {
			this.openid = val;
			return this;
		}

		public Builder is_self(Integer val) {
			this.is_self = val;
			return this;
		}


		@Override
		public SimUserInfo build() {
			// Throws IllegalStateException when user_id is null.
			checkRequiredFields();
			return new SimUserInfo(this);
		}
	}

}
