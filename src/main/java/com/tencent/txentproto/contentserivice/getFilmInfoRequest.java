/*
 * Wire request message keyed by the REQUIRED film_id, with optional base_req, item_type and from
 * values. Builder.build() checks only film_id before the private constructor copies all four
 * values and the builder's unknown fields. The public constructor takes all four directly. equals
 * and the cached hashCode cover all four fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getFilmInfoRequest extends Message {

	/**
	 * Fallbacks for an absent film_id and item_type. from has no such constant, and unset fields
	 * remain null.
	 */
	public static final String DEFAULT_FILM_ID = "";
	public static final Integer DEFAULT_ITEM_TYPE = 0;

	/**
	 * 透传用户信息
	 */
	@ProtoField(tag = 1)
	public final BaseRequest base_req;

	/**
	 * 影片ID
	 */
	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String film_id;

	/**
	 * 影片的类别
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer item_type;

	/**
	 * 客户端标识
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer from;

	public getFilmInfoRequest(BaseRequest base_req, String film_id,
			Integer item_type, Integer from) {
		this.base_req = base_req;
		this.film_id = film_id;
		this.item_type = item_type;
		this.from = from;
	}

	private getFilmInfoRequest(Builder builder) {
		this(builder.base_req, builder.film_id, builder.item_type,
				builder.from);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof getFilmInfoRequest))
			return false;
		getFilmInfoRequest o2 = (getFilmInfoRequest) o;
		// base_req is optional here, so two requests with null base_req and equal other fields
		// count as equal.
		return equals(base_req, o2.base_req) && equals(film_id, o2.film_id)
				&& equals(item_type, o2.item_type) && equals(from, o2.from);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: film_id "a" with every other field null gives 97, then 97*37 = 3589, then
			// 3589*37 = 132793.
			result = base_req != null ? base_req.hashCode() : 0;
			result = result * 37 + (film_id != null ? film_id.hashCode() : 0);
			result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
			result = result * 37 + (from != null ? from.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getFilmInfoRequest> {

		/**
		 * 透传用户信息
		 */
		public BaseRequest base_req;

		/**
		 * 影片ID
		 */
		public String film_id;

		/**
		 * 影片的类别
		 */
		public Integer item_type;

		/**
		 * 客户端标识
		 */
		public Integer from;

		public Builder() {
		}

		/**
		 * Copies all four fields, including from, which the builder otherwise exposes only as a
		 * public field.
		 */
		public Builder(getFilmInfoRequest message) {
			super(message);
			if (message == null)
				return;
			base_req = message.base_req;
			film_id = message.film_id;
			item_type = message.item_type;
			from = message.from;
		}

		/**
		 * 透传用户信息
		 */
		public Builder base_req(BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		/**
		 * 影片ID
		 */
		public Builder film_id(String film_id) {
			this.film_id = film_id;
			return this;
		}

		/**
		 * 影片的类别
		 */
		public Builder item_type(Integer item_type) {
			this.item_type = item_type;
			return this;
		}

		@Override
		public getFilmInfoRequest build() {
			// Passes whenever film_id is set, even if base_req is null, since film_id is the only
			// REQUIRED field here.
			checkRequiredFields();
			return new getFilmInfoRequest(this);
		}
	}
}
