/*
 * Immutable Wire protobuf message describing one short video: its ids, title, cover, URLs,
 * counters, and the uploading user's id, name and avatar. Instances come either from the public
 * constructor or from Builder. Builder's build() passes the builder to a private constructor,
 * which copies each field and then calls setBuilder. No field is marked REQUIRED, so build() does
 * no required-field check. Unset fields stay null rather than taking the DEFAULT_ values. equals
 * and hashCode both cover all fourteen annotated fields, which keeps the two consistent.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

// 短视频信息
public final class ShortVideoInfo extends Message {

	// 短视频ID
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String svideo_id;
	// 短视频标题
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String svideo_title;
	// 短视频封面图
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String cover_url;
	// 平台编号
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer platform;
	// 短视频长度
	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer duration;
	// 合集集数
	@ProtoField(tag = 6, type = Datatype.INT32)
	public final Integer item_num;
	// 播放地址
	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String play_url;
	// 拉起地址
	@ProtoField(tag = 8, type = Datatype.STRING)
	public final String app_url;
	// 浏览数
	@ProtoField(tag = 9, type = Datatype.INT32)
	public final Integer views_num;
	// 是否为付费视频
	@ProtoField(tag = 10, type = Datatype.INT32)
	public final Integer paid;
	// 用户ID
	@ProtoField(tag = 11, type = Datatype.INT64)
	public final Long user_id;
	// 用户名
	@ProtoField(tag = 12, type = Datatype.STRING)
	public final String user_name;
	// 用户头像URL
	@ProtoField(tag = 13, type = Datatype.STRING)
	public final String headimg_url;
	// 平台ID
	@ProtoField(tag = 14, type = Datatype.STRING)
	public final String platform_id;

	/**
	 * Fallback values for unset fields. The constructors never substitute them, so a reader that
	 * meets a null field must apply these itself.
	 */
	public static final String DEFAULT_SVIDEO_ID = "";
	public static final String DEFAULT_SVIDEO_TITLE = "";
	public static final String DEFAULT_COVER_URL = "";
	public static final Integer DEFAULT_PLATFORM = 0;
	public static final Integer DEFAULT_DURATION = 0;
	public static final Integer DEFAULT_ITEM_NUM = 0;
	public static final String DEFAULT_PLAY_URL = "";
	public static final String DEFAULT_APP_URL = "";
	public static final Integer DEFAULT_VIEWS_NUM = 0;
	public static final Integer DEFAULT_PAID = 0;
	public static final Long DEFAULT_USER_ID = 0L;
	public static final String DEFAULT_USER_NAME = "";
	public static final String DEFAULT_HEADIMG_URL = "";
	public static final String DEFAULT_PLATFORM_ID = "";

	/**
	 * Stores each argument as given, null included, with no validation and no defaulting.
	 */
	public ShortVideoInfo(String svideo_id, String svideo_title,
			String cover_url, Integer platform, Integer duration,
			Integer item_num, String play_url, String app_url,
			Integer views_num, Integer paid, Long user_id, String user_name,
			String headimg_url, String platform_id) {
		this.svideo_id = svideo_id;
		this.svideo_title = svideo_title;
		this.cover_url = cover_url;
		this.platform = platform;
		this.duration = duration;
		this.item_num = item_num;
		this.play_url = play_url;
		this.app_url = app_url;
		this.views_num = views_num;
		this.paid = paid;
		this.user_id = user_id;
		this.user_name = user_name;
		this.headimg_url = headimg_url;
		this.platform_id = platform_id;
	}

	/**
	 * Reached only from Builder.build(). this(...) copies the field values, and setBuilder then
	 * hands over the builder's unknown fields, which the field-by-field copy does not carry.
	 */
	private ShortVideoInfo(Builder builder) {
		this(builder.svideo_id, builder.svideo_title, builder.cover_url,
				builder.platform, builder.duration, builder.item_num,
				builder.play_url, builder.app_url, builder.views_num,
				builder.paid, builder.user_id, builder.user_name,
				builder.headimg_url, builder.platform_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ShortVideoInfo))
			return false;
		ShortVideoInfo o = (ShortVideoInfo) obj;
		// Uses the null-tolerant equals helper from Message. Two messages with the same values,
		// and nulls in the same places, are equal however they were built.
		return equals(svideo_id, o.svideo_id) && equals(svideo_title, o.svideo_title)
				&& equals(cover_url, o.cover_url) && equals(platform, o.platform)
				&& equals(duration, o.duration) && equals(item_num, o.item_num)
				&& equals(play_url, o.play_url) && equals(app_url, o.app_url)
				&& equals(views_num, o.views_num) && equals(paid, o.paid)
				&& equals(user_id, o.user_id) && equals(user_name, o.user_name)
				&& equals(headimg_url, o.headimg_url) && equals(platform_id, o.platform_id);
	}

	@Override
	public int hashCode() {
		// hashCode here is the cached value kept in the base class, where 0 means it has not been
		// computed yet.
		int result = hashCode;
		if (result == 0) {
			// Fields are folded in declaration order as result * 37 plus the field's hash, with
			// null adding 0. The int arithmetic wraps silently on overflow.
			result = svideo_id != null ? svideo_id.hashCode() : 0;
			result = result * 37 + (svideo_title != null ? svideo_title.hashCode() : 0);
			result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
			result = result * 37 + (platform != null ? platform.hashCode() : 0);
			result = result * 37 + (duration != null ? duration.hashCode() : 0);
			result = result * 37 + (item_num != null ? item_num.hashCode() : 0);
			result = result * 37 + (play_url != null ? play_url.hashCode() : 0);
			result = result * 37 + (app_url != null ? app_url.hashCode() : 0);
			result = result * 37 + (views_num != null ? views_num.hashCode() : 0);
			result = result * 37 + (paid != null ? paid.hashCode() : 0);
			result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
			result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
			result = result * 37 + (headimg_url != null ? headimg_url.hashCode() : 0);
			result = result * 37 + (platform_id != null ? platform_id.hashCode() : 0);
			// Caching makes later calls cheap. If the combined value happens to be 0, it is simply
			// recomputed on each call, which is still correct.
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable companion for assembling a ShortVideoInfo. Its public fields can be set directly or
	 * through the chained setters.
	 */
	public static final class Builder extends com.squareup.wire.Message.Builder<ShortVideoInfo> {

		public String svideo_id;
		public String svideo_title;
		public String cover_url;
		public Integer platform;
		public Integer duration;
		public Integer item_num;
		public String play_url;
		public String app_url;
		public Integer views_num;
		public Integer paid;
		public Long user_id;
		public String user_name;
		public String headimg_url;
		public String platform_id;

		public Builder() {
		}

		/**
		 * Copies every field from an existing message, so it can be edited and rebuilt without
		 * changing the original. Thanks to the null check after super, a null message yields an
		 * empty builder.
		 */
		public Builder(ShortVideoInfo message) {
			super(message);
            if (message == null) {
            	return;
            }
			this.svideo_id = message.svideo_id;
			this.svideo_title = message.svideo_title;
			this.cover_url = message.cover_url;
			this.platform = message.platform;
			this.duration = message.duration;
			this.item_num = message.item_num;
			this.play_url = message.play_url;
			this.app_url = message.app_url;
			this.views_num = message.views_num;
			this.paid = message.paid;
			this.user_id = message.user_id;
			this.user_name = message.user_name;
			this.headimg_url = message.headimg_url;
			this.platform_id = message.platform_id;
		}

		/**
		 * Each setter stores the value as is, null included (which clears the field), and returns
		 * this for chaining.
		 */
		public Builder svideo_id(String val) {
			this.svideo_id = val;
			return this;
		}

		public Builder svideo_title(String val) {
			this.svideo_title = val;
			return this;
		}

		public Builder cover_url(String val) {
			this.cover_url = val;
			return this;
		}

		public Builder platform(Integer val) {
			this.platform = val;
			return this;
		}

		public Builder duration(Integer val) {
			this.duration = val;
			return this;
		}

		public Builder item_num(Integer val) {
			this.item_num = val;
			return this;
		}

		public Builder play_url(String val) {
			this.play_url = val;
			return this;
		}

		public Builder app_url(String val) {
			this.app_url = val;
			return this;
		}

		public Builder views_num(Integer val) {
			this.views_num = val;
			return this;
		}

		public Builder paid(Integer val) {
			this.paid = val;
			return this;
		}

		public Builder user_id(Long val) {
			this.user_id = val;
			return this;
		}

		public Builder user_name(String val) {
			this.user_name = val;
			return this;
		}

		public Builder headimg_url(String val) {
			this.headimg_url = val;
			return this;
		}

		public Builder platform_id(String val) {
			this.platform_id = val;
			return this;
		}

		@Override
		public ShortVideoInfo build() {
			return new ShortVideoInfo(this);
		}
	}

}
