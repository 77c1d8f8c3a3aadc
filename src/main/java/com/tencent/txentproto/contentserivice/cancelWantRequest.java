/*
 * Wire protobuf request message carrying base_req, film_id and the optional action_id and
 * item_type. Instances are immutable. They come either from the public constructor or from
 * Builder, whose build() checks that base_req and film_id are set before the private constructor
 * copies the builder's values. equals and hashCode cover all four fields, and the hash is cached
 * after first use.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

/**
 * * 把某个影片从”想看列表“中删除 *
 */
public final class cancelWantRequest extends Message {

	/**
	 * Fallbacks for the optional fields. The constructor stores nulls exactly as given, so nothing
	 * in this class substitutes these constants for an absent field.
	 */
	public static final String DEFAULT_FILM_ID = "";
	public static final String DEFAULT_ACTION_ID = "";
	public static final Integer DEFAULT_ITEM_TYPE = 0;

	/**
	 * 透传用户认证信息
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	/**
	 * 影片ID
	 */
	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String film_id;

	/**
	 * 动作ID
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String action_id;

	/**
	 * 影片的类别
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer item_type;

	public cancelWantRequest(BaseRequest base_req, String film_id,
			String action_id, Integer item_type) {
		this.base_req = base_req;
		this.film_id = film_id;
		this.action_id = action_id;
		this.item_type = item_type;
	}

	/**
	 * Only build() calls this. setBuilder passes the builder's unknown fields on, so they survive
	 * into the message.
	 */
	private cancelWantRequest(Builder builder) {
		this(builder.base_req, builder.film_id, builder.action_id,
				builder.item_type);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof cancelWantRequest))
			return false;
		cancelWantRequest o2 = (cancelWantRequest) o;
		// Message's null-safe equals compares each field, so two requests whose action_id are both
		// null still match.
		return (equals(base_req, o2.base_req))
				&& (equals(film_id, o2.film_id))
				&& (equals(action_id, o2.action_id))
				&& (equals(item_type, o2.item_type));
	}

	@Override
	public int hashCode() {
		// The hashCode field is a lazy cache where 0 means not yet computed. With only film_id "a"
		// set, the steps are 0, then 0*37+97 = 97, then 3589, then 132793. An all-null message
		// hashes to 0 and is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = base_req != null ? base_req.hashCode() : 0;
			result = result * 37 + (film_id != null ? film_id.hashCode() : 0);
			result = result * 37
					+ (action_id != null ? action_id.hashCode() : 0);
			result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<cancelWantRequest> {

		/**
		 * 透传用户认证信息
		 */
		public BaseRequest base_req;

		/**
		 * 影片ID
		 */
		public String film_id;

		/**
		 * 动作ID
		 */
		public String action_id;

		/**
		 * 影片的类别
		 */
		public Integer item_type;

		public Builder() {
		}

		/**
		 * Copies every field of an existing message so one can be changed and rebuilt. A null
		 * message leaves all fields null.
		 */
		public Builder(cancelWantRequest message) {
			super(message);
			if (message == null)
				return;
			base_req = message.base_req;
			film_id = message.film_id;
			action_id = message.action_id;
			item_type = message.item_type;
		}

		/**
		 * 透传用户认证信息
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
		 * 动作ID
		 */
		public Builder action_id(String action_id) {
			this.action_id = action_id;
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
		public cancelWantRequest build() {
			// Fails while base_req or film_id, the REQUIRED tags, is still null. The public
			// constructor skips this check.
			checkRequiredFields();
			return new cancelWantRequest(this);
		}
	}
}
