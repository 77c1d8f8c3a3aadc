/*
 * Wire protobuf response for a film's roles: a required BaseResponse and film_id, an optional
 * int32 total, and a repeated roleInfo list. The builder gathers the parts, build() requires
 * base_res and film_id, and the constructor stores the list through immutableCopyOf. Seeding a
 * builder from an existing message assigns the scalars directly and passes the list through
 * copyOf. equals and hashCode cover all four fields, and lists are compared element by element.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getFilmRolesResponse extends Message {

	/**
	 * Defaults are declared for callers only; unset fields stay null, because nothing here
	 * substitutes these values.
	 */
	public static final String DEFAULT_FILM_ID = "";
	public static final Integer DEFAULT_TOTAL = 0;
	public static final List<roleInfo> DEFAULT_VEC_INFO = Collections.emptyList();

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String film_id;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer total;

	@ProtoField(tag = 4, label = Label.REPEATED)
	public final List<roleInfo> vec_info;

	public getFilmRolesResponse(final BaseResponse base_res, final String film_id, final Integer total,
			final List<roleInfo> vec_info) {
		this.base_res = base_res;
		this.film_id = film_id;
		this.total = total;
		this.vec_info = immutableCopyOf(vec_info);
	}

	private getFilmRolesResponse(final Builder builder) {
		this(builder.base_res, builder.film_id, builder.total, builder.vec_info);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof getFilmRolesResponse)) {
			ret = false;
		} else {
			final getFilmRolesResponse other = (getFilmRolesResponse) obj;
			if (!this.equals(this.base_res, other.base_res)
					|| !this.equals(this.film_id, other.film_id)
					|| !this.equals(this.total, other.total)
					|| !this.equals(this.vec_info, other.vec_info)) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		// Zero marks the cache as empty, so a message whose computed hash is 0 recomputes it on
		// every call.
		int result = this.hashCode;
		if (result == 0) {
			// The hash folds base_res, film_id, total and vec_info in that order, with factor 37;
			// a null list adds 1 while null scalars add 0. For example, all scalars null and an
			// empty list give 0, 0, 0*37+0 = 0, then 0*37+1 = 1.
			final int n = ((this.base_res != null) ? this.base_res.hashCode() : 0) * 37;
			int hash = ((this.film_id != null) ? this.film_id.hashCode() : 0) + n;
			hash = hash * 37 + ((this.total != null) ? this.total.hashCode() : 0);
			hash = hash * 37 + ((this.vec_info != null) ? this.vec_info.hashCode() : 1);
			this.hashCode = hash;
			result = hash;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getFilmRolesResponse> {
		public BaseResponse base_res;
		public String film_id;
		public Integer total;
		public List<roleInfo> vec_info;

		public Builder() {
		}

		public Builder(final getFilmRolesResponse message) {
			super(message);
			if (message == null) {
				return;
			}
			this.base_res = message.base_res;
			this.film_id = message.film_id;
			this.total = message.total;
			// Only the list passes through copyOf; base_res, film_id and total are shared with the
			// source message.
			this.vec_info = getFilmRolesResponse.copyOf(message.vec_info);
		}

		public Builder base_res(final BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		public Builder film_id(final String film_id) {
			this.film_id = film_id;
			return this;
		}

		public Builder total(final Integer total) {
			this.total = total;
			return this;
		}

		public Builder vec_info(final List<roleInfo> vec_info) {
			// Null elements are rejected when the list is set, not later in build().
			this.vec_info = checkForNulls(vec_info);
			return this;
		}

		@Override
		public getFilmRolesResponse build() {
			this.checkRequiredFields();
			return new getFilmRolesResponse(this);
		}
	}

}
