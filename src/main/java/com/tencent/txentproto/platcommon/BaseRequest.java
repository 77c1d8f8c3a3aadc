/*
 * Defines the common header that every request message in these files embeds. The header has four
 * required fields (user_id, device_id, device_type, client_version) and three optional ones
 * (session_id, latest_data and a nested BaseDbParam). Builder collects the values, and build()
 * rejects a header when any required field is null. equals compares all seven fields. hashCode
 * folds them with a factor of 37 in tag order and caches the result.
 */
package com.tencent.txentproto.platcommon;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BaseRequest extends Message {

	/**
	 * These defaults are never applied by the constructor, so an unset field reads as null rather
	 * than as the value here.
	 */
	public static final Long DEFAULT_USER_ID = Long.valueOf(0);
	public static final ByteString DEFAULT_DEVICE_ID = ByteString.EMPTY;

	public static final ByteString DEFAULT_DEVICE_TYPE = ByteString.EMPTY;

	public static final Integer DEFAULT_CLIENT_VERSION = Integer.valueOf(0);

	public static final String DEFAULT_SESSION_ID = "";
	public static final Integer DEFAULT_LATEST_DATA = Integer.valueOf(0);
	/**
	 * A uint64 is held in a signed Long, so a wire value above Long.MAX_VALUE shows up as a
	 * negative number in Java.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
	public final Long user_id;
	/**
	 * device_id and device_type are raw bytes (okio ByteString) rather than String, so no
	 * character decoding is applied to them.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString device_id;
	@ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString device_type;
	@ProtoField(tag = 4, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
	public final Integer client_version;
	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String session_id;
	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer latest_data;
	/**
	 * A nested message needs no type attribute; Wire derives it from the field's declared class.
	 */
	@ProtoField(tag = 7)
	public final BaseDbParam db_param;

	public BaseRequest(Long longUserId, ByteString byteStringDeviceId,
			ByteString byteStringDeviceType,
			Integer integerClientVersion,
			String strSessionId,
			Integer integerLatestData,
			BaseDbParam dbParams) {
		user_id = longUserId;
		device_id = byteStringDeviceId;
		device_type = byteStringDeviceType;
		client_version = integerClientVersion;
		session_id = strSessionId;
		latest_data = integerLatestData;
		db_param = dbParams;
	}

	/**
	 * The argument order has to match the public constructor exactly, because swapping two values
	 * of the same type, such as device_id and device_type, would still compile.
	 */
	private BaseRequest(Builder builder) {
		this(builder.user_id, builder.device_id, builder.device_type, builder.client_version,
				builder.session_id, builder.latest_data,
				builder.db_param);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj == this) {
			ret = true;
		} else if (!(obj instanceof BaseRequest)) {
			ret = false;
		} else {
			BaseRequest other = (BaseRequest) obj;
			if (this.equals(this.user_id, other.user_id)
					&& this.equals(this.device_id, other.device_id)
					&& this.equals(this.device_type, other.device_type)
					&& this.equals(this.client_version, other.client_version)
					&& this.equals(this.session_id, other.session_id)
					&& this.equals(this.latest_data, other.latest_data)
					&& this.equals(this.db_param, other.db_param)) {
				ret = true;
			} else {
				ret = false;
			}
		}

		return ret;
	}

	public int hashCode() {
		int dbParamHash = 0;
		int hash = this.hashCode;
		if (hash == 0) {
			// Example: user_id 1 with every other field null or hashing to 0 gives 1*37^6 =
			// 2565726409, which wraps in int to -1729240887. Nested fields add their own hashes at
			// each step.
			hash = ((((((this.user_id == null ? 0 : this.user_id.hashCode()) * 37
					+ (this.device_id == null ? 0 : this.device_id.hashCode())) * 37
					+ (this.device_type == null ? 0 : this.device_type.hashCode())) * 37
					+ (this.client_version == null ? 0 : this.client_version.hashCode())) * 37
					+ (this.session_id == null ? 0 : this.session_id.hashCode())) * 37
					+ (this.latest_data == null ? 0 : this.latest_data.hashCode())) * 37;
			if (this.db_param != null) {
				dbParamHash = this.db_param.hashCode();
			}

			hash += dbParamHash;
			this.hashCode = hash;
		}

		return hash;
	}

	public static final class Builder extends Message.Builder<BaseRequest> {
		public Long user_id;
		public ByteString device_id;
		public ByteString device_type;
		public Integer client_version;
		public String session_id;
		public Integer latest_data;
		public BaseDbParam db_param;

		public Builder() {
		}

		/**
		 * Copies the field references only; the nested db_param is shared with msg, not
		 * duplicated.
		 */
		public Builder(BaseRequest msg) {
			super(msg);
			if (msg != null) {
				this.user_id = msg.user_id;
				this.device_id = msg.device_id;
				this.device_type = msg.device_type;
				this.client_version = msg.client_version;
				this.session_id = msg.session_id;
				this.latest_data = msg.latest_data;
				this.db_param = msg.db_param;
			}
		}

		public Builder device_id(ByteString deviceId) {
			this.device_id = deviceId;
			return this;
		}

		public Builder latest_data(Integer latestData) {
			this.latest_data = latestData;
			return this;
		}

		public Builder db_param(BaseDbParam dbParam) {
			this.db_param = dbParam;
			return this;
		}

		/**
		 * Throws when user_id, device_id, device_type or client_version is null. The optional
		 * three may be left unset.
		 */
		public BaseRequest build() {
			this.checkRequiredFields();
			return new BaseRequest(this);
		}

		public Builder user_id(Long userId) {
			this.user_id = userId;
			return this;
		}

		public Builder device_type(ByteString deviceType) {
			this.device_type = deviceType;
			return this;
		}

		public Builder client_version(Integer clientVersion) {
			this.client_version = clientVersion;
			return this;
		}

		public Builder session_id(String sessionId) {
			this.session_id = sessionId;
			return this;
		}
	}

}
