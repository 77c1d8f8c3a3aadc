/*
 * Wire protobuf message asking for information about one short video, identified by its id string,
 * together with the required common request header. The Builder gathers both values, and build()
 * enforces that neither is null before handing off to the private constructor. The public
 * constructor skips that check.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getSvideoBySvideoRequest extends Message {

	/**
	 * Default value for svideo_id. No code here applies it, so an unset svideo_id remains null.
	 */
	public static final String DEFAULT_SVIDEO_ID = "";

	/**
	 *客户端请求数据的公共部分
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	/**
	 *指明短视频id
	 */
	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String svideo_id;

	/**
	 * Assigns fields with no validation, so a null svideo_id gets through here but not through
	 * build().
	 */
	public getSvideoBySvideoRequest(final BaseRequest base_req, final String svideo_id) {
		this.base_req = base_req;
		this.svideo_id = svideo_id;
	}

	/**
	 * Only called by build(), so fields arriving here have passed the REQUIRED check.
	 */
	private getSvideoBySvideoRequest(final Builder builder) {
		this(builder.base_req, builder.svideo_id);
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		// Equal when the argument is the same instance, or is the same type with matching base_req
		// and svideo_id under the base class's two-argument equals helper.
		return obj == this || obj instanceof getSvideoBySvideoRequest && this.equals(this.base_req, ((getSvideoBySvideoRequest) obj).base_req) && this.equals(this.svideo_id, ((getSvideoBySvideoRequest) obj).svideo_id);
	}

	@Override
	public int hashCode() {
		final int i = this.hashCode;
		// Computed once and kept in the inherited hashCode field, where 0 means none yet. For
		// example, a null base_req (0) and svideo_id "b" (98) give 0*37+98 = 98.
		return i == 0 ? this.hashCode = (this.base_req != null ? this.base_req.hashCode() : 0) * 37 + (this.svideo_id != null ? this.svideo_id.hashCode() : 0) : i;
	}

	public static final class Builder extends Message.Builder<getSvideoBySvideoRequest> {
		public BaseRequest base_req;

		public String svideo_id;

		public Builder() {
		}

		/**
		 * Builds a copy-and-modify builder from an existing request. Passing null returns an empty
		 * builder.
		 */
		public Builder(final getSvideoBySvideoRequest msg) {
			super(msg);
			if (msg == null) {
				return;
			}
			this.base_req = msg.base_req;
			this.svideo_id = msg.svideo_id;
		}

		public Builder base_req(final BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		public Builder svideo_id(final String svideo_id) {
			this.svideo_id = svideo_id;
			return this;
		}

		@Override
		public getSvideoBySvideoRequest build() {
			// Fails while base_req or svideo_id is null.
			this.checkRequiredFields();
			return new getSvideoBySvideoRequest(this);
		}
	}
}
