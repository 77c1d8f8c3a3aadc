/*
 * Holds four optional int32 fields, offset, limit, order and total, at tags 1 to 4. The shared
 * request and response headers embed this message as their db_param field. Builder sets any subset
 * of the fields, and build() does no required-field check. equals and hashCode combine the fields
 * in tag order.
 */
package com.tencent.txentproto.platcommon;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseDbParam extends Message {

	/**
	 * None of these defaults is copied into a field; an unset field stays null.
	 */
	public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);

	public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);

	public static final Integer DEFAULT_ORDER = Integer.valueOf(0);

	public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer offset;
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer limit;
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer order;
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer total;

	public BaseDbParam(Integer offset, Integer limit, Integer order, Integer total) {
		this.offset = offset;
		this.limit = limit;
		this.order = order;
		this.total = total;
	}

	private BaseDbParam(Builder builder) {
		this(builder.offset, builder.limit, builder.order, builder.total);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj == this) {
			ret = true;
		} else if (!(obj instanceof BaseDbParam)) {
			ret = false;
		} else {
			BaseDbParam other = (BaseDbParam) obj;
			if (this.equals(this.offset, other.offset)
					&& this.equals(this.limit, other.limit)
					&& this.equals(this.order, other.order)
					&& this.equals(this.total, other.total)) {
				ret = true;
			} else {
				ret = false;
			}
		}

		return ret;
	}

	public int hashCode() {
		int totalHash = 0;
		int hash = this.hashCode;
		if (hash == 0) {
			// Folds offset, limit and order with a factor of 37 and then multiplies once more
			// before adding total. Example: offset 0, limit 10, order 1, total 0 gives
			// ((0*37+10)*37+1)*37+0 = 13727.
			hash = (((this.offset == null ? 0 : this.offset.hashCode()) * 37
					+ (this.limit == null ? 0 : this.limit.hashCode())) * 37
					+ (this.order == null ? 0 : this.order.hashCode())) * 37;
			if (this.total != null) {
				totalHash = this.total.hashCode();
			}

			hash += totalHash;
			this.hashCode = hash;
		}

		return hash;
	}

	public static final class Builder extends Message.Builder<BaseDbParam> {
		public Integer offset;
		public Integer limit;
		public Integer order;
		public Integer total;

		public Builder() {
		}

		public Builder(BaseDbParam msg) {
			super(msg);
			if (msg != null) {
				this.offset = msg.offset;
				this.limit = msg.limit;
				this.order = msg.order;
				this.total = msg.total;
			}
		}

		public Builder limit(Integer limit) {
			this.limit = limit;
			return this;
		}

		/**
		 * No required fields exist, so build never throws for missing values, even when every
		 * field is null.
		 */
		public BaseDbParam build() {
			return new BaseDbParam(this);
		}

		public Builder offset(Integer offset) {
			this.offset = offset;
			return this;
		}

		public Builder order(Integer order) {
			this.order = order;
			return this;
		}

		public Builder total(Integer total) {
			this.total = total;
			return this;
		}
	}

}
