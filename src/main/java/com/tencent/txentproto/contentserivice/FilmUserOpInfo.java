/*
 * Immutable Wire message pairing a nested SimItemInfo with an integer total and a repeated list of
 * SimUserInfo entries. The public constructor wraps the list through immutableCopyOf, so the
 * message does not share the caller's list. The Builder collects values and checks list elements
 * for nulls when the list is set, and build() passes everything to that constructor.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class FilmUserOpInfo extends Message {

	public static final Integer DEFAULT_TOTAL = 0;
	public static final List<SimUserInfo> DEFAULT_USER = Collections.emptyList();

	@ProtoField(tag = 1)
	public final SimItemInfo info;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer total;

	@ProtoField(tag = 3, label = Message.Label.REPEATED)
	public final List<SimUserInfo> user;

	public FilmUserOpInfo(SimItemInfo info, Integer total,
			List<SimUserInfo> user) {
		this.info = info;
		this.total = total;
		this.user = immutableCopyOf(user);
	}

	private FilmUserOpInfo(Builder builder) {
		this(builder.info, builder.total, builder.user);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof FilmUserOpInfo))
			return false;
		FilmUserOpInfo o = (FilmUserOpInfo) obj;
		return equals(info, o.info) && equals(total, o.total)
				&& equals(user, o.user);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = info != null ? info.hashCode() : 0;
			result = result * 37 + (total != null ? total.hashCode() : 0);
			// A null list adds 1, where null scalars add 0. For example, info null, total 4 and
			// user null give (0*37+4)*37+1 = 149.
			result = result * 37 + (user != null ? user.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<FilmUserOpInfo> {

		public SimItemInfo info;
		public Integer total;
		public List<SimUserInfo> user;

		public Builder() {
		}

		public Builder(FilmUserOpInfo message) {
			super(message);
			if (message == null)
				return;
			this.info = message.info;
			this.total = message.total;
			// copyOf gives the builder its own list, so editing it leaves the source message's
			// list intact.
			this.user = copyOf(message.user);
		}

		public Builder info(SimItemInfo info) {
			this.info = info;
			return this;
		}

		public Builder total(Integer total) {
			this.total = total;
			return this;
		}

		public Builder user(List<SimUserInfo> user) {
			this.user = checkForNulls(user);
			return this;
		}

		@Override
		public FilmUserOpInfo build() {
			return new FilmUserOpInfo(this);
		}
	}
}
