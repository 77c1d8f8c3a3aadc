/*
 * Wire request message sending the caller's base_req and the client's version string, both
 * REQUIRED. Builder.build() refuses to build while either is null. It then hands both values, plus
 * the builder's unknown fields, to the private constructor. The public constructor skips that
 * check. equals and the cached hashCode combine the two fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

/**
 * 最新版本更新
 */
public final class getAppVersionRequest extends Message {

	/**
	 * Fallback for an absent version. Nothing in this class puts it into the field.
	 */
	public static final String DEFAULT_VERSION = "";

	/**
	 * 透传用户信息
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	/**
	 * 客户端版本
	 */
	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String version;

	public getAppVersionRequest(BaseRequest base_req, String version) {
		this.base_req = base_req;
		this.version = version;
	}

	private getAppVersionRequest(Builder builder) {
		this(builder.base_req, builder.version);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof getAppVersionRequest))
			return false;
		getAppVersionRequest o2 = (getAppVersionRequest) o;
		return (equals(base_req, o2.base_req)) && (equals(version, o2.version));
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: base_req null and version "a" hash to 97. If both are null, the result is 0
			// and is recomputed on every call.
			result = base_req != null ? base_req.hashCode() : 0;
			result = result * 37 + (version != null ? version.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getAppVersionRequest> {

		/**
		 * 透传用户信息
		 */
		public BaseRequest base_req;

		/**
		 * 客户端版本
		 */
		public String version;

		public Builder() {
		}

		/**
		 * Copying an existing request lets a caller change only version and rebuild.
		 */
		public Builder(getAppVersionRequest message) {
			super(message);
			if (message == null)
				return;
			base_req = message.base_req;
			version = message.version;
		}

		/**
		 * 透传用户信息
		 */
		public Builder base_req(BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		/**
		 * 客户端版本
		 */
		public Builder version(String version) {
			this.version = version;
			return this;
		}

		@Override
		public getAppVersionRequest build() {
			checkRequiredFields();
			return new getAppVersionRequest(this);
		}
	}
}
