/*
 * Wire protobuf message asking for a page of one user's operations. It carries a required header
 * and a required operation type, plus an optional item type, a user id and offset/limit paging
 * values. Values flow either through the public constructor or through the Builder's setters, and
 * only build() enforces the REQUIRED fields before the private constructor runs.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getUserOpsRequest extends Message {

	/**
	 * Integer defaults for the int32 fields. Like DEFAULT_UID below, none of them is assigned to a
	 * field anywhere in this class.
	 */
	public static final Integer DEFAULT_OFFSET = 0;

	public static final Integer DEFAULT_LIMIT = 0;

	public static final Integer DEFAULT_OP_TYPE = 0;

	public static final Integer DEFAULT_ITEM_TYPE = 0;

	public static final Long DEFAULT_UID = 0L;

	/**
	 *客户端请求数据的公共部分
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	/**
	 *offset指定从第几条开始拉取
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer offset;

	/**
	 *指定一次拉取多少条
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer limit;

	/**
	 *操作类型
	 */
	@ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer op_type;

	/**
	 *指定对象的类型
	 */
	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer item_type;

	/**
	 *指定查询的用户
	 */
	@ProtoField(tag = 6, type = Datatype.INT64)
	public final Long uid;

	/**
	 * No required-field check here, so a null op_type is accepted on this path.
	 */
	public getUserOpsRequest(final BaseRequest base_req, final Integer offset, final Integer limit, final Integer op_type, final Integer item_type, final Long uid) {
		this.base_req = base_req;
		this.offset = offset;
		this.limit = limit;
		this.op_type = op_type;
		this.item_type = item_type;
		this.uid = uid;
	}

	/**
	 * Only build() calls this constructor, so base_req and op_type are non-null on arrival.
	 */
	private getUserOpsRequest(final Builder builder) {
		this(builder.base_req, builder.offset, builder.limit, builder.op_type, builder.item_type, builder.uid);
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		// Compares all six fields in declaration order; any mismatch stops the check early.
		return obj == this || obj instanceof getUserOpsRequest && this.equals(this.base_req, ((getUserOpsRequest) obj).base_req) && this.equals(this.offset, ((getUserOpsRequest) obj).offset) && this.equals(this.limit, ((getUserOpsRequest) obj).limit) && this.equals(this.op_type, ((getUserOpsRequest) obj).op_type) && this.equals(this.item_type, ((getUserOpsRequest) obj).item_type) && this.equals(this.uid, ((getUserOpsRequest) obj).uid);
	}

	@Override
	public int hashCode() {
		int i = this.hashCode;
		// Folds the six fields in declaration order, multiplying by 37 each step, with 0 for a
		// null field. For example, with only op_type 1 and uid 7 set: 1*37*37+0*37+7 = 1376, since
		// a Long's hash of 7 is 7.
		i = i == 0 ? (((((this.base_req != null ? this.base_req.hashCode() : 0) * 37 + (this.offset != null ? this.offset.hashCode() : 0)) * 37 + (this.limit != null ? this.limit.hashCode() : 0)) * 37 + (this.op_type != null ? this.op_type.hashCode() : 0)) * 37 + (this.item_type != null ? this.item_type.hashCode() : 0)) * 37 + (this.uid != null ? this.uid.hashCode() : 0) : i;
		// Stores the value on every call, whether or not it was already cached.
		return this.hashCode = i;
	}

	public static final class Builder extends Message.Builder<getUserOpsRequest> {
		public BaseRequest base_req;

		public Integer offset;

		public Integer limit;

		public Integer op_type;

		public Integer item_type;

		public Long uid;

		public Builder() {
		}

		/**
		 * Copies all six fields from an existing request so a single one, such as offset for the
		 * next page, can be changed. A null msg gives an empty builder.
		 */
		public Builder(final getUserOpsRequest msg) {
			super(msg);
			if (msg == null) {
				return;
			}
			this.base_req = msg.base_req;
			this.offset = msg.offset;
			this.limit = msg.limit;
			this.op_type = msg.op_type;
			this.item_type = msg.item_type;
			this.uid = msg.uid;
		}

		public Builder base_req(final BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		public Builder offset(final Integer offset) {
			this.offset = offset;
			return this;
		}

		public Builder limit(final Integer limit) {
			this.limit = limit;
			return this;
		}

		public Builder op_type(final Integer op_type) {
			this.op_type = op_type;
			return this;
		}

		public Builder item_type(final Integer item_type) {
			this.item_type = item_type;
			return this;
		}

		public Builder uid(final Long uid) {
			this.uid = uid;
			return this;
		}

		@Override
		public getUserOpsRequest build() {
			// Fails while base_req or op_type is null. offset, limit, item_type and uid are
			// optional.
			this.checkRequiredFields();
			return new getUserOpsRequest(this);
		}
	}
}
