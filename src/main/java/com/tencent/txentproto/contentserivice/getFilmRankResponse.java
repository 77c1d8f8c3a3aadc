/*
 * Wire protobuf response holding a required BaseResponse at tag 1 and a repeated list of
 * FilmUserOpInfo at tag 2. A Builder collects both values, and build() checks the required field
 * before constructing. The constructor stores the list through immutableCopyOf, so later changes
 * through the caller's list reference don't reach the message. A Builder seeded from an existing
 * message takes base_res directly and the list through copyOf.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getFilmRankResponse extends Message {

	public static final List<FilmUserOpInfo> DEFAULT_VEC_INFO = Collections.emptyList();

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<FilmUserOpInfo> vec_info;

	public getFilmRankResponse(final BaseResponse base_res, final List<FilmUserOpInfo> vec_info) {
		this.base_res = base_res;
		this.vec_info = immutableCopyOf(vec_info);
	}

	private getFilmRankResponse(final Builder builder) {
		this(builder.base_res, builder.vec_info);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof getFilmRankResponse)) {
			ret = false;
		} else {
			final getFilmRankResponse other = (getFilmRankResponse) obj;
			if (!this.equals(this.base_res, other.base_res)
					|| !this.equals(this.vec_info, other.vec_info)) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// A null list adds 1 rather than 0, which matches an empty list's List.hashCode. With
			// base_res null and an empty vec_info the result is 0*37+1 = 1.
			result = ((this.base_res != null) ? this.base_res.hashCode() : 0) * 37
					+ ((this.vec_info != null) ? this.vec_info.hashCode() : 1);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getFilmRankResponse> {
		public BaseResponse base_res;
		public List<FilmUserOpInfo> vec_info;

		public Builder() {
		}

		public Builder(final getFilmRankResponse message) {
			super(message);
			if (message == null) {
				return;
			}
			this.base_res = message.base_res;
			// The list goes through copyOf while base_res is assigned directly, so the builder
			// does not hold the message's own list.
			this.vec_info = getFilmRankResponse.copyOf(message.vec_info);
		}

		public Builder base_res(final BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		public Builder vec_info(final List<FilmUserOpInfo> vec_info) {
			// checkForNulls rejects a list with null elements when it is set here, before build()
			// is ever called.
			this.vec_info = checkForNulls(vec_info);
			return this;
		}

		@Override
		public getFilmRankResponse build() {
			this.checkRequiredFields();
			return new getFilmRankResponse(this);
		}
	}
}
