/*
 * Wire protobuf reply to the user-operations query, holding a required response header, an
 * optional total count and a repeated list of SimItemInfo. The list is stored through
 * immutableCopyOf. The Builder collects all three values, and build() checks only the header
 * before constructing.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getUserOpsResponse extends Message {

	/**
	 * Default for total. Nothing in this class copies it into the field, so an unset total reads
	 * as null.
	 */
	public static final Integer DEFAULT_TOTAL = 0;

	public static final List<SimItemInfo> DEFAULT_VEC_INFO = Collections.emptyList();

	/**
	 *服务端回复信息公共部分
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	/**
	 *返回的总个数
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer total;

	/**
	 *查询返回的列表
	 */
	@ProtoField(tag = 3, label = Label.REPEATED)
	public final List<SimItemInfo> vec_info;

	public getUserOpsResponse(final BaseResponse base_res, final Integer total, final List<SimItemInfo> vec_info) {
		this.base_res = base_res;
		this.total = total;
		this.vec_info = immutableCopyOf(vec_info);
	}

	/**
	 * Used solely by build(), after base_res has passed the REQUIRED check.
	 */
	private getUserOpsResponse(final Builder builder) {
		this(builder.base_res, builder.total, builder.vec_info);
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		// Checks base_res, then total, then vec_info, requiring list elements to match in order.
		return obj == this || obj instanceof getUserOpsResponse && this.equals(this.base_res, ((getUserOpsResponse) obj).base_res) && this.equals(this.total, ((getUserOpsResponse) obj).total) && this.equals(this.vec_info, ((getUserOpsResponse) obj).vec_info);
	}

	@Override
	public int hashCode() {
		final int i = this.hashCode;
		// A null total adds 0 but a null list adds 1. For example, a null base_res, total 3 and an
		// empty list give (0*37+3)*37+1 = 112. The value is cached in the hashCode field.
		return i == 0 ? this.hashCode = ((this.base_res != null ? this.base_res.hashCode() : 0) * 37 + (this.total != null ? this.total.hashCode() : 0)) * 37 + (this.vec_info != null ? this.vec_info.hashCode() : 1) : i;
	}

	public static final class Builder extends Message.Builder<getUserOpsResponse> {
		public BaseResponse base_res;

		public Integer total;

		public List<SimItemInfo> vec_info;

		public Builder() {
		}

		/**
		 * Seeds a builder from an existing reply. Passing null leaves it empty.
		 */
		public Builder(final getUserOpsResponse msg) {
			super(msg);
			if (msg == null) {
				return;
			}
			this.base_res = msg.base_res;
			this.total = msg.total;
			this.vec_info = copyOf(msg.vec_info);
		}

		public Builder base_res(final BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		public Builder total(final Integer total) {
			this.total = total;
			return this;
		}

		/**
		 * Replaces any list set earlier rather than merging with it.
		 */
		public Builder vec_info(final List<SimItemInfo> vec_info) {
			this.vec_info = checkForNulls(vec_info);
			return this;
		}

		@Override
		public getUserOpsResponse build() {
			// Only base_res must be set; total and vec_info may be absent.
			this.checkRequiredFields();
			return new getUserOpsResponse(this);
		}
	}
}
