/*
 * Immutable Wire message holding a required integer index and a repeated list of FilmUserOpInfo
 * entries. Only build() enforces the required index, through checkRequiredFields; the public
 * constructor accepts a null index. The Builder copies lists taken from an existing message and
 * checks new lists element by element.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class FilmUserRankInfo extends Message {

	public static final Integer DEFAULT_INDEX = 0;
	public static final List<FilmUserOpInfo> DEFAULT_FILM_USER_INFO = Collections.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
	public final Integer index;

	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public final List<FilmUserOpInfo> film_user_info;

	public FilmUserRankInfo(Integer index, List<FilmUserOpInfo> film_user_info) {
		this.index = index;
		this.film_user_info = immutableCopyOf(film_user_info);
	}

	private FilmUserRankInfo(Builder builder) {
		this(builder.index, builder.film_user_info);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof FilmUserRankInfo))
			return false;
		FilmUserRankInfo o = (FilmUserRankInfo) obj;
		return equals(index, o.index)
				&& equals(film_user_info, o.film_user_info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = index != null ? index.hashCode() : 0;
			// A null list adds 1, so index 3 with no list gives 3*37+1 = 112.
			result = result * 37
					+ (film_user_info != null ? film_user_info.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<FilmUserRankInfo> {
		public Integer index;
		public List<FilmUserOpInfo> film_user_info;

		public Builder() {
		}

		public Builder(FilmUserRankInfo message) {
			super(message);
			if (message == null)
				return;
			this.index = message.index;
			this.film_user_info = copyOf(message.film_user_info);
		}

		public Builder index(Integer index) {
			this.index = index;
			return this;
		}

		public Builder film_user_info(List<FilmUserOpInfo> film_user_info) {
			// checkForNulls rejects a list holding a null element when it is set, not later at
			// build or encode time.
			this.film_user_info = checkForNulls(film_user_info);
			return this;
		}

		@Override
		public FilmUserRankInfo build() {
			// Fails while index is still null, so index(...) must be called before build().
			checkRequiredFields();
			return new FilmUserRankInfo(this);
		}
	}
}
