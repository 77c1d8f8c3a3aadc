/*
 * Immutable Wire protobuf message pairing a tag name with a tag value. Builder can set either
 * field, and build() creates the message without any checks, since neither field is required.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.io.Serializable;

// 内容相关标签
public final class TagInfo extends Message implements Serializable{

	// 标签名
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String tag_title;
	
	// 标签值
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String tag_val;

	public static final String DEFAULT_TAG_TITLE = "";
	public static final String DEFAULT_TAG_VAL = "";

	public TagInfo(String tag_title, String tag_val) {
		this.tag_title = tag_title;
		this.tag_val = tag_val;
	}

	private TagInfo(Builder builder) {
		this(builder.tag_title, builder.tag_val);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof TagInfo))
			return false;
		TagInfo o = (TagInfo) obj;
		return equals(tag_title, o.tag_title) 
				&& equals(tag_val, o.tag_val);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: tag_title "a" (hash 97) and tag_val "b" (hash 98) give 97 * 37 + 98 = 3687.
			// With both fields null the result is 0, so it is recomputed on every call.
			result = tag_title != null ? tag_title.hashCode() : 0;
			result = result * 37 + (tag_val != null ? tag_val.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<TagInfo> {

		public String tag_title;
		public String tag_val;

		public Builder() {
		}

		/**
		 * Copies both fields. A null message gives an empty builder.
		 */
		public Builder(TagInfo message) {
			super(message);
            if (message == null) {
            	return;
            }
			this.tag_title = message.tag_title;
			this.tag_val = message.tag_val;
		}

		public Builder tag_title(String val) {
			this.tag_title = val;
			return this;
		}

		public Builder tag_val(String val) {
			this.tag_val = val;
			return this;
		}

		@Override
		public TagInfo build() {
			return new TagInfo(this);
		}
	}

}
