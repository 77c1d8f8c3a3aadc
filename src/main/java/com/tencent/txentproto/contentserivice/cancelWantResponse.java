/*
 * Wire response message holding only the server's base_res. Builder.build() rejects a null
 * base_res, while the public constructor stores whatever it is given. Equality and the cached hash
 * depend on base_res alone.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

/**
 * * 把某个影片从”想看列表“中删除 *
 */
public final class cancelWantResponse extends Message {

	/**
	 * 服务器基础回包字段
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	public cancelWantResponse(BaseResponse base_res) {
		this.base_res = base_res;
	}

	private cancelWantResponse(Builder builder) {
		this(builder.base_res);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof cancelWantResponse))
			return false;
		cancelWantResponse o2 = (cancelWantResponse) o;
		return equals(base_res, o2.base_res);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With one field, the hash is just base_res's hash, or 0 when it is null. A 0 result
			// never sticks in the cache, so it is recomputed on every call.
			result = base_res != null ? base_res.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<cancelWantResponse> {

		/**
		 * 服务器基础回包字段
		 */
		public BaseResponse base_res;

		public Builder() {
		}

		/**
		 * Starts from an existing response. Passing null gives an empty builder.
		 */
		public Builder(cancelWantResponse message) {
			super(message);
			if (message == null)
				return;
			base_res = message.base_res;
		}

		/**
		 * 服务器基础回包字段
		 */
		public Builder base_res(BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		@Override
		public cancelWantResponse build() {
			checkRequiredFields();
			return new cancelWantResponse(this);
		}
	}
}
