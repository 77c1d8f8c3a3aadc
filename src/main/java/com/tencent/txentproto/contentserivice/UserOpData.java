/*
 * Models one user's operation record as a Wire protobuf message with twelve fields, where user_id
 * (tag 5) is the only REQUIRED one. Instances are immutable and are normally made through Builder.
 * Its setters fill public builder fields, and build checks the required field before the private
 * constructor copies the fields and the builder's unknown fields. Equality and hashing cover all
 * twelve fields, and the hash is cached after its first nonzero computation.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserOpData extends Message {

    /**
     * Unset fields stay null and nothing in this class applies these defaults, so a reader of a
     * field falls back to the matching constant itself.
     */
    public static final String DEFAULT_HEADIMG_URL = "";
    public static final String DEFAULT_NICK_NAME = "";
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_OP_ID = "";
    public static final String DEFAULT_REMARK = "";
    public static final Integer DEFAULT_OP_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_OP_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_OP_COUNT = Integer.valueOf(0);
    public static final Integer DEFAULT_USER_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_IS_SELF = Integer.valueOf(0);
    public static final Integer DEFAULT_WANTED_CNT = Integer.valueOf(0);
    public static final Integer DEFAULT_LIKED_CNT = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer op_time;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer op_type;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String op_id;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer op_count;

    /**
     * Tag 5 is labelled REQUIRED, so Builder.build refuses a builder whose user_id is still null;
     * the public constructor does no such check.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer user_id;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String headimg_url;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String nick_name;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String remark;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String openid;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer is_self;

    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer wanted_cnt;

    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer liked_cnt;

    /**
     * Direct construction stores each argument as given, nulls included. It skips the
     * required-field check and the unknown-field copy that the builder path adds.
     */
    public UserOpData(Integer op_time, Integer op_type, String op_id, Integer op_count, Integer user_id, String headimg_url, String nick_name, String remark, String openid, Integer is_self, Integer wanted_cnt, Integer liked_cnt) {
        this.op_time = op_time;
        this.op_type = op_type;
        this.op_id = op_id;
        this.op_count = op_count;
        this.user_id = user_id;
        this.headimg_url = headimg_url;
        this.nick_name = nick_name;
        this.remark = remark;
        this.openid = openid;
        this.is_self = is_self;
        this.wanted_cnt = wanted_cnt;
        this.liked_cnt = liked_cnt;
    }

    /**
     * Delegates the field copy to the public constructor, then setBuilder passes the builder's
     * unknown fields to the message so they survive a rebuild.
     */
    private UserOpData(Builder builder) {
        this(builder.op_time, builder.op_type, builder.op_id, builder.op_count, builder.user_id, builder.headimg_url, builder.nick_name, builder.remark, builder.openid, builder.is_self, builder.wanted_cnt, builder.liked_cnt);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserOpData)) {
            return false;
        }
        UserOpData o = (UserOpData) other;
        // Compares every field in tag order through the inherited two-argument helper, and the
        // first mismatch ends the chain.
        return this.equals(this.op_time, o.op_time)
                && this.equals(this.op_type, o.op_type)
                && this.equals(this.op_id, o.op_id)
                && this.equals(this.op_count, o.op_count)
                && this.equals(this.user_id, o.user_id)
                && this.equals(this.headimg_url, o.headimg_url)
                && this.equals(this.nick_name, o.nick_name)
                && this.equals(this.remark, o.remark)
                && this.equals(this.openid, o.openid)
                && this.equals(this.is_self, o.is_self)
                && this.equals(this.wanted_cnt, o.wanted_cnt)
                && this.equals(this.liked_cnt, o.liked_cnt);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result and zero means not yet computed, so a
        // message whose hash really is zero recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash,
            // counting null as 0. For example, op_time 2 and op_type 3 give 2*37+3 = 77 before
            // op_id is folded in. Int overflow wraps silently.
            int hashResult = (op_time != null) ? op_time.hashCode() : 0;
            hashResult = hashResult * 37 + ((op_type != null) ? op_type.hashCode() : 0);
            hashResult = hashResult * 37 + ((op_id != null) ? op_id.hashCode() : 0);
            hashResult = hashResult * 37 + ((op_count != null) ? op_count.hashCode() : 0);
            hashResult = hashResult * 37 + ((user_id != null) ? user_id.hashCode() : 0);
            hashResult = hashResult * 37 + ((headimg_url != null) ? headimg_url.hashCode() : 0);
            hashResult = hashResult * 37 + ((nick_name != null) ? nick_name.hashCode() : 0);
            hashResult = hashResult * 37 + ((remark != null) ? remark.hashCode() : 0);
            hashResult = hashResult * 37 + ((openid != null) ? openid.hashCode() : 0);
            hashResult = hashResult * 37 + ((is_self != null) ? is_self.hashCode() : 0);
            hashResult = hashResult * 37 + ((wanted_cnt != null) ? wanted_cnt.hashCode() : 0);
            result = hashResult * 37 + ((liked_cnt != null) ? liked_cnt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable, unsynchronised holder for the fields. Each setter returns this so calls chain, and
     * build does not reset it, so one builder can build several messages.
     */
    public static final class Builder extends Message.Builder<UserOpData> {

        public Integer op_time;
        public Integer op_type;
        public String op_id;
        public Integer op_count;
        public Integer user_id;
        public String headimg_url;
        public String nick_name;
        public String remark;
        public String openid;
        public Integer is_self;
        public Integer wanted_cnt;
        public Integer liked_cnt;

        public Builder() {
        }

        /**
         * Copies every field of an existing message, plus its unknown fields through the
         * superclass, so a modified copy can be built; a null message yields an empty builder.
         */
        public Builder(UserOpData message) {
            super(message);
            if (null != message) {
                this.op_time = message.op_time;
                this.op_type = message.op_type;
                this.op_id = message.op_id;
                this.op_count = message.op_count;
                this.user_id = message.user_id;
                this.headimg_url = message.headimg_url;
                this.nick_name = message.nick_name;
                this.remark = message.remark;
                this.openid = message.openid;
                this.is_self = message.is_self;
                this.wanted_cnt = message.wanted_cnt;
                this.liked_cnt = message.liked_cnt;
            }
        }

        public Builder op_time(Integer op_time) {
            this.op_time = op_time;
            return this;
        }

        public Builder op_type(Integer op_type) {
            this.op_type = op_type;
            return this;
        }

        public Builder op_id(String op_id) {
            this.op_id = op_id;
            return this;
        }

        public Builder op_count(Integer op_count) {
            this.op_count = op_count;
            return this;
        }

        /**
         * user_id must hold a non-null value before build, and passing null here clears it and
         * makes build fail.
         */
        public Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder headimg_url(String headimg_url) {
            this.headimg_url = headimg_url;
            return this;
        }

        public Builder nick_name(String nick_name) {
            this.nick_name = nick_name;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder is_self(Integer is_self) {
            this.is_self = is_self;
            return this;
        }

        public Builder wanted_cnt(Integer wanted_cnt) {
            this.wanted_cnt = wanted_cnt;
            return this;
        }

        public Builder liked_cnt(Integer liked_cnt) {
            this.liked_cnt = liked_cnt;
            return this;
        }

        @Override
        public UserOpData build() {
            // Runs before construction, so a builder with user_id unset fails here and no message
            // is created.
            checkRequiredFields();
            return new UserOpData(this);
        }

    }

}
