/*
 * Wire protobuf request for a page of hot titles. All four fields are required: a BaseRequest, an
 * int32 content_type, and int32 offset and limit for paging. Builder setters may be called in any
 * order, and build() refuses to construct until every field is set. equals and hashCode combine
 * all four fields in declaration order.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getHotFilmListRequest extends Message {

	/**
	 * Zero defaults are declared but never applied here; because every field is required, callers
	 * must set offset and limit explicitly even when they want 0.
	 */
	public static final Integer DEFAULT_CONTENT_TYPE = 0;
	public static final Integer DEFAULT_OFFSET = 0;
	public static final Integer DEFAULT_LIMIT = 0;

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	@ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer content_type;

	@ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer offset;

	@ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer limit;

	public getHotFilmListRequest(final BaseRequest base_req, final Integer content_type, final Integer offset,
			final Integer limit) {
		this.base_req = base_req;
		this.content_type = content_type;
		this.offset = offset;
		this.limit = limit;
	}

	private getHotFilmListRequest(final Builder builder) {
		this(builder.base_req, builder.content_type, builder.offset, builder.limit);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof getHotFilmListRequest)) {
			ret = false;
		} else {
			final getHotFilmListRequest other = (getHotFilmListRequest) obj;
			if (!this.equals(this.base_req, other.base_req)
					|| !this.equals(this.content_type, other.content_type)
					|| !this.equals(this.offset, other.offset)
					|| !this.equals(this.limit, other.limit)) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// The fold order is base_req, content_type, offset, limit, with factor 37. For
			// example, a null base_req, content_type 1, offset 0 and limit 20 give 0, then 1, then
			// 1*37+0 = 37, then 37*37+20 = 1389.
			final int n = ((this.base_req != null) ? this.base_req.hashCode() : 0) * 37;
			int hash = ((this.content_type != null) ? this.content_type.hashCode() : 0) + n;
			hash = hash * 37 + ((this.offset != null) ? this.offset.hashCode() : 0);
			hash = hash * 37 + ((this.limit != null) ? this.limit.hashCode() : 0);
			this.hashCode = hash;
			result = hash;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getHotFilmListRequest> {
		public BaseRequest base_req;
		public Integer content_type;
		public Integer offset;
		public Integer limit;

		public Builder() {
		}

		public Builder(final getHotFilmListRequest message) {
			super(message);
			if (message == null) {
				return;
			}
			this.base_req = message.base_req;
			this.content_type = message.content_type;
			this.offset = message.offset;
			this.limit = message.limit;
		}

		public Builder base_req(final BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		public Builder content_type(final Integer content_type) {
			this.content_type = content_type;
			return this;
		}

		public Builder offset(final Integer offset) {
			this.offset = offset;
			return this;
		}

		public Builder limit(final Integer limit) {
			this.limit = limit;
			return this;
		}

		@Override
		public getHotFilmListRequest build() {
			// The check covers all four REQUIRED fields, so a builder with any of them null fails
			// here.
			this.checkRequiredFields();
			return new getHotFilmListRequest(this);
		}
	}
}
