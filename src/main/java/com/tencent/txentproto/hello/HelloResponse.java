/*
 * Wraps only the shared BaseResponse header as a required tag-1 field, as the response counterpart
 * of HelloRequest. Builder fills base_res and build() checks it. equals and the cached hashCode
 * use that single field.
 */
package com.tencent.txentproto.hello;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class HelloResponse extends Message {
	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final BaseResponse base_res;

	public HelloResponse(BaseResponse base_response) {
		base_res = base_response;
	}

	private HelloResponse(Builder builder) {
		this(builder.base_res);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj == this) {
			ret = true;
		} else if (obj instanceof HelloResponse) {
			// Null-safe comparison, so two messages that both have a null base_res are equal.
			ret = this.equals(this.base_res, ((HelloResponse) obj).base_res);
		} else {
			ret = false;
		}

		return ret;
	}

	public int hashCode() {
		int hash = this.hashCode;
		if (hash == 0) {
			// A null base_res hashes to 0. That leaves the cache at its "not computed" value, so
			// the hash is recomputed on each call.
			hash = this.base_res != null ? this.base_res.hashCode() : 0;
			this.hashCode = hash;
		}

		return hash;
	}

	public static final class Builder extends Message.Builder<HelloResponse> {
		public BaseResponse base_res;

		public Builder() {
		}

		public Builder(HelloResponse msg) {
			super(msg);
			if (msg != null) {
				this.base_res = msg.base_res;
			}
		}

		public Builder base_res(BaseResponse baseRes) {
			this.base_res = baseRes;
			return this;
		}

		/**
		 * Throws when base_res is null.
		 */
		public HelloResponse build() {
			this.checkRequiredFields();
			return new HelloResponse(this);
		}
	}

}
