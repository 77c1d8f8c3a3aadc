/*
 * Wire response message about the newest app version, holding the REQUIRED base_res plus six
 * optional fields. Builder collects any subset of them, and build() insists only on base_res. The
 * private constructor then copies all seven values and the builder's unknown fields. equals
 * compares the seven fields in declaration order, and hashCode folds them in the same order with a
 * multiplier of 37, caching the result.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

/**
 * 最新版本更新
 */
public final class getAppVersionResponse extends Message {

	/**
	 * Fallbacks for the optional fields. Absent fields stay null in the message, and these
	 * constants are not applied here.
	 */
	public static final String DEFAULT_VERSION = "";
	public static final String DEFAULT_UPDATE_URL = "";
	public static final String DEFAULT_VERSION_DESC = "";
	public static final String DEFAULT_VERSION_TITLE = "";
	/**
	 * isforce is carried as an INT32, so its fallback is the integer 0 rather than a boolean
	 * false.
	 */
	public static final Integer DEFAULT_ISFORCE = 0;
	public static final String DEFAULT_OS_VERSION = "";

	/**
	 * 服务器基础回包字段
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseResponse base_res;

	/**
	 * 当前最新版本
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String version;

	/**
	 * 更新地址
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String update_url;

	/**
	 * 版本更新信息
	 */
	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String version_desc;

	/**
	 * 版本更新信息标题
	 */
	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String version_title;

	/**
	 * 是否是强制更新
	 */
	@ProtoField(tag = 6, type = Datatype.INT32)
	public final Integer isforce;

	/**
	 * 要求用户必须更新的操作系统版本号
	 */
	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String os_version;

	public getAppVersionResponse(BaseResponse base_res, String version,
			String update_url, String version_desc, String version_title,
			Integer isforce, String os_version) {
		this.base_res = base_res;
		this.version = version;
		this.update_url = update_url;
		this.version_desc = version_desc;
		this.version_title = version_title;
		this.isforce = isforce;
		this.os_version = os_version;
	}

	private getAppVersionResponse(Builder builder) {
		// The argument order must match the public constructor's parameter order. Swapping two
		// String fields here would still compile but would mix them up.
		this(builder.base_res, builder.version, builder.update_url,
				builder.version_desc, builder.version_title, builder.isforce,
				builder.os_version);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof getAppVersionResponse))
			return false;
		getAppVersionResponse o2 = (getAppVersionResponse) o;
		// The && chain stops at the first differing field, so responses that differ in base_res
		// are rejected without comparing the strings.
		return (equals(base_res, o2.base_res))
				&& (equals(version, o2.version))
				&& (equals(update_url, o2.update_url))
				&& (equals(version_desc, o2.version_desc))
				&& (equals(version_title, o2.version_title))
				&& (equals(isforce, o2.isforce))
				&& (equals(os_version, o2.os_version));
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each later field multiplies the running value by 37 before adding its own hash, so
			// field order matters. With only version "a" set, the result is 97*37^5 in int
			// arithmetic, which overflows and wraps.
			result = base_res != null ? base_res.hashCode() : 0;
			result = result * 37 + (version != null ? version.hashCode() : 0);
			result = result * 37
					+ (update_url != null ? update_url.hashCode() : 0);
			result = result * 37
					+ (version_desc != null ? version_desc.hashCode() : 0);
			result = result * 37
					+ (version_title != null ? version_title.hashCode() : 0);
			result = result * 37 + (isforce != null ? isforce.hashCode() : 0);
			result = result * 37
					+ (os_version != null ? os_version.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<getAppVersionResponse> {

		/**
		 * 服务器基础回包字段
		 */
		public BaseResponse base_res;

		/**
		 * 当前最新版本
		 */
		public String version;

		/**
		 * 更新地址
		 */
		public String update_url;

		/**
		 * 版本更新信息
		 */
		public String version_desc;

		/**
		 * 版本更新信息标题
		 */
		public String version_title;

		/**
		 * 是否是强制更新
		 */
		public Integer isforce;

		/**
		 * 要求用户必须更新的操作系统版本号
		 */
		public String os_version;

		public Builder() {
		}

		/**
		 * Copies all seven fields so a caller can adjust, say, update_url and rebuild without
		 * losing the rest.
		 */
		public Builder(getAppVersionResponse message) {
			super(message);
			if (message == null)
				return;
			base_res = message.base_res;
			version = message.version;
			update_url = message.update_url;
			version_desc = message.version_desc;
			version_title = message.version_title;
			isforce = message.isforce;
			os_version = message.os_version;
		}

		/**
		 * 服务器基础回包字段
		 */
		public Builder base_res(BaseResponse base_res) {
			this.base_res = base_res;
			return this;
		}

		/**
		 * 当前最新版本
		 */
		public Builder version(String version) {
			this.version = version;
			return this;
		}

		/**
		 * 更新地址
		 */
		public Builder update_url(String update_url) {
			this.update_url = update_url;
			return this;
		}

		/**
		 * 版本更新信息
		 */
		public Builder version_desc(String version_desc) {
			this.version_desc = version_desc;
			return this;
		}

		/**
		 * 版本更新信息标题
		 */
		public Builder version_title(String version_title) {
			this.version_title = version_title;
			return this;
		}

		/**
		 * 是否是强制更新
		 */
		public Builder isforce(Integer isforce) {
			this.isforce = isforce;
			return this;
		}

		/**
		 * 要求用户必须更新的操作系统版本号
		 */
		public Builder os_version(String os_version) {
			this.os_version = os_version;
			return this;
		}

		@Override
		public getAppVersionResponse build() {
			// Only base_res is REQUIRED, so a response carrying nothing but base_res still builds.
			checkRequiredFields();
			return new getAppVersionResponse(this);
		}
	}
}
