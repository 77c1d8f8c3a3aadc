/*
 * Immutable protobuf message of six optional fields, five strings and one 32-bit integer, built on
 * the Wire library. Callers either pass all six values to the public constructor or fill a Builder
 * through its chained setters and call build(), which feeds the same constructor. equals compares
 * every field, and hashCode folds the fields in declaration order and caches the result in the
 * base class's hashCode field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FilmSalesInfo extends Message {

	/**
	 * Fallback values for unset fields. Builder fields start as null and the constructor stores
	 * them unchanged, so an unset field reads as null, not as these constants.
	 */
	public static final String DEFAULT_CHANNEL_TITLE = "";
	public static final String DEFAULT_APP_URL = "";
	public static final String DEFAULT_PLAY_URL = "";
	public static final String DEFAULT_ICON = "";
	public static final String DEFAULT_PACKAGE = "";
	public static final Integer DEFAULT_TRACK_ID = 0;

	/**
	 * Tag numbers identify each field on the wire, so changing one breaks compatibility with data
	 * already encoded.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String channel_title;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String app_url;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String play_url;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String icon;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String _package;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer track_id;

	public FilmSalesInfo(String channel_title, String app_url, String play_url,
			String icon, String _package, Integer track_id) {
		this.channel_title = channel_title;
		this.app_url = app_url;
		this.play_url = play_url;
		this.icon = icon;
		this._package = _package;
		this.track_id = track_id;
	}

	private FilmSalesInfo(Builder builder) {
		this(builder.channel_title, builder.app_url, builder.play_url,
				builder.icon, builder._package, builder.track_id);
		// Runs after this(...) because Java requires the delegating call first; it hands the base
		// class whatever builder state it keeps beyond these six fields.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof FilmSalesInfo))
			return false;
		FilmSalesInfo o = (FilmSalesInfo) obj;
		return equals(channel_title, o.channel_title)
				&& equals(app_url, o.app_url) && equals(play_url, o.play_url)
				&& equals(icon, o.icon) && equals(_package, o._package)
				&& equals(track_id, o.track_id);
	}

	@Override
	public int hashCode() {
		// Zero means not yet computed, so a message whose fields all hash to 0 recomputes on every
		// call. Each step is result*37 plus the field's hash, with null counting as 0. For
		// example, only track_id = 2 set gives 0 for five steps, then 0*37+2 = 2.
		int result = hashCode;
		if (result == 0) {
			result = channel_title != null ? channel_title.hashCode() : 0;
			result = result * 37 + (app_url != null ? app_url.hashCode() : 0);
			result = result * 37 + (play_url != null ? play_url.hashCode() : 0);
			result = result * 37 + (icon != null ? icon.hashCode() : 0);
			result = result * 37 + (_package != null ? _package.hashCode() : 0);
			result = result * 37
					+ (track_id != null ? track_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<FilmSalesInfo> {

		public String channel_title;
		public String app_url;
		public String play_url;
		public String icon;
		public String _package;
		public Integer track_id;

		public Builder() {
		}

		/**
		 * Copies a message's fields so a caller can change a few and build a new message; a null
		 * message leaves an empty builder.
		 */
		public Builder(FilmSalesInfo message) {
			super(message);
			if (message == null)
				return;
			this.channel_title = message.channel_title;
			this.app_url = message.app_url;
			this.play_url = message.play_url;
			this.icon = message.icon;
			this._package = message._package;
			this.track_id = message.track_id;
		}

		public Builder channel_title(String channel_title) {
			this.channel_title = channel_title;
			return this;
		}

		public Builder app_url(String app_url) {
			this.app_url = app_url;
			return this;
		}

		public Builder play_url(String play_url) {
			this.play_url = play_url;
			return this;
		}

		public Builder icon(String icon) {
			this.icon = icon;
			return this;
		}

		public Builder _package(String _package) {
			this._package = _package;
			return this;
		}

		public Builder track_id(Integer track_id) {
			this.track_id = track_id;
			return this;
		}

		@Override
		public FilmSalesInfo build() {
			return new FilmSalesInfo(this);
		}
	}
}
