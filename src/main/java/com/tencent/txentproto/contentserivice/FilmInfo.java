/*
 * Defines FilmInfo, an immutable film or series record that the Wire protobuf runtime can read and
 * write, with its mutable Builder. A Builder is filled through its public fields, its chained
 * setters, or by copying an existing FilmInfo; build() then passes every builder field to the full
 * constructor. Forty fields carry @ProtoField tags 1 to 40. poster_url and the two int flags have
 * no tag, travel outside the protobuf encoding, and are ignored by equals and hashCode. The
 * inherited hashCode cache is the only state shared between calls, which works because a built
 * message is never changed.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Each tagged field maps one-to-one to a protobuf tag. Scalars are boxed types, so null means the
 * field was never set rather than zero or empty.
 */
public final class FilmInfo extends Message {

	/**
	 * Fallback values for the matching fields. The constructor never applies them, so a field left
	 * unset stays null, and a reader must substitute these values itself.
	 */
	public static final String DEFAULT_MOVIE_ID = "";
	public static final String DEFAULT_THIRDPARTY_ID = "";
	public static final String DEFAULT_COVER_URL = "";
	public static final String DEFAULT_MOVIE_TITLE = "";
	public static final String DEFAULT_DIRECTOR = "";
	public static final String DEFAULT_DIRECTOR_TID = "";
	public static final String DEFAULT_DIRECTOR_ID = "";
	public static final String DEFAULT_SCREENWRITER = "";
	public static final String DEFAULT_SCREENWRITER_TID = "";
	public static final String DEFAULT_SCREENWRITER_ID = "";
	public static final String DEFAULT_ACTOR = "";
	public static final String DEFAULT_ACTOR_TID = "";
	public static final String DEFAULT_ACTOR_ID = "";
	public static final String DEFAULT_TYPE = "";
	public static final String DEFAULT_REGION = "";
	public static final String DEFAULT_GLOBAL_DATE = "";
	public static final String DEFAULT_DATE = "";
	public static final String DEFAULT_IMDB = "";
	public static final String DEFAULT_SUMMARY = "";
	public static final String DEFAULT_COPYRIGHT = "";
	public static final String DEFAULT_CREATE_TIME = "";
	public static final String DEFAULT_MODIFY_TIME = "";
	public static final String DEFAULT_ORIGINAL_TITLE = "";
	public static final String DEFAULT_SERIAL_EPISODES_STR = "";
	public static final String DEFAULT_RECOMMENT = "";
	public static final String DEFAULT_SHOW_TITLE = "";
	public static final String DEFAULT_ALIAS = "";
	/**
	 * Numeric fallbacks are boxed to match the boxed field types. DEFAULT_LANGUAGE is a Long
	 * because language is encoded as INT64.
	 */
	public static final Integer DEFAULT_THIRDPARTY_TYPE = 0;
	public static final Integer DEFAULT_GRADE = 0;
	public static final Long DEFAULT_LANGUAGE = 0L;
	public static final Integer DEFAULT_DURATION = 0;
	public static final Integer DEFAULT_STATE = 0;
	public static final Integer DEFAULT_LSTATE = 0;
	public static final Integer DEFAULT_STYLE = 0;
	public static final Integer DEFAULT_EPISODES = 0;
	/**
	 * Empty-list fallbacks for the two repeated string fields.
	 */
	public static final List<String> DEFAULT_TYPE_VEC = Collections
			.emptyList();
	public static final List<String> DEFAULT_REGION_VEC = Collections
			.emptyList();
	public static final Integer DEFAULT_SERIAL = 0;
	public static final Integer DEFAULT_SERIAL_EPISODES = 0;
	/**
	 * Mutable, untagged and not final, unlike every other field. The constructor and Builder never
	 * set or copy these two flags, so each new instance starts them at 0, and only direct
	 * assignment changes them.
	 */
	public int hasdownloadsrc;
	public int hasplaysrc;

	/**
	 * The tag numbers, not the Java field names, identify fields on the wire. Changing a tag
	 * breaks compatibility with data already encoded under the old number.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String movie_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String thirdparty_id;

	/**
	 * INT32 fields are held as Integer so that an absent value (null) stays distinct from an
	 * explicit 0.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer thirdparty_type;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String cover_url;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String movie_title;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String director;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String director_tid;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public final String director_id;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public final String screenwriter;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public final String screenwriter_tid;

	@ProtoField(tag = 11, type = Message.Datatype.STRING)
	public final String screenwriter_id;

	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public final String actor;

	@ProtoField(tag = 13, type = Message.Datatype.STRING)
	public final String actor_tid;

	@ProtoField(tag = 14, type = Message.Datatype.STRING)
	public final String actor_id;

	@ProtoField(tag = 15, type = Message.Datatype.STRING)
	public final String type;

	@ProtoField(tag = 16, type = Message.Datatype.INT32)
	public final Integer grade;

	@ProtoField(tag = 17, type = Message.Datatype.STRING)
	public final String region;

	/**
	 * language is the only INT64 field, so it alone is a Long.
	 */
	@ProtoField(tag = 18, type = Message.Datatype.INT64)
	public final Long language;

	@ProtoField(tag = 19, type = Message.Datatype.STRING)
	public final String global_date;

	@ProtoField(tag = 20, type = Message.Datatype.STRING)
	public final String date;

	@ProtoField(tag = 21, type = Message.Datatype.INT32)
	public final Integer duration;

	@ProtoField(tag = 22, type = Message.Datatype.STRING)
	public final String imdb;

	@ProtoField(tag = 23, type = Message.Datatype.STRING)
	public final String summary;

	@ProtoField(tag = 24, type = Message.Datatype.STRING)
	public final String copyright;

	@ProtoField(tag = 25, type = Message.Datatype.INT32)
	public final Integer state;

	@ProtoField(tag = 26, type = Message.Datatype.INT32)
	public final Integer lstate;

	@ProtoField(tag = 27, type = Message.Datatype.STRING)
	public final String create_time;

	@ProtoField(tag = 28, type = Message.Datatype.STRING)
	public final String modify_time;

	@ProtoField(tag = 29, type = Message.Datatype.INT32)
	public final Integer style;

	@ProtoField(tag = 30, type = Message.Datatype.INT32)
	public final Integer episodes;

	@ProtoField(tag = 31, type = Message.Datatype.STRING)
	public final String original_title;

	/**
	 * REPEATED means any number of strings may appear under tag 32. They are collected into this
	 * list in encounter order.
	 */
	@ProtoField(tag = 32, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
	public final List<String> type_vec;

	@ProtoField(tag = 33, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
	public final List<String> region_vec;

	@ProtoField(tag = 34, type = Message.Datatype.INT32)
	public final Integer serial;

	@ProtoField(tag = 35, type = Message.Datatype.INT32)
	public final Integer serial_episodes;

	@ProtoField(tag = 36, type = Message.Datatype.STRING)
	public final String serial_episodes_str;

	@ProtoField(tag = 37, type = Message.Datatype.STRING)
	public final String recomment;

	/**
	 * No Datatype is given, so Wire treats tag 38 as an embedded message of the field's declared
	 * class, UserOpData.
	 */
	@ProtoField(tag = 38)
	public final UserOpData op_data;

	@ProtoField(tag = 39, type = Message.Datatype.STRING)
	public final String show_title;

	@ProtoField(tag = 40, type = Message.Datatype.STRING)
	public final String alias;
	public final String poster_url;

	/**
	 * Stores every argument as given, with no null checks or defaults applied. Only the two
	 * repeated lists are routed through immutableCopyOf. The argument order must match the field
	 * order used by the Builder-based constructor, because most neighbouring parameters share a
	 * type and a swap would still compile.
	 */
	public FilmInfo(String movie_id, String thirdparty_id,
			Integer thirdparty_type, String cover_url, String movie_title, String director,
			String director_tid, String director_id, String screenwriter, String screenwriter_tid,
			String screenwriter_id, String actor, String actor_tid, String actor_id,
			String type, Integer grade, String region, Long language,
			String global_date, String date, Integer duration, String imdb,
			String summary, String copyright, Integer state, Integer lstate,
			String create_time, String modify_time, Integer style, Integer episodes,
			String original_title, List<String> type_vec, List<String> region_vec, Integer serial,
			Integer serial_episodes, String serial_episodes_str, String recomment, UserOpData op_data,
			String show_title, String alias, String poster_url) {
		this.movie_id = movie_id;
		this.thirdparty_id = thirdparty_id;
		this.thirdparty_type = thirdparty_type;
		this.cover_url = cover_url;
		this.movie_title = movie_title;
		this.director = director;
		this.director_tid = director_tid;
		this.director_id = director_id;
		this.screenwriter = screenwriter;
		this.screenwriter_tid = screenwriter_tid;
		this.screenwriter_id = screenwriter_id;
		this.actor = actor;
		this.actor_tid = actor_tid;
		this.actor_id = actor_id;
		this.type = type;
		this.grade = grade;
		this.region = region;
		this.language = language;
		this.global_date = global_date;
		this.date = date;
		this.duration = duration;
		this.imdb = imdb;
		this.summary = summary;
		this.copyright = copyright;
		this.state = state;
		this.lstate = lstate;
		this.create_time = create_time;
		this.modify_time = modify_time;
		this.style = style;
		this.episodes = episodes;
		this.original_title = original_title;
		// Repeated fields pass through immutableCopyOf, from Message, rather than being assigned
		// directly like the scalar fields.
		this.type_vec = immutableCopyOf(type_vec);
		this.region_vec = immutableCopyOf(region_vec);
		this.serial = serial;
		this.serial_episodes = serial_episodes;
		this.serial_episodes_str = serial_episodes_str;
		this.recomment = recomment;
		// The nested UserOpData message is stored by reference, as are all the String and boxed
		// values.
		this.op_data = op_data;
		this.show_title = show_title;
		this.alias = alias;
		this.poster_url = poster_url;
	}

	/**
	 * Used only by Builder.build(). It forwards all 41 builder fields positionally to the public
	 * constructor, then registers the builder with the base Message.
	 */
	private FilmInfo(Builder builder) {
		this(builder.movie_id, builder.thirdparty_id,
				builder.thirdparty_type, builder.cover_url,
				builder.movie_title, builder.director,
				builder.director_tid, builder.director_id,
				builder.screenwriter, builder.screenwriter_tid,
				builder.screenwriter_id, builder.actor,
				builder.actor_tid, builder.actor_id,
				builder.type, builder.grade, builder.region,
				builder.language, builder.global_date,
				builder.date, builder.duration, builder.imdb,
				builder.summary, builder.copyright, builder.state,
				builder.lstate, builder.create_time,
				builder.modify_time, builder.style,
				builder.episodes, builder.original_title,
				builder.type_vec, builder.region_vec, builder.serial,
				builder.serial_episodes, builder.serial_episodes_str,
				builder.recomment, builder.op_data, builder.show_title,
				builder.alias, builder.poster_url);
		// setBuilder must run after the fields are assigned. It hands the builder to Message so
		// that state held by the base builder carries over to the new message.
		setBuilder(builder);
	}

	/**
	 * Two FilmInfo objects are equal when all 40 tagged fields match under Message's equals
	 * helper. Messages that differ only in poster_url or the int flags therefore compare equal and
	 * collapse into one entry in a set or map key.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		// instanceof is false for null, so equals(null) returns false without reaching the field
		// comparisons.
		if (!(other instanceof FilmInfo))
			return false;
		// From here each comparison uses the inherited two-argument helper, not Object.equals, so
		// a null field on either side can be compared.
		FilmInfo info = (FilmInfo) other;
		// poster_url and the download/play flags are not part of equality
		return equals(this.movie_id, info.movie_id)
				&& equals(this.thirdparty_id, info.thirdparty_id)
				&& equals(this.thirdparty_type,
						info.thirdparty_type)
				&& equals(this.cover_url, info.cover_url)
				&& equals(this.movie_title, info.movie_title)
				&& equals(this.director, info.director)
				&& equals(this.director_tid, info.director_tid)
				&& equals(this.director_id, info.director_id)
				&& equals(this.screenwriter, info.screenwriter)
				&& equals(this.screenwriter_tid,
						info.screenwriter_tid)
				&& equals(this.screenwriter_id,
						info.screenwriter_id)
				&& equals(this.actor, info.actor)
				&& equals(this.actor_tid, info.actor_tid)
				&& equals(this.actor_id, info.actor_id)
				&& equals(this.type, info.type)
				&& equals(this.grade, info.grade)
				&& equals(this.region, info.region)
				&& equals(this.language, info.language)
				&& equals(this.global_date, info.global_date)
				&& equals(this.date, info.date)
				&& equals(this.duration, info.duration)
				&& equals(this.imdb, info.imdb)
				&& equals(this.summary, info.summary)
				&& equals(this.copyright, info.copyright)
				&& equals(this.state, info.state)
				&& equals(this.lstate, info.lstate)
				&& equals(this.create_time, info.create_time)
				&& equals(this.modify_time, info.modify_time)
				&& equals(this.style, info.style)
				&& equals(this.episodes, info.episodes)
				&& equals(this.original_title,
						info.original_title)
				&& equals(this.type_vec, info.type_vec)
				&& equals(this.region_vec, info.region_vec)
				&& equals(this.serial, info.serial)
				&& equals(this.serial_episodes,
						info.serial_episodes)
				&& equals(this.serial_episodes_str,
						info.serial_episodes_str)
				&& equals(this.recomment, info.recomment)
				&& equals(this.op_data, info.op_data)
				&& equals(this.show_title, info.show_title)
				&& equals(this.alias, info.alias);
	}

	/**
	 * Folds the same 40 fields that equals compares into one int, multiplying the running result
	 * by 37 before adding each field's hash. Because both methods cover exactly the same fields,
	 * equal messages always get equal hashes. A field added to one method must be added to the
	 * other.
	 */
	@Override
	public int hashCode() {
		// The inherited hashCode field caches the result. It is only reused because the tagged
		// fields are final and never change after construction.
		int result = this.hashCode;
		// 0 means not yet computed. A message whose real hash happens to be 0 simply recomputes on
		// every call and gets the same answer each time.
		if (result == 0) {
			// The seed is the first field's hash, with 0 standing in for a null scalar.
			result = this.movie_id != null ? this.movie_id.hashCode() : 0;
			// Worked step: if movie_id is "a" (String hash 97), result becomes 97 * 37 = 3589 plus
			// thirdparty_id's hash. Products past the int range wrap silently, which is harmless
			// for hashing.
			result = result * 37 + (this.thirdparty_id != null ? this.thirdparty_id.hashCode() : 0);
			result = result * 37 + (this.thirdparty_type != null ? this.thirdparty_type.hashCode() : 0);
			result = result * 37 + (this.cover_url != null ? this.cover_url.hashCode() : 0);
			result = result * 37 + (this.movie_title != null ? this.movie_title.hashCode() : 0);
			result = result * 37 + (this.director != null ? this.director.hashCode() : 0);
			result = result * 37 + (this.director_tid != null ? this.director_tid.hashCode() : 0);
			result = result * 37 + (this.director_id != null ? this.director_id.hashCode() : 0);
			result = result * 37 + (this.screenwriter != null ? this.screenwriter.hashCode() : 0);
			result = result * 37 + (this.screenwriter_tid != null ? this.screenwriter_tid.hashCode() : 0);
			result = result * 37 + (this.screenwriter_id != null ? this.screenwriter_id.hashCode() : 0);
			result = result * 37 + (this.actor != null ? this.actor.hashCode() : 0);
			result = result * 37 + (this.actor_tid != null ? this.actor_tid.hashCode() : 0);
			result = result * 37 + (this.actor_id != null ? this.actor_id.hashCode() : 0);
			result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
			result = result * 37 + (this.grade != null ? this.grade.hashCode() : 0);
			result = result * 37 + (this.region != null ? this.region.hashCode() : 0);
			result = result * 37 + (this.language != null ? this.language.hashCode() : 0);
			result = result * 37 + (this.global_date != null ? this.global_date.hashCode() : 0);
			result = result * 37 + (this.date != null ? this.date.hashCode() : 0);
			result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
			result = result * 37 + (this.imdb != null ? this.imdb.hashCode() : 0);
			result = result * 37 + (this.summary != null ? this.summary.hashCode() : 0);
			result = result * 37 + (this.copyright != null ? this.copyright.hashCode() : 0);
			result = result * 37 + (this.state != null ? this.state.hashCode() : 0);
			result = result * 37 + (this.lstate != null ? this.lstate.hashCode() : 0);
			result = result * 37 + (this.create_time != null ? this.create_time.hashCode() : 0);
			result = result * 37 + (this.modify_time != null ? this.modify_time.hashCode() : 0);
			result = result * 37 + (this.style != null ? this.style.hashCode() : 0);
			result = result * 37 + (this.episodes != null ? this.episodes.hashCode() : 0);
			result = result * 37 + (this.original_title != null ? this.original_title.hashCode() : 0);
			// repeated fields hash to 1 when absent
			result = result * 37 + (this.type_vec != null ? this.type_vec.hashCode() : 1);
			// Like type_vec, an absent region_vec adds 1 rather than 0. A null list and a null
			// neighbouring scalar therefore shift the hash differently.
			result = result * 37 + (this.region_vec != null ? this.region_vec.hashCode() : 1);
			result = result * 37 + (this.serial != null ? this.serial.hashCode() : 0);
			result = result * 37 + (this.serial_episodes != null ? this.serial_episodes.hashCode() : 0);
			result = result * 37 + (this.serial_episodes_str != null ? this.serial_episodes_str.hashCode() : 0);
			result = result * 37 + (this.recomment != null ? this.recomment.hashCode() : 0);
			result = result * 37 + (this.op_data != null ? this.op_data.hashCode() : 0);
			result = result * 37 + (this.show_title != null ? this.show_title.hashCode() : 0);
			result = result * 37 + (this.alias != null ? this.alias.hashCode() : 0);
			// Caches the result so later calls return in constant time.
			this.hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable staging object for FilmInfo. It has one public field per message field, including
	 * poster_url, and build() turns the current field values into a message. It does no
	 * validation, so every field may still be null when built.
	 */
	public static final class Builder extends Message.Builder<FilmInfo> {
		/**
		 * Fields are public and can be assigned directly. The chained setters below are a
		 * convenience and add nothing except the null-element check on the two lists.
		 */
		public String movie_id;

		public String thirdparty_id;

		public Integer thirdparty_type;

		public String cover_url;

		public String movie_title;

		public String director;

		public String director_tid;

		public String director_id;

		public String screenwriter;

		public String screenwriter_tid;

		public String screenwriter_id;

		public String actor;

		public String actor_tid;

		public String actor_id;

		public String type;

		public Integer grade;

		public String region;

		public Long language;

		public String global_date;

		public String date;

		public Integer duration;

		public String imdb;

		public String summary;

		public String copyright;

		public Integer state;

		public Integer lstate;

		public String create_time;

		public String modify_time;

		public Integer style;

		public Integer episodes;

		public String original_title;

		public List<String> type_vec;

		public List<String> region_vec;

		public Integer serial;

		public Integer serial_episodes;

		public String serial_episodes_str;

		public String recomment;

		public UserOpData op_data;

		public String show_title;

		public String alias;

		/**
		 * poster_url has no chained setter, so it is set only through this public field or by
		 * copying an existing message.
		 */
		public String poster_url;

		/**
		 * Starts with every field null.
		 */
		public Builder() {
		}

		/**
		 * Seeds a builder from an existing message so a few fields can be changed and a new
		 * message built. super(info) runs first so the base builder can take what it needs from
		 * the message.
		 */
		public Builder(FilmInfo info) {
			super(info);
			// A null source leaves every field null, the same as the no-argument constructor.
			if (info == null)
				return;
			this.movie_id = info.movie_id;
			this.thirdparty_id = info.thirdparty_id;
			this.thirdparty_type = info.thirdparty_type;
			this.cover_url = info.cover_url;
			this.movie_title = info.movie_title;
			this.director = info.director;
			this.director_tid = info.director_tid;
			this.director_id = info.director_id;
			this.screenwriter = info.screenwriter;
			this.screenwriter_tid = info.screenwriter_tid;
			this.screenwriter_id = info.screenwriter_id;
			this.actor = info.actor;
			this.actor_tid = info.actor_tid;
			this.actor_id = info.actor_id;
			this.type = info.type;
			this.grade = info.grade;
			this.region = info.region;
			this.language = info.language;
			this.global_date = info.global_date;
			this.date = info.date;
			this.duration = info.duration;
			this.imdb = info.imdb;
			this.summary = info.summary;
			this.copyright = info.copyright;
			this.state = info.state;
			this.lstate = info.lstate;
			this.create_time = info.create_time;
			this.modify_time = info.modify_time;
			this.style = info.style;
			this.episodes = info.episodes;
			this.original_title = info.original_title;
			// The repeated fields go through copyOf rather than plain assignment, unlike the
			// scalar fields above and below.
			this.type_vec = FilmInfo.copyOf(info.type_vec);
			this.region_vec = FilmInfo.copyOf(info.region_vec);
			this.serial = info.serial;
			this.serial_episodes = info.serial_episodes;
			this.serial_episodes_str = info.serial_episodes_str;
			this.recomment = info.recomment;
			this.op_data = info.op_data;
			this.show_title = info.show_title;
			this.alias = info.alias;
			// poster_url is carried over, but hasdownloadsrc and hasplaysrc are not. A message
			// rebuilt from this builder starts with both flags at 0.
			this.poster_url = info.poster_url;
		}

		/**
		 * Each call creates a new FilmInfo from the builder's current values. Building twice with
		 * no changes in between yields two distinct objects that are equal under equals.
		 */
		@Override
		public FilmInfo build() {
			return new FilmInfo(this);
		}

		/**
		 * Each setter assigns one field and returns this, so calls can be chained, for example new
		 * Builder().actor(a).movie_id(id).build().
		 */
		public Builder actor(String actor) {
			this.actor = actor;
			return this;
		}

		public Builder actor_id(String actor_id) {
			this.actor_id = actor_id;
			return this;
		}

		public Builder actor_tid(String actor_tid) {
			this.actor_tid = actor_tid;
			return this;
		}

		public Builder alias(String alias) {
			this.alias = alias;
			return this;
		}

		public Builder copyright(String copyright) {
			this.copyright = copyright;
			return this;
		}

		public Builder cover_url(String cover_url) {
			this.cover_url = cover_url;
			return this;
		}

		public Builder create_time(String create_time) {
			this.create_time = create_time;
			return this;
		}

		public Builder director(String director) {
			this.director = director;
			return this;
		}

		public Builder director_id(String director_id) {
			this.director_id = director_id;
			return this;
		}

		public Builder director_tid(String director_tid) {
			this.director_tid = director_tid;
			return this;
		}

		public Builder duration(Integer duration) {
			this.duration = duration;
			return this;
		}

		public Builder episodes(Integer episodes) {
			this.episodes = episodes;
			return this;
		}

		public Builder global_date(String global_date) {
			this.global_date = global_date;
			return this;
		}

		public Builder grade(Integer grade) {
			this.grade = grade;
			return this;
		}

		public Builder imdb(String imdb) {
			this.imdb = imdb;
			return this;
		}

		public Builder language(Long language) {
			this.language = language;
			return this;
		}

		public Builder lstate(Integer lstate) {
			this.lstate = lstate;
			return this;
		}

		public Builder modify_time(String modify_time) {
			this.modify_time = modify_time;
			return this;
		}

		public Builder movie_id(String movie_id) {
			this.movie_id = movie_id;
			return this;
		}

		public Builder movie_title(String movie_title) {
			this.movie_title = movie_title;
			return this;
		}

		public Builder op_data(UserOpData op_data) {
			this.op_data = op_data;
			return this;
		}

		public Builder original_title(String original_title) {
			this.original_title = original_title;
			return this;
		}

		public Builder recomment(String recomment) {
			this.recomment = recomment;
			return this;
		}

		public Builder region(String region) {
			this.region = region;
			return this;
		}

		/**
		 * Unlike the scalar setters, this passes the list through checkForNulls, which vets it for
		 * null elements before it is stored.
		 */
		public Builder region_vec(List<String> region_vec) {
			this.region_vec = checkForNulls(region_vec);
			return this;
		}

		public Builder screenwriter(String screenwriter) {
			this.screenwriter = screenwriter;
			return this;
		}

		public Builder screenwriter_id(String screenwriter_id) {
			this.screenwriter_id = screenwriter_id;
			return this;
		}

		public Builder screenwriter_tid(String screenwriter_tid) {
			this.screenwriter_tid = screenwriter_tid;
			return this;
		}

		public Builder serial(Integer serial) {
			this.serial = serial;
			return this;
		}

		public Builder serial_episodes(Integer serial_episodes) {
			this.serial_episodes = serial_episodes;
			return this;
		}

		public Builder serial_episodes_str(String serial_episodes_str) {
			this.serial_episodes_str = serial_episodes_str;
			return this;
		}

		public Builder show_title(String show_title) {
			this.show_title = show_title;
			return this;
		}

		public Builder state(Integer state) {
			this.state = state;
			return this;
		}

		public Builder style(Integer style) {
			this.style = style;
			return this;
		}

		public Builder summary(String summary) {
			this.summary = summary;
			return this;
		}

		public Builder thirdparty_id(String thirdparty_id) {
			this.thirdparty_id = thirdparty_id;
			return this;
		}

		public Builder thirdparty_type(Integer thirdparty_type) {
			this.thirdparty_type = thirdparty_type;
			return this;
		}

		public Builder type(String type) {
			this.type = type;
			return this;
		}

		/**
		 * Applies the same checkForNulls step as region_vec before storing the list.
		 */
		public Builder type_vec(List<String> type_vec) {
			this.type_vec = checkForNulls(type_vec);
			return this;
		}

		/**
		 * Same chaining pattern as the other scalar setters: it stores the value as given, null
		 * included.
		 */
		public Builder date(String date) {
			this.date = date;
			return this;
		}
	}
}
