/*
 * Defines the common header that every response in these files embeds: a required result code and
 * result_msg, plus optional latest_data and a nested BaseDbParam. Builder gathers the values, and
 * build() rejects a header missing either required field. equals and the cached hashCode cover all
 * four fields in tag order.
 */
package com.tencent.txentproto.platcommon;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseResponse extends Message {

	/**
	 * Not applied automatically; an unset result stays null in the built message.
	 */
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

	public static final String DEFAULT_RESULT_MSG = "";

	public static final Integer DEFAULT_LATEST_DATA = Integer.valueOf(0);
	/**
	 * result and result_msg are both REQUIRED, so even a success reply must carry a message
	 * string, which may be empty.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
	public final Integer result;
	@ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String result_msg;
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer latest_data;
	@ProtoField(tag = 4)
	public final BaseDbParam db_param;

	public BaseResponse(Integer result, String result_msg, Integer latest_data,
			BaseDbParam db_param) {
		this.result = result;
		this.result_msg = result_msg;
		this.latest_data = latest_data;
		this.db_param = db_param;
	}

	private BaseResponse(Builder builder) {
		this(builder.result, builder.result_msg, builder.latest_data,
				builder.db_param);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj == this) {
			ret = true;
		} else if (!(obj instanceof BaseResponse)) {
			ret = false;
		} else {
			BaseResponse other = (BaseResponse) obj;
			if (this.equals(this.result, other.result)
					&& this.equals(this.result_msg, other.result_msg)
					&& this.equals(this.latest_data, other.latest_data)
					&& this.equals(this.db_param, other.db_param)) {
				ret = true;
			} else {
				ret = false;
			}
		}

		return ret;
	}

	public int hashCode() {
		int dbParamHash = 0;
		int hash = this.hashCode;
		if (hash == 0) {
			// Example: result 0, result_msg "" and latest_data 0 give ((0*37+0)*37+0)*37 = 0.
			// Adding a db_param of hash 5 gives 5.
			hash = (((this.result == null ? 0 : this.result.hashCode()) * 37
					+ (this.result_msg == null ? 0 : this.result_msg.hashCode())) * 37
					+ (this.latest_data == null ? 0 : this.latest_data.hashCode())) * 37;
			if (this.db_param != null) {
				dbParamHash = this.db_param.hashCode();
			}

			hash += dbParamHash;
			this.hashCode = hash;
		}

		return hash;
	}

	public static final class Builder extends Message.Builder<BaseResponse> {
		public Integer result;
		public String result_msg;
		public Integer latest_data;
		public BaseDbParam db_param;

		public Builder() {
		}

		public Builder(BaseResponse msg) {
			super(msg);
			if (msg != null) {
				this.result = msg.result;
				this.result_msg = msg.result_msg;
				this.latest_data = msg.latest_data;
				this.db_param = msg.db_param;
			}
		}

		/**
		 * Throws when result or result_msg is null.
		 */
		public BaseResponse build() {
			this.checkRequiredFields();
			return new BaseResponse(this);
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder result_msg(String resultMsg) {
			this.result_msg = resultMsg;
			return this;
		}

		public Builder latest_data(Integer latestData) {
			this.latest_data = latestData;
			return this;
		}

		public Builder db_param(BaseDbParam dbParam) {
			this.db_param = dbParam;
			return this;
		}
	}

}
