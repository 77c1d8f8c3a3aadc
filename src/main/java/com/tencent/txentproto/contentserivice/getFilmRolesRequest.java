/*
 * Wire protobuf request for a page of roles of one film. film_id (tag 1) is required, while
 * offset, limit and a nested BaseRequest (tags 2 to 4) are optional. build() enforces only
 * film_id, so offset and limit can stay null instead of taking the zero defaults declared here.
 * equals compares all four fields with the null-tolerant helper from Message, and hashCode folds
 * them in declaration order.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getFilmRolesRequest extends Message {

	/**
	 * These defaults are declared for callers; the constructor never reads them and leaves unset
	 * fields null.
	 */
	public static final String DEFAULT_FILM_ID = "";
	public static final Integer DEFAULT_OFFSET = 0;
	public static final Integer DEFAULT_LIMIT = 0;

	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String film_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer offset;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer limit;

	@ProtoField(tag = 4)
	public final BaseRequest base_req;

	public getFilmRolesRequest(final String film_id, final Integer offset, final Integer limit,
			final BaseRequest base_req) {
		this.film_id = film_id;
		this.offset = offset;
		this.limit = limit;
		this.base_req = base_req;
	}

	private getFilmRolesRequest(final Builder builder) {
		this(builder.film_id, builder.offset, builder.limit, builder.base_req);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof getFilmRolesRequest)){
			ret = false;
		}else {
			final getFilmRolesRequest other = (getFilmRolesRequest) obj;
			// A single differing field, including one that is null on one side only, makes the
			// messages unequal.
			if (!this.equals(this.film_id, other.film_id)
					|| !this.equals(this.offset, other.offset)
					|| !this.equals(this.limit, other.limit)
					|| !this.equals(this.base_req, other.base_req))
				ret = false;
		}
		return ret;
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// The fold order is film_id, offset, limit, base_req, with a multiply by 37 between
			// steps. For example, film_id and base_req null, offset 2 and limit 10 give 0, then 2,
			// then 2*37+10 = 84, then 84*37+0 = 3108.
			final int n = ((this.film_id != null) ? this.film_id.hashCode() : 0) * 37;
			int hash = ((this.offset != null) ? this.offset.hashCode() : 0) + n;
			hash = hash * 37 + ((this.limit != null) ? this.limit.hashCode() : 0);
			hash = hash * 37 + ((this.base_req != null) ? this.base_req.hashCode() : 0);
			this.hashCode = hash;
			result = hash;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getFilmRolesRequest> {
		public String film_id;
		public Integer offset;
		public Integer limit;
		public BaseRequest base_req;

		public Builder() {
		}

		public Builder(final getFilmRolesRequest message) {
			super(message);
			if (message == null) {
				return;
			}
			this.film_id = message.film_id;
			this.offset = message.offset;
			this.limit = message.limit;
			this.base_req = message.base_req;
		}

		public Builder film_id(final String film_id) {
			this.film_id = film_id;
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

		public Builder base_req(final BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		@Override
		public getFilmRolesRequest build() {
			// Because only film_id is required, a builder with just film_id set passes this check.
			this.checkRequiredFields();
			return new getFilmRolesRequest(this);
		}
	}

}
