/*
 * Wire response message pairing the REQUIRED base_res with an optional AppConfigInfo payload.
 * Builder.build() checks only base_res, so a response without info still builds. The private
 * constructor adds the builder's unknown fields. equals and the cached hashCode cover both fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class getAppConfigResponse extends Message {

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	/**
	 * Optional nested message with no default constant. It is null when the response carries no
	 * config.
	 */
	@ProtoField(tag = 2)
	public final AppConfigInfo info;

	public getAppConfigResponse(BaseResponse base_res, AppConfigInfo info) {
		this.base_res = base_res;
		this.info = info;
	}

	private getAppConfigResponse(Builder builder) {
		this(builder.base_res, builder.info);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof getAppConfigResponse))
			return false;
		getAppConfigResponse o2 = (getAppConfigResponse) o;
		return (equals(base_res, o2.base_res)) && (equals(info, o2.info));
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = base_res != null ? base_res.hashCode() : 0;
			// When info is null, the hash is base_res's hash times 37. For example, 5 becomes 185.
			result = result * 37 + (info != null ? info.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getAppConfigResponse> {

		public BaseResponse base_res;

		public AppConfigInfo info;

		public Builder() {
		}

		/**
		 * Copies both fields from an existing response, or leaves them null when given null.
		 */
		public Builder(getAppConfigResponse message) {
			super(message);
			if (message == null)
				return;
			base_res = message.base_res;
			info = message.info;
		}

		public Builder base_res(BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		public Builder info(AppConfigInfo info) {
			this.info = info;
			return this;
		}

		@Override
		public getAppConfigResponse build() {
			checkRequiredFields();
			return new getAppConfigResponse(this);
		}
	}
}
