/*
 * Immutable Wire response message of a required BaseResponse and an optional action_id string.
 * build() runs checkRequiredFields before constructing, so a Builder without base_res cannot
 * produce a message. equals and hashCode cover both fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class LikeResponse extends Message {

	public static final String DEFAULT_ACTION_ID = "";

	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final BaseResponse base_res;
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String action_id;

	public LikeResponse(BaseResponse base_res, String action_id) {
		this.base_res = base_res;
		this.action_id = action_id;
	}

	private LikeResponse(Builder builder) {
		this(builder.base_res, builder.action_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof LikeResponse))
			return false;
		LikeResponse o = (LikeResponse) obj;
		return equals(base_res, o.base_res) && equals(action_id, o.action_id);
	}

	@Override
	public int hashCode() {
		// Example: base_res null and action_id null give 0*37+0 = 0. Since 0 marks a hash not yet
		// computed, that value is recomputed on every call instead of being cached.
		int result = hashCode;
		if (result == 0) {
			result = base_res != null ? base_res.hashCode() : 0;
			result = result * 37 + (action_id != null ? action_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LikeResponse> {
		public BaseResponse base_res;
		public String action_id;

		public Builder() {
		}

		/**
		 * A null message yields an empty builder, whose base_res must still be set before build().
		 */
		public Builder(LikeResponse message) {
			super(message);
			if (message == null)
				return;
			this.base_res = message.base_res;
			this.action_id = message.action_id;
		}

		public Builder base_res(BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		public Builder action_id(String action_id) {
			this.action_id = action_id;
			return this;
		}

		@Override
		public LikeResponse build() {
			checkRequiredFields();
			return new LikeResponse(this);
		}
	}
}
