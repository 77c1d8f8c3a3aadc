/*
 * Wire protobuf reply carrying the episode query result: a required common response header and a
 * repeated list of VideoInfo. The constructor stores the list via immutableCopyOf. The Builder
 * accumulates the header and list, and its build() checks the header before constructing.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getTvEpisodeInfoResponse extends Message {

	/**
	 * Immutable empty list that serves as the default for vec_info.
	 */
	public static final List<VideoInfo> DEFAULT_VEC_INFO = Collections.emptyList();

	/**
	 *服务端回复信息公共部分
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	/**
	 *查询的视频列表结果
	 */
	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<VideoInfo> vec_info;

	public getTvEpisodeInfoResponse(final BaseResponse base_res, final List<VideoInfo> vec_info) {
		this.base_res = base_res;
		this.vec_info = immutableCopyOf(vec_info);
	}

	/**
	 * Reached only through build(), after base_res has been checked.
	 */
	private getTvEpisodeInfoResponse(final Builder builder) {
		this(builder.base_res, builder.vec_info);
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		// Requires the same base_res and an element-by-element equal vec_info in the same order.
		return obj == this || obj instanceof getTvEpisodeInfoResponse && this.equals(this.base_res, ((getTvEpisodeInfoResponse) obj).base_res) && this.equals(this.vec_info, ((getTvEpisodeInfoResponse) obj).vec_info);
	}

	@Override
	public int hashCode() {
		final int i = this.hashCode;
		// Null vec_info adds 1, which matches an empty list's hash. For example, a base_res hash
		// of 6 with an empty list gives 6*37+1 = 223. The result is cached in the inherited
		// hashCode field until it is read again.
		return i == 0 ? this.hashCode = (this.base_res != null ? this.base_res.hashCode() : 0) * 37 + (this.vec_info != null ? this.vec_info.hashCode() : 1) : i;
	}

	public static final class Builder extends Message.Builder<getTvEpisodeInfoResponse> {
		public BaseResponse base_res;

		public List<VideoInfo> vec_info;

		public Builder() {
		}

		/**
		 * Seeds a builder from an existing reply. A null msg leaves both fields null.
		 */
		public Builder(final getTvEpisodeInfoResponse msg) {
			super(msg);
			if (msg == null) {
				return;
			}
			this.base_res = msg.base_res;
			this.vec_info = copyOf(msg.vec_info);
		}

		public Builder base_res(final BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		/**
		 * Overwrites any list set earlier.
		 */
		public Builder vec_info(final List<VideoInfo> vec_info) {
			this.vec_info = checkForNulls(vec_info);
			return this;
		}

		@Override
		public getTvEpisodeInfoResponse build() {
			// Only base_res is REQUIRED; a reply with no vec_info still builds.
			this.checkRequiredFields();
			return new getTvEpisodeInfoResponse(this);
		}
	}
}
