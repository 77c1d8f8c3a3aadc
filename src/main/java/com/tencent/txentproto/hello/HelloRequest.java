/*
 * Wraps only the shared BaseRequest header as a required tag-1 field, so this message carries
 * nothing beyond the common request data. Builder fills base_req and checks it in build(). equals
 * and hashCode delegate to that one field.
 */
package com.tencent.txentproto.hello;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class HelloRequest extends Message {
	
	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final BaseRequest base_req;

	public HelloRequest(BaseRequest base_request) {
		base_req = base_request;
	}

	private HelloRequest(Builder builder) {
		this(builder.base_req);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj == this) {
			ret = true;
		} else if (obj instanceof HelloRequest) {
			// Uses Message's null-safe equals, so two messages that both have a null base_req
			// compare equal.
			ret = this.equals(this.base_req, ((HelloRequest) obj).base_req);
		} else {
			ret = false;
		}

		return ret;
	}

	public int hashCode() {
		int hash = this.hashCode;
		if (hash == 0) {
			// The hash is just base_req's hash, or 0 when it is null, and it is then cached.
			hash = this.base_req != null ? this.base_req.hashCode() : 0;
			this.hashCode = hash;
		}

		return hash;
	}

	public static final class Builder extends Message.Builder<HelloRequest> {
		public BaseRequest base_req;

		public Builder() {
		}

		public Builder(HelloRequest msg) {
			super(msg);
			if (msg != null) {
				this.base_req = msg.base_req;
			}
		}

		public Builder base_req(BaseRequest baseReq) {
			this.base_req = baseReq;
			return this;
		}

		/**
		 * Throws when base_req was never set.
		 */
		public HelloRequest build() {
			this.checkRequiredFields();
			return new HelloRequest(this);
		}
	}

}
