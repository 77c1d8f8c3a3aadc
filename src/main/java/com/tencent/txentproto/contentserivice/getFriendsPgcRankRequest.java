/*
 * Wire protobuf request with a required BaseRequest at tag 1 and a required int32 op_type at tag
 * 2. The Builder collects both values, and build() refuses to construct until each is set. equals
 * and hashCode work over just these two fields, using the null-tolerant comparison from Message.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getFriendsPgcRankRequest extends Message {

	/**
	 * The class never applies this default; an op_type left unset on the builder fails the
	 * required-field check in build().
	 */
	public static final Integer DEFAULT_OP_TYPE = 0;

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	@ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer op_type;

	public getFriendsPgcRankRequest(final BaseRequest base_req, final Integer op_type) {
		this.base_req = base_req;
		this.op_type = op_type;
	}

	private getFriendsPgcRankRequest(final Builder builder) {
		this(builder.base_req, builder.op_type);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof getFriendsPgcRankRequest)) {
			ret = false;
		} else {
			final getFriendsPgcRankRequest other = (getFriendsPgcRankRequest) obj;
			if (!this.equals(this.base_req, other.base_req)
					|| !this.equals(this.op_type, other.op_type)) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// An Integer hashes to its own value, so a null base_req with op_type 3 gives 0*37+3 =
			// 3. The result is cached in the Message base unless it is 0.
			result = ((this.base_req != null) ? this.base_req.hashCode() : 0) * 37
					+ ((this.op_type != null) ? this.op_type.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getFriendsPgcRankRequest> {
		public BaseRequest base_req;
		public Integer op_type;

		public Builder() {
		}

		public Builder(final getFriendsPgcRankRequest message) {
			super(message);
			if (message == null) {
				return;
			}
			this.base_req = message.base_req;
			this.op_type = message.op_type;
		}

		public Builder base_req(final BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		public Builder op_type(final Integer op_type) {
			this.op_type = op_type;
			return this;
		}

		@Override
		public getFriendsPgcRankRequest build() {
			// Both fields are labelled REQUIRED, so a builder missing either one fails here.
			this.checkRequiredFields();
			return new getFriendsPgcRankRequest(this);
		}
	}
}
