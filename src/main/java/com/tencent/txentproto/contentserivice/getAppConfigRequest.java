/*
 * Wire request message carrying base_req and session_id, both REQUIRED. Builder gathers the two
 * values, and build() verifies both are non-null before the private constructor copies them and
 * attaches the builder's unknown fields. The public constructor takes them as given. equals
 * compares both fields null-safely, and hashCode caches their combination.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getAppConfigRequest extends Message {

	/**
	 * Fallback for an absent session_id. The field itself stays null when it is unset.
	 */
	public static final String DEFAULT_SESSION_ID = "";

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String session_id;

	public getAppConfigRequest(BaseRequest base_req, String session_id) {
		this.base_req = base_req;
		this.session_id = session_id;
	}

	private getAppConfigRequest(Builder builder) {
		this(builder.base_req, builder.session_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof getAppConfigRequest))
			return false;
		getAppConfigRequest o2 = (getAppConfigRequest) o;
		return (equals(base_req, o2.base_req))
				&& (equals(session_id, o2.session_id));
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: with base_req null and session_id "a", the result is 0*37 + 97 = 97, which
			// is then cached.
			result = base_req != null ? base_req.hashCode() : 0;
			result = result * 37
					+ (session_id != null ? session_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getAppConfigRequest> {

		public BaseRequest base_req;

		public String session_id;

		public Builder() {
		}

		public Builder(getAppConfigRequest message) {
			super(message);
			if (message == null)
				return;
			base_req = message.base_req;
			session_id = message.session_id;
		}

		public Builder base_req(BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		public Builder session_id(String session_id) {
			this.session_id = session_id;
			return this;
		}

		@Override
		public getAppConfigRequest build() {
			// Fails unless both base_req and session_id are set.
			checkRequiredFields();
			return new getAppConfigRequest(this);
		}
	}
}
