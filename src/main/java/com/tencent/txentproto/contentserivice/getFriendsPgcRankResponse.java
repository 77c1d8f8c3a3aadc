/*
 * Wire protobuf response pairing a required BaseResponse (tag 1) with a repeated list of FilmInfo
 * (tag 2). The builder holds the values, build() checks that base_res is set, and the constructor
 * stores film_vec through immutableCopyOf. A builder seeded from an existing message reuses
 * base_res and passes the list through copyOf. equals and hashCode are defined over these two
 * fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getFriendsPgcRankResponse extends Message {

	/**
	 * An empty list is declared as the default, but the constructor does not use it.
	 */
	public static final List<FilmInfo> DEFAULT_FILM_VEC = Collections.emptyList();

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<FilmInfo> film_vec;

	public getFriendsPgcRankResponse(final BaseResponse base_res, final List<FilmInfo> film_vec) {
		this.base_res = base_res;
		// immutableCopyOf gives the message a list that its holders can't change through the
		// caller's original reference.
		this.film_vec = immutableCopyOf(film_vec);
	}

	private getFriendsPgcRankResponse(final Builder builder) {
		this(builder.base_res, builder.film_vec);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof getFriendsPgcRankResponse)) {
			ret = false;
		} else {
			final getFriendsPgcRankResponse other = (getFriendsPgcRankResponse) obj;
			if (!this.equals(this.base_res, other.base_res)
					|| !this.equals(this.film_vec, other.film_vec)) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			result = ((this.base_res != null) ? this.base_res.hashCode() : 0) * 37
					+ ((this.film_vec != null) ? this.film_vec.hashCode() : 1);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getFriendsPgcRankResponse> {
		public BaseResponse base_res;
		public List<FilmInfo> film_vec;

		public Builder() {
		}

		public Builder(final getFriendsPgcRankResponse message) {
			super(message);
			if (message == null) {
				return;
			}
			this.base_res = message.base_res;
			this.film_vec = getFriendsPgcRankResponse.copyOf(message.film_vec);
		}

		public Builder base_res(final BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		public Builder film_vec(final List<FilmInfo> film_vec) {
			// checkForNulls rejects null elements at set time.
			this.film_vec = checkForNulls(film_vec);
			return this;
		}

		@Override
		public getFriendsPgcRankResponse build() {
			this.checkRequiredFields();
			return new getFriendsPgcRankResponse(this);
		}
	}
}
