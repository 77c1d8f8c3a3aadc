/*
 * Wire protobuf reply carrying the short videos found for a film: a required common response
 * header and a repeated list of ShortVideoInfo. Both the public constructor and build() store the
 * list through immutableCopyOf. The Builder collects the header and the list, and build() checks
 * only the header before constructing.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getSvideoByItemResponse extends Message {

	/**
	 * Shared immutable empty list used as the default for the repeated svideo_vec field.
	 */
	public static final List<ShortVideoInfo> DEFAULT_SVIDEO_VEC = Collections.emptyList();

	/**
	 *服务端回复信息公共部分
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	/**
	 *短视频信息列表
	 */
	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<ShortVideoInfo> svideo_vec;

	public getSvideoByItemResponse(final BaseResponse base_res, final List<ShortVideoInfo> svideo_vec) {
		this.base_res = base_res;
		this.svideo_vec = immutableCopyOf(svideo_vec);
	}

	/**
	 * Reached only from build(), after the REQUIRED base_res has been checked.
	 */
	private getSvideoByItemResponse(final Builder builder) {
		this(builder.base_res, builder.svideo_vec);
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj == this || obj instanceof getSvideoByItemResponse && this.equals(this.base_res, ((getSvideoByItemResponse) obj).base_res) && this.equals(this.svideo_vec, ((getSvideoByItemResponse) obj).svideo_vec);
	}

	@Override
	public int hashCode() {
		final int i = this.hashCode;
		// A null list adds 1, which equals List.hashCode of an empty list, so null and empty
		// svideo_vec hash alike. For example, a base_res hash of 2 with an empty list gives 2*37+1
		// = 75.
		return i == 0 ? this.hashCode = (this.base_res != null ? this.base_res.hashCode() : 0) * 37 + (this.svideo_vec != null ? this.svideo_vec.hashCode() : 1) : i;
	}

	public static final class Builder extends Message.Builder<getSvideoByItemResponse> {
		public BaseResponse base_res;

		public List<ShortVideoInfo> svideo_vec;

		public Builder() {
		}

		/**
		 * Copies the header and list out of an existing reply for editing. A null msg leaves every
		 * builder field null.
		 */
		public Builder(final getSvideoByItemResponse msg) {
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
		 * Replaces any list set earlier rather than appending to it.
		 */
		public Builder svideo_vec(final List<ShortVideoInfo> svideo_vec) {
			this.svideo_vec = checkForNulls(svideo_vec);
			return this;
		}

		@Override
		public getSvideoByItemResponse build() {
			// Only base_res is REQUIRED, so build() succeeds with svideo_vec unset.
			this.checkRequiredFields();
			return new getSvideoByItemResponse(this);
		}
	}
}
