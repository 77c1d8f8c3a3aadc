/*
 * Wire protobuf message requesting the episode list of a TV series: a required header, movie id
 * and channel id, plus optional offset and limit for paging. Two extra lists, _package and
 * track_id, are plain public fields with no ProtoField tag. Only the seven-argument constructor
 * fills those lists; the Builder has no slots for them, and build() goes through the five-argument
 * constructor. Equality and hashing cover only the five tagged fields.
 */
package com.tencent.txentproto.contentserivice;

import com.google.gson.annotations.SerializedName;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

import java.util.List;

public final class getTvEpisodeInfoRequest extends Message {

	public static final String DEFAULT_CHANNEL_ID = "";

	public static final String DEFAULT_MOVIE_ID = "";

	/**
	 * Integer default for offset. An unset offset stays null on the object and is not replaced
	 * with this value by any code here.
	 */
	public static final Integer DEFAULT_OFFSET = 0;

	public static final Integer DEFAULT_LIMIT = 0;

	/**
	 *客户端请求数据的公共部分
	 */
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final BaseRequest base_req;

	/**
	 *指明电视剧id
	 */
	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String movie_id;

	/**
	 *指明频道id
	 */
	@ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
	public final String channel_id;

	/**
	 *拉取的起始位置
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer offset;

	/**
	 *指明返回多少个视频信息
	 */
	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer limit;

	/**
	 *视频包字段，JSON中名为package
	 */
	@SerializedName("package")
	public List<String> _package;

	/**
	 * Another untagged, non-final list. It is left out of equals and hashCode, so two requests
	 * differing only in track_id compare equal.
	 */
	public List<Integer> track_id;

	/**
	 * The only constructor that sets _package and track_id; both lists go through immutableCopyOf.
	 */
	public getTvEpisodeInfoRequest(final BaseRequest base_req, final String movie_id, final String channel_id, final Integer offset, final Integer limit, final List<String> _package, final List<Integer> track_id) {
		this.base_req = base_req;
		this.movie_id = movie_id;
		this.channel_id = channel_id;
		this.offset = offset;
		this.limit = limit;
		this._package = immutableCopyOf(_package);
		this.track_id = immutableCopyOf(track_id);
	}

	/**
	 * Leaves _package and track_id unassigned, so they stay null on messages created this way.
	 */
	public getTvEpisodeInfoRequest(final BaseRequest base_req, final String movie_id, final String channel_id, final Integer offset, final Integer limit) {
		this.base_req = base_req;
		this.movie_id = movie_id;
		this.channel_id = channel_id;
		this.offset = offset;
		this.limit = limit;
	}

	/**
	 * Because build() routes through the five-argument constructor, a built request always has
	 * null _package and track_id.
	 */
	private getTvEpisodeInfoRequest(final Builder builder) {
		this(builder.base_req, builder.movie_id, builder.channel_id, builder.offset, builder.limit);
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		// Compares base_req, movie_id, channel_id, offset and limit only.
		return obj == this || obj instanceof getTvEpisodeInfoRequest && this.equals(this.base_req, ((getTvEpisodeInfoRequest) obj).base_req) && this.equals(this.movie_id, ((getTvEpisodeInfoRequest) obj).movie_id) && this.equals(this.channel_id, ((getTvEpisodeInfoRequest) obj).channel_id) && this.equals(this.offset, ((getTvEpisodeInfoRequest) obj).offset) && this.equals(this.limit, ((getTvEpisodeInfoRequest) obj).limit);
	}

	@Override
	public int hashCode() {
		int i = this.hashCode;
		// Folds the five tagged fields left to right, multiplying by 37 at each step, with 0 for a
		// null field. For example, nulls everywhere except offset 2 and limit 10 give 2*37+10 =
		// 84. A cached nonzero value is returned unchanged.
		i = i == 0 ? ((((this.base_req != null ? this.base_req.hashCode() : 0) * 37 + (this.movie_id != null ? this.movie_id.hashCode() : 0)) * 37 + (this.channel_id != null ? this.channel_id.hashCode() : 0)) * 37 + (this.offset != null ? this.offset.hashCode() : 0)) * 37 + (this.limit != null ? this.limit.hashCode() : 0) : i;
		// Writes back on every call, including when the value was already cached.
		return this.hashCode = i;
	}

	public static final class Builder extends Message.Builder<getTvEpisodeInfoRequest> {
		public BaseRequest base_req;

		public String movie_id;

		public String channel_id;

		public Integer offset;

		public Integer limit;

		public Builder() {
		}

		/**
		 * Copies the five tagged fields from an existing request. A null msg gives an empty
		 * builder.
		 */
		public Builder(final getTvEpisodeInfoRequest msg) {
			super(msg);
			if (msg == null) {
				return;
			}
			this.base_req = msg.base_req;
			this.movie_id = msg.movie_id;
			this.channel_id = msg.channel_id;
			this.offset = msg.offset;
			this.limit = msg.limit;
		}

		public Builder base_req(final BaseRequest base_req) {
			this.base_req = base_req;
			return this;
		}

		public Builder movie_id(final String movie_id) {
			this.movie_id = movie_id;
			return this;
		}

		public Builder channel_id(final String channel_id) {
			this.channel_id = channel_id;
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

		@Override
		public getTvEpisodeInfoRequest build() {
			// Fails if base_req, movie_id or channel_id is null. offset and limit may stay unset.
			this.checkRequiredFields();
			return new getTvEpisodeInfoRequest(this);
		}
	}
}
