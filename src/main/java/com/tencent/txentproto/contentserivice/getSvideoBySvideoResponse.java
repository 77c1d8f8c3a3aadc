/*
 * Wire protobuf reply listing information for the queried short videos: a required common response
 * header plus a repeated ShortVideoInfo list. The list passes through immutableCopyOf on
 * construction. The nested Builder holds the header and list until build() checks the header and
 * creates the message.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getSvideoBySvideoResponse extends Message {

	/**
	 * Immutable empty list serving as the default for svideo_vec.
	 */
	public static final List<ShortVideoInfo> DEFAULT_SVIDEO_VEC = Collections.emptyList();

	/**
	 *服务端回复信息公共部分
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	/**
	 *所查询短视频的信息列表
	 */
	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<ShortVideoInfo> svideo_vec;

	public getSvideoBySvideoResponse(final BaseResponse base_res, final List<ShortVideoInfo> svideo_vec) {
		this.base_res = base_res;
		this.svideo_vec = immutableCopyOf(svideo_vec);
	}

	/**
	 * Used only by build(), so base_res is known to be non-null here.
	 */
	private getSvideoBySvideoResponse(final Builder builder) {
		this(builder.base_res, builder.svideo_vec);
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		// Compares base_res and then svideo_vec. List equality depends on element order, so the
		// same videos in a different order are not equal.
		return obj == this || obj instanceof getSvideoBySvideoResponse && this.equals(this.base_res, ((getSvideoBySvideoResponse) obj).base_res) && this.equals(this.svideo_vec, ((getSvideoBySvideoResponse) obj).svideo_vec);
	}

	@Override
	public int hashCode() {
		final int i = this.hashCode;
		// A null list contributes 1, the same value as an empty list's hash. For example, one
		// element with hash 4 makes the list hash 31*1+4 = 35; with a base_res hash of 3 the
		// result is 3*37+35 = 146, cached in the hashCode field.
		return i == 0 ? this.hashCode = (this.base_res != null ? this.base_res.hashCode() : 0) * 37 + (this.svideo_vec != null ? this.svideo_vec.hashCode() : 1) : i;
	}

	public static final class Builder extends Message.Builder<getSvideoBySvideoResponse> {
		public BaseResponse base_res;

		public List<ShortVideoInfo> svideo_vec;

		public Builder() {
		}

		/**
		 * Starts a builder from an existing reply's header and list. A null msg leaves the builder
		 * empty.
		 */
		public Builder(final getSvideoBySvideoResponse msg) {
			super(msg);
			if (msg == null) {
				return;
			}
			this.base_res = msg.base_res;
			this.svideo_vec = copyOf(msg.svideo_vec);
		}

		public Builder base_res(final BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		/**
		 * Overwrites any earlier list; calling it twice keeps only the second list.
		 */
		public Builder svideo_vec(final List<ShortVideoInfo> svideo_vec) {
			this.svideo_vec = checkForNulls(svideo_vec);
			return this;
		}

		@Override
		public getSvideoBySvideoResponse build() {
			// A REPEATED field is never checked as required, so only a missing base_res stops
			// build().
			this.checkRequiredFields();
			return new getSvideoBySvideoResponse(this);
		}
	}
}
