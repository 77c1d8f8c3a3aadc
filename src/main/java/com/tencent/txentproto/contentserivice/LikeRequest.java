/*
 * Immutable Wire request message carrying a required BaseRequest, a required string film_id and
 * two optional integers, att and item_type. The Builder accepts fields in any order, and build()
 * verifies the two required fields before calling the private constructor, which delegates to the
 * public one. The public constructor performs no such check, so objects made with it directly can
 * hold nulls in required fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class LikeRequest extends Message {

	public static final String DEFAULT_FILM_ID = "";
	public static final Integer DEFAULT_ATT = 0;
	public static final Integer DEFAULT_ITEM_TYPE = 0;

	/**
	 * The REQUIRED label means build() rejects a builder in which this field or film_id is still
	 * null.
	 */
	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final BaseRequest base_req;
	@ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String film_id;
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer att;
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer item_type;

	public LikeRequest(BaseRequest base_req, String film_id, Integer att,
			Integer item_type) {
		this.base_req = base_req;
		this.film_id = film_id;
		this.att = att;
		this.item_type = item_type;
	}

	private LikeRequest(Builder builder) {
		this(builder.base_req, builder.film_id, builder.att, builder.item_type);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof LikeRequest))
			return false;
		LikeRequest o = (LikeRequest) obj;
		return equals(base_req, o.base_req) && equals(film_id, o.film_id)
				&& equals(att, o.att) && equals(item_type, o.item_type);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The nested BaseRequest's hash seeds the chain. With every field null the result is
			// 0, which is never cached, so it is recomputed on each call.
			result = base_req != null ? base_req.hashCode() : 0;
			result = result * 37 + (film_id != null ? film_id.hashCode() : 0);
			result = result * 37 + (att != null ? att.hashCode() : 0);
			result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LikeRequest> {
		public BaseRequest base_req;
		public String film_id;
		public Integer att;
		public Integer item_type;

		public Builder() {
		}

		public Builder(LikeRequest message) {
			super(message);
			if (message == null)
				return;
			this.base_req = message.base_req;
			this.film_id = message.film_id;
			this.att = message.att;
			this.item_type = message.item_type;
		}

		public Builder base_req(BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		public Builder film_id(String film_id) {
			this.film_id = film_id;
			return this;
		}

		public Builder att(Integer att) {
			this.att = att;
			return this;
		}

		public Builder item_type(Integer item_type) {
			this.item_type = item_type;
			return this;
		}

		@Override
		public LikeRequest build() {
			// Runs before construction, so an incomplete request never reaches the constructor
			// along this path.
			checkRequiredFields();
			return new LikeRequest(this);
		}
	}
}
