/*
 * Wire protobuf response carrying a required BaseResponse, three repeated FilmDynamicsInfo lists
 * at tags 2 to 4, and an optional int32 total. A Builder collects the parts, build() checks that
 * base_res is set, and the constructor stores each list through immutableCopyOf. Seeding a builder
 * from an existing message assigns base_res and total directly and passes each list through
 * copyOf. equals compares all five fields, and hashCode folds them in declaration order and caches
 * the result.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getHotFilmListResponse extends Message {

	/**
	 * Each list default is an empty list and total defaults to 0; nothing in this class reads
	 * these, so callers apply them themselves.
	 */
	public static final List<FilmDynamicsInfo> DEFAULT_VEC_FILM = Collections.emptyList();
	public static final List<FilmDynamicsInfo> DEFAULT_VEC_TV = Collections.emptyList();
	public static final List<FilmDynamicsInfo> DEFAULT_VEC_SHOW = Collections.emptyList();
	public static final Integer DEFAULT_TOTAL = 0;

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<FilmDynamicsInfo> vec_film;

	@ProtoField(tag = 3, label = Label.REPEATED)
	public final List<FilmDynamicsInfo> vec_tv;

	@ProtoField(tag = 4, label = Label.REPEATED)
	public final List<FilmDynamicsInfo> vec_show;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer total;

	public getHotFilmListResponse(final BaseResponse base_res, final List<FilmDynamicsInfo> vec_film,
			final List<FilmDynamicsInfo> vec_tv, final List<FilmDynamicsInfo> vec_show, final Integer total) {
		this.base_res = base_res;
		// Each list is stored separately through immutableCopyOf, so the three lists don't share
		// storage with the caller's lists.
		this.vec_film = immutableCopyOf(vec_film);
		this.vec_tv = immutableCopyOf(vec_tv);
		this.vec_show = immutableCopyOf(vec_show);
		this.total = total;
	}

	private getHotFilmListResponse(final Builder builder) {
		this(builder.base_res, builder.vec_film, builder.vec_tv, builder.vec_show, builder.total);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof getHotFilmListResponse)) {
			ret = false;
		} else {
			final getHotFilmListResponse other = (getHotFilmListResponse) obj;
			if (!this.equals(this.base_res, other.base_res)
					|| !this.equals(this.vec_film, other.vec_film) || !this.equals(this.vec_tv, other.vec_tv)
					|| !this.equals(this.vec_show, other.vec_show)
					|| !this.equals(this.total, other.total)) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// A null list adds 1 and a null total adds 0. For example, a null base_res, three
			// empty lists and a null total give 0, then 1, then 1*37+1 = 38, then 38*37+1 = 1407,
			// then 1407*37+0 = 52059.
			final int n = ((this.base_res != null) ? this.base_res.hashCode() : 0) * 37;
			int hash = ((this.vec_film != null) ? this.vec_film.hashCode() : 1) + n;
			hash = hash * 37 + ((this.vec_tv != null) ? this.vec_tv.hashCode() : 1);
			hash = hash * 37 + ((this.vec_show != null) ? this.vec_show.hashCode() : 1);
			hash = hash * 37 + ((this.total != null) ? this.total.hashCode() : 0);
			this.hashCode = hash;
			result = hash;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getHotFilmListResponse> {
		public BaseResponse base_res;
		public List<FilmDynamicsInfo> vec_film;
		public List<FilmDynamicsInfo> vec_tv;
		public List<FilmDynamicsInfo> vec_show;
		public Integer total;

		public Builder() {
		}

		public Builder(final getHotFilmListResponse message) {
			super(message);
			if (message == null) {
				return;
			}
			this.base_res = message.base_res;
			// The lists go through copyOf while base_res and total are shared with the source
			// message.
			this.vec_film = getHotFilmListResponse.copyOf(message.vec_film);
			this.vec_tv = getHotFilmListResponse.copyOf(message.vec_tv);
			this.vec_show = getHotFilmListResponse.copyOf(message.vec_show);
			this.total = message.total;
		}

		public Builder base_res(final BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		public Builder vec_film(final List<FilmDynamicsInfo> vec_film) {
			// The same null-element check is applied to each list setter.
			this.vec_film = checkForNulls(vec_film);
			return this;
		}

		public Builder vec_tv(final List<FilmDynamicsInfo> vec_tv) {
			this.vec_tv = checkForNulls(vec_tv);
			return this;
		}

		public Builder vec_show(final List<FilmDynamicsInfo> vec_show) {
			this.vec_show = checkForNulls(vec_show);
			return this;
		}

		public Builder total(final Integer total) {
			this.total = total;
			return this;
		}

		@Override
		public getHotFilmListResponse build() {
			// Only base_res is labelled REQUIRED, so empty or unset lists and a null total still
			// pass this check.
			this.checkRequiredFields();
			return new getHotFilmListResponse(this);
		}
	}
}
