/*
 * Wire protobuf request with two required fields: a nested BaseRequest at tag 1 and an int32
 * op_type at tag 4. Callers fill a Builder, and its build() runs the required-field check before
 * the private constructor copies the builder's values into final fields. equals and hashCode use
 * exactly these two fields, so two messages holding equal values compare equal and hash alike.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getFilmRankRequest extends Message {

	/**
	 * Default declared for op_type, but nothing in this class reads it: an unset op_type stays
	 * null, and the caller must apply the default.
	 */
	public static final Integer DEFAULT_OP_TYPE = 0;

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	@ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer op_type;

	public getFilmRankRequest(final BaseRequest base_req, final Integer op_type) {
		this.base_req = base_req;
		this.op_type = op_type;
	}

	private getFilmRankRequest(final Builder builder) {
		this(builder.base_req, builder.op_type);
		// Hands the builder to the Message base so that state the base keeps on the builder is
		// carried into the new message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof getFilmRankRequest)) {
			ret = false;
		} else {
			final getFilmRankRequest other = (getFilmRankRequest) obj;
			if (!this.equals(this.base_req, other.base_req)
					|| !this.equals(this.op_type, other.op_type)) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		// The hash is cached in the Message base, where 0 means not yet computed. For example, a
		// null base_req and op_type 5 give 0*37+5 = 5.
		int result = this.hashCode;
		if (result == 0) {
			result = ((this.base_req != null) ? this.base_req.hashCode() : 0) * 37
					+ ((this.op_type != null) ? this.op_type.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getFilmRankRequest> {
		public BaseRequest base_req;
		public Integer op_type;

		public Builder() {
		}

		public Builder(final getFilmRankRequest message) {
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
		public getFilmRankRequest build() {
			this.checkRequiredFields();
			return new getFilmRankRequest(this);
		}
	}
}
