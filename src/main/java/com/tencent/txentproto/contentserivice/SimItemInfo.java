/*
 * Immutable Wire protobuf message summarising one content item: type, id, title, cover, grade,
 * state, counters, type and region lists, episode text and recommendation text. Builder collects
 * the values. build() first runs checkRequiredFields, so a missing item_type, item_id, title or
 * cover_url fails before the private constructor runs. The constructor wraps both lists with
 * immutableCopyOf. Builder's copy constructor takes its own copies with copyOf. Two extra public
 * mutable fields sit outside the protobuf schema and outside equals and hashCode.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Fields labelled REQUIRED must be non-null when build() is called. The remaining fields may stay
 * null.
 */
public final class SimItemInfo extends Message {

	//item类型
	@ProtoField(tag = 1, type = Datatype.INT32, label=Message.Label.REQUIRED)
	public final Integer item_type;
	//item id
	@ProtoField(tag = 2, type = Datatype.STRING, label=Message.Label.REQUIRED)
	public final String item_id;
	//item标题
    @ProtoField(tag = 3, type = Datatype.STRING, label=Message.Label.REQUIRED)
	public final String title;
    //item封面
    @ProtoField(tag=4, type=Datatype.STRING, label=Message.Label.REQUIRED)
    public final String cover_url;
    
    @ProtoField(tag=5, type=Datatype.INT32)
    public final Integer grade;
    @ProtoField(tag=6, type=Datatype.STRING)
    public final String content_tag;
    
	@ProtoField(tag=7, type=Datatype.INT32)
	public final Integer item_state; // item状态
	
	@ProtoField(tag=8, type=Datatype.INT32)
	public final Integer wanted_cnt;
	
	@ProtoField(tag=9, type=Datatype.INT32)
	public final Integer liked_cnt;
	
	@ProtoField(tag=10, type=Datatype.STRING)
	public final String memo;

	/**
	 * Repeated string fields. Each element is a separate entry on the wire, and here they are held
	 * as lists.
	 */
	@ProtoField(tag=11, type=Datatype.STRING, label=Message.Label.REPEATED)
	public final List<String> type_vec;
	
	@ProtoField(tag=12, type=Datatype.STRING, label=Message.Label.REPEATED)
	public final List<String> region_vec;
		
	@ProtoField(tag=13, type=Datatype.STRING) //集数信息
	public final String serial_episodes;
	
	@ProtoField(tag=14, type=Datatype.STRING)//推荐文案
	public final String recomment;	
	
	public static final Integer DEFAULT_ITEM_TYPE = 0;
	public static final String DEFAULT_ITEM_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_COVER_URL = "";
	
    /**
     * These carry no ProtoField annotation, so Wire neither encodes nor decodes them. They are
     * mutable, ignored by equals and hashCode, and not copied by Builder, so they come back as 0
     * and null after any rebuild.
     */
    public int new_tag;
    public String cover_jump_cover;
    
	public static final Integer DEFAULT_GRADE = 0;
	public static final String DEFAULT_CONTENT_TAG = "";
	
	public static final Integer DEFAULT_ITEM_STATE = 0;
	
	public static final Integer DEFAULT_WANTED_CNT = 0;
    public static final Integer DEFAULT_LIKED_CNT = 0;	

    /**
     * Empty-list defaults for callers to use when a repeated field is null.
     */
    public static final List<String> DEFAULT_TYPE_VEC = Collections.emptyList();
	public static final List<String> DEFAULT_REGION_VEC = Collections.emptyList();

	public static final String DEFAULT_SERIAL_EPISODES = "";
	public static final String DEFAULT_RECOMMENT = "";
	
	public static final String DEFAULT_MEMO = "";
	
	public SimItemInfo(Integer item_type, String item_id, String title, String cover_url, Integer grade, 
			String content_tag, Integer item_state, Integer wanted_cnt, 
			Integer liked_cnt, String memo, List<String> type_vec,
			List<String> region_vec, String serial_episodes,
			String recomment) {
		this.item_type = item_type;
		this.item_id = item_id;
		this.title = title;
		this.cover_url = cover_url;
		this.grade = grade;
		this.content_tag = content_tag;
		this.item_state = item_state;
		this.wanted_cnt = wanted_cnt;
		this.liked_cnt = liked_cnt;
		this.memo = memo;
		// immutableCopyOf from Message wraps the incoming lists, so the lists cannot be modified
		// through this message's fields.
		this.type_vec = immutableCopyOf(type_vec);
		this.region_vec = immutableCopyOf(region_vec);
		this.serial_episodes = serial_episodes;
		this.recomment = recomment;
	}

	/**
	 * Reached only from build(), after checkRequiredFields has passed. setBuilder then carries
	 * over the builder's unknown fields.
	 */
	private SimItemInfo(Builder builder) {
		this(builder.item_type, builder.item_id,
				builder.title, builder.cover_url, builder.grade, 
				builder.content_tag, builder.item_state, 
				builder.wanted_cnt, builder.liked_cnt,builder.memo,
				builder.type_vec, builder.region_vec,
				builder.serial_episodes, builder.recomment);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SimItemInfo))
			return false;
		SimItemInfo o = (SimItemInfo) obj;
		// Lists compare with List.equals, so element order matters: a list of "a" then "b" is not
		// equal to "b" then "a".
		return equals(item_type, o.item_type) && equals(item_id, o.item_id)
				&& equals(title, o.title) && equals(cover_url, o.cover_url)
				&& equals(grade, o.grade) && equals(content_tag, o.content_tag)
				&& equals(item_state, o.item_state) && equals(wanted_cnt, o.wanted_cnt)
				&& equals(liked_cnt, o.liked_cnt) && equals(memo, o.memo)
				&& equals(type_vec, o.type_vec) && equals(region_vec, o.region_vec)
				&& equals(serial_episodes, o.serial_episodes)
				&& equals(recomment, o.recomment);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = item_type != null ? item_type.hashCode() : 0;
			result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
			result = result * 37 + (grade != null ? grade.hashCode() : 0);
			result = result * 37 + (content_tag != null ? content_tag.hashCode() : 0);
			result = result * 37 + (item_state != null ? item_state.hashCode() : 0);
			result = result * 37 + (wanted_cnt != null ? wanted_cnt.hashCode() : 0);
			result = result * 37 + (liked_cnt != null ? liked_cnt.hashCode() : 0);
			result = result * 37 + (memo != null ? memo.hashCode() : 0);
			// A null list adds 1 instead of the 0 used for the other fields. An empty list also
			// hashes to 1 under the List contract, so null and empty contribute the same value.
			result = result * 37 + (type_vec != null ? type_vec.hashCode() : 1);
			result = result * 37 + (region_vec != null ? region_vec.hashCode() : 1);
			result = result * 37 + (serial_episodes != null ? serial_episodes.hashCode() : 0);
			result = result * 37 + (recomment != null ? recomment.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	
	public static final class Builder extends com.squareup.wire.Message.Builder<SimItemInfo> {

		public Integer item_type;
		public String item_id;
		public String title;
		public String cover_url;
		
		public Integer grade;
		public String content_tag;
		public Integer item_state;		

		public Integer wanted_cnt;
		public Integer liked_cnt;
		public String memo;
		
		public List<String> type_vec;
		public List<String> region_vec;

		public String serial_episodes;
		public String recomment;
				
		public Builder() {
		}

		/**
		 * Copies all fourteen schema fields, but not new_tag or cover_jump_cover. copyOf gives the
		 * builder its own mutable lists, so editing them leaves the source message untouched. A
		 * null source yields an empty builder.
		 */
		public Builder(SimItemInfo itemInfo) {
			super(itemInfo);
            if (itemInfo == null) {
            	return;
            }
			this.item_type = itemInfo.item_type;
			this.item_id = itemInfo.item_id;
			this.title = itemInfo.title;
			this.cover_url = itemInfo.cover_url;
			this.grade = itemInfo.grade;
			this.content_tag = itemInfo.content_tag;
			this.item_state = itemInfo.item_state;
			this.wanted_cnt = itemInfo.wanted_cnt;
			this.liked_cnt = itemInfo.liked_cnt;
			this.memo = itemInfo.memo;
			this.type_vec = copyOf(itemInfo.type_vec);
			this.region_vec = copyOf(itemInfo.region_vec);
			this.serial_episodes = itemInfo.serial_episodes;
			this.recomment = itemInfo.recomment;
		}

		public Builder item_type(Integer val) {
			this.item_type = val;
			return this;
		}

		public Builder item_id(String val) {
			this.item_id = val;
			return this;
		}
		
		public Builder title(String val) {
			this.title = val;
			return this;
		}

		public Builder cover_url(String val) {
			this.cover_url = val;
			return this;
		}

		public Builder grade(Integer val) {
			this.grade = val;
			return this;
		}

		public Builder content_tag(String val) {
			this.content_tag = val;
			return this;
		}

		public Builder item_state(Integer val) {
			this.item_state = val;
			return this;
		}

		public Builder wanted_cnt(Integer val) {
			this.wanted_cnt = val;
			return this;
		}
		
		public Builder liked_cnt(Integer val) {
			this.liked_cnt = val;
			return this;
		}
		
		public Builder memo(String val) {
			this.memo = val;
			return this;
		}
		
		/**
		 * checkForNulls rejects a list containing a null element. It stores the caller's list
		 * itself, so later changes to that list show up in this builder.
		 */
		public Builder type_vec(List<String> val) {
			this.type_vec = checkForNulls(val);
			return this;
		}

		public Builder region_vec(List<String> val) {
			this.region_vec = checkForNulls(val);
			return this;
		}

		public Builder serial_episodes(String val) {
			this.serial_episodes = val;
			return this;
		}
		
		public Builder recomment(String val) {
			this.recomment = val;
			return this;
		}
		
		@Override
		public SimItemInfo build() {
			checkRequiredFields();
			return new SimItemInfo(this);
		}
	}
}
