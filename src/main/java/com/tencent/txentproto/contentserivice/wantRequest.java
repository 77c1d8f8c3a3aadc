/*
 * Holds a request message made of the shared BaseRequest header, a required film_id string and an
 * optional item_type integer, mapped to proto tags 1 to 3. Instances are immutable. They come
 * either from the public constructor or from Builder, whose build() checks the required fields
 * before passing its values to the private constructor. equals and hashCode both walk the three
 * fields in declaration order, and the hash is cached in the inherited hashCode field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class wantRequest extends Message {

	/**
	 * The constructor never applies these defaults, so an unset field stays null and a reader has
	 * to fall back to the constant itself.
	 */
	public static final Integer DEFAULT_ITEM_TYPE = Integer.valueOf(0);

	public static final String DEFAULT_FILM_ID = "";
	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final BaseRequest base_req;
	@ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String film_id;
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer item_type;

	public wantRequest(BaseRequest baseRequest, String filmId, Integer itemType) {
		base_req = baseRequest;
		film_id = filmId;
		item_type = itemType;
	}

	/**
	 * setBuilder runs after the fields are assigned, so the message also keeps any unknown fields
	 * the builder carried.
	 */
	private wantRequest(Builder builder) {
		this(builder.base_req, builder.film_id, builder.item_type);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj == this) {
			ret = true;
		} else if (!(obj instanceof wantRequest)) {
			ret = false;
		} else {
			wantRequest other = (wantRequest) obj;
			if (this.equals(this.base_req, other.base_req)
					&& this.equals(this.film_id, other.film_id)
					&& this.equals(this.item_type, other.item_type)) {
				ret = true;
			} else {
				ret = false;
			}
		}

		return ret;
	}

	public int hashCode() {
		int ret = 0;
		// A cached 0 means "not yet computed", so a message whose real hash is 0 recomputes it on
		// every call. Example: base_req null, film_id "a" (hash 97) and item_type 1 give
		// (0*37+97)*37+1 = 3590. Overflow wraps silently in int arithmetic.
		int hash = this.hashCode;
		if (hash == 0) {
			int baseReqHash = this.base_req == null ? 0 : this.base_req.hashCode();
			int filmIdHash = this.film_id == null ? 0 : this.film_id.hashCode();
			if (this.item_type != null) {
				ret = this.item_type.hashCode();
			}

			hash = ((baseReqHash * 37 + filmIdHash) * 37 + ret);
			this.hashCode = hash;
		}

		return hash;
	}

	public static final class Builder extends Message.Builder<wantRequest> {
		public BaseRequest base_req;
		public String film_id;
		public Integer item_type;

		public Builder() {
		}

		/**
		 * A null msg leaves every field null, and the builder then starts empty.
		 */
		public Builder(wantRequest msg) {
			super(msg);
			if (msg != null) {
				this.base_req = msg.base_req;
				this.film_id = msg.film_id;
				this.item_type = msg.item_type;
			}
		}

		public Builder base_req(BaseRequest baseReq) {
			this.base_req = baseReq;
			return this;
		}

		/**
		 * checkRequiredFields throws when base_req or film_id is still null; item_type may stay
		 * null.
		 */
		public wantRequest build() {
			this.checkRequiredFields();
			return new wantRequest(this);
		}

		public Builder film_id(String filmId) {
			this.film_id = filmId;
			return this;
		}

		public Builder item_type(Integer itemType) {
			this.item_type = itemType;
			return this;
		}
	}

}
