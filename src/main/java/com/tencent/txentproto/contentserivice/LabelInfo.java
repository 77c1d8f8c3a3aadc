/*
 * Immutable Wire message of five optional fields: two 32-bit integers and three strings, two of
 * them image URL strings. Instances come from the public constructor or from Builder.build(),
 * which passes the builder fields straight through with no required-field check. equals compares
 * all five fields, and hashCode combines them in tag order and caches the result.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LabelInfo extends Message {

	public static final Integer DEFAULT_LABEL_ID = 0;
	public static final String DEFAULT_LABEL_NAME = "";
	public static final Integer DEFAULT_TYPE = 0;
	public static final String DEFAULT_IMAGE_URL1 = "";
	public static final String DEFAULT_IMAGE_URL2 = "";

	/**
	 * Tags 1 to 5 follow declaration order, which is also the order equals and hashCode visit the
	 * fields.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer label_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String label_name;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer type;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String image_url1;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String image_url2;

	public LabelInfo(Integer label_id, String label_name, Integer type,
			String image_url1, String image_url2) {
		this.label_id = label_id;
		this.label_name = label_name;
		this.type = type;
		this.image_url1 = image_url1;
		this.image_url2 = image_url2;
	}

	private LabelInfo(Builder builder) {
		this(builder.label_id, builder.label_name, builder.type,
				builder.image_url1, builder.image_url2);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof LabelInfo))
			return false;
		LabelInfo o = (LabelInfo) obj;
		return equals(label_id, o.label_id) && equals(label_name, o.label_name)
				&& equals(type, o.type) && equals(image_url1, o.image_url1)
				&& equals(image_url2, o.image_url2);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Example: label_id 1 with every other field null gives 1*37*37*37*37 = 1874161, since
		// each null field adds 0 before the next multiply. Reordering these steps changes every
		// hash value.
		if (result == 0) {
			result = label_id != null ? label_id.hashCode() : 0;
			result = result * 37
					+ (label_name != null ? label_name.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37
					+ (image_url1 != null ? image_url1.hashCode() : 0);
			result = result * 37
					+ (image_url2 != null ? image_url2.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LabelInfo> {

		public Integer label_id;
		public String label_name;
		public Integer type;
		public String image_url1;
		public String image_url2;

		public Builder() {
		}

		/**
		 * A null source skips the copies after super(message), leaving every field null.
		 */
		public Builder(LabelInfo message) {
			super(message);
			if (message == null)
				return;
			this.label_id = message.label_id;
			this.label_name = message.label_name;
			this.type = message.type;
			this.image_url1 = message.image_url1;
			this.image_url2 = message.image_url2;
		}

		public Builder label_id(Integer label_id) {
			this.label_id = label_id;
			return this;
		}

		public Builder label_name(String label_name) {
			this.label_name = label_name;
			return this;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public Builder image_url1(String image_url1) {
			this.image_url1 = image_url1;
			return this;
		}

		public Builder image_url2(String image_url2) {
			this.image_url2 = image_url2;
			return this;
		}

		@Override
		public LabelInfo build() {
			// No checkRequiredFields call here, because no field is marked required.
			return new LabelInfo(this);
		}
	}
}
