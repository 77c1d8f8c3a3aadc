/*
 * Wire protobuf message that asks for the short videos linked to one film, carrying a required
 * common request header and a required film id string. Callers either call the public constructor
 * directly or fill the nested Builder, whose build() checks both REQUIRED fields before reaching
 * the private constructor.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getSvideoByItemRequest extends Message {

	/**
	 * Default value for film_id under Wire's DEFAULT_ naming. Nothing in this class assigns it, so
	 * a film_id that is never set stays null on the object.
	 */
	public static final String DEFAULT_FILM_ID = "";

	/**
	 *客户端请求数据的公共部分
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	/**
	 *指明影片id
	 */
	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String film_id;

	/**
	 * Does no required-field check, so unlike build() it will accept a null base_req or film_id.
	 */
	public getSvideoByItemRequest(final BaseRequest base_req, final String film_id) {
		this.base_req = base_req;
		this.film_id = film_id;
	}

	/**
	 * Only build() reaches this constructor, so every message made here has already passed
	 * checkRequiredFields.
	 */
	private getSvideoByItemRequest(final Builder builder) {
		this(builder.base_req, builder.film_id);
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj == this || obj instanceof getSvideoByItemRequest && this.equals(this.base_req, ((getSvideoByItemRequest) obj).base_req) && this.equals(this.film_id, ((getSvideoByItemRequest) obj).film_id);
	}

	@Override
	public int hashCode() {
		final int i = this.hashCode;
		// Stores the result in the inherited hashCode field, where 0 means not yet computed. For
		// example, a base_req hash of 5 and film_id "a" (hash 97) give 5*37+97 = 282. A message
		// whose real hash is 0 is recomputed on every call.
		return i == 0 ? this.hashCode = (this.base_req != null ? this.base_req.hashCode() : 0) * 37 + (this.film_id != null ? this.film_id.hashCode() : 0) : i;
	}

	public static final class Builder extends Message.Builder<getSvideoByItemRequest> {
		public BaseRequest base_req;

		public String film_id;

		public Builder() {
		}

		/**
		 * Seeds a builder from an existing message so one field can be changed and the message
		 * rebuilt. A null msg leaves an empty builder.
		 */
		public Builder(final getSvideoByItemRequest msg) {
			super(msg);
			if (msg == null) {
				return;
			}
			this.base_req = msg.base_req;
			this.film_id = msg.film_id;
		}

		public Builder base_req(final BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		public Builder film_id(final String film_id) {
			this.film_id = film_id;
			return this;
		}

		@Override
		public getSvideoByItemRequest build() {
			// Fails if base_req or film_id is still null, because both are labelled REQUIRED.
			this.checkRequiredFields();
			return new getSvideoByItemRequest(this);
		}
	}
}
