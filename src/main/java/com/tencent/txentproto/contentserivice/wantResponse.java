/*
 * Holds the reply to the request above: a required BaseResponse header at tag 1 and an optional
 * action_id string at tag 2. It follows the same pattern of an immutable message built through
 * Builder, with field-by-field equals and a lazily cached hash.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class wantResponse extends Message {

	public static final String DEFAULT_ACTION_ID = "";
	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final BaseResponse base_res;
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String action_id;

	public wantResponse(BaseResponse base_response, String actionId) {
		base_res = base_response;
		action_id = actionId;
	}

	/**
	 * Copies the builder's values first and then its unknown fields through setBuilder.
	 */
	private wantResponse(Builder builder) {
		this(builder.base_res, builder.action_id);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj == this) {
			ret = true;
		} else if (!(obj instanceof wantResponse)) {
			ret = false;
		} else {
			wantResponse other = (wantResponse) obj;
			if (this.equals(this.base_res, other.base_res)
					&& this.equals(this.action_id, other.action_id)) {
				ret = true;
			} else {
				ret = false;
			}
		}

		return ret;
	}

	public int hashCode() {
		int baseResHash = 0;
		int hash = this.hashCode;
		if (hash == 0) {
			baseResHash = this.base_res == null ? 0 : this.base_res.hashCode();
			// The local variable first holds action_id's hash and is then folded with base_res's
			// hash. Example: base_res hash 2 and action_id "b" (hash 98) give 2*37+98 = 172. If
			// the result is 0 it is recomputed on every call.
			hash = this.action_id != null ? this.action_id.hashCode() : 0;
			hash = (baseResHash * 37 + hash);
			this.hashCode = hash;
		}

		return hash;
	}

	public static final class Builder extends Message.Builder<wantResponse> {
		public BaseResponse base_res;
		public String action_id;

		public Builder() {
		}

		public Builder(wantResponse msg) {
			super(msg);
			if (msg != null) {
				this.base_res = msg.base_res;
				this.action_id = msg.action_id;
			}
		}

		public Builder base_res(BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		public Builder action_id(String action_id) {
			this.action_id = action_id;
			return this;
		}

		/**
		 * Throws when base_res is null, because it is the only required field.
		 */
		public wantResponse build() {
			this.checkRequiredFields();
			return new wantResponse(this);
		}
	}


}
