/*
 * Describes a recommended item as an immutable Wire protobuf message. It has four REQUIRED fields
 * (fine_id, fine_name, cover_url and total), a repeated list of FilmDynamicsInfo entries and an
 * optional description. The Builder enforces the required fields in build(), while the public
 * constructor accepts any values, nulls included. equals and hashCode cover all six fields, and
 * the hash is cached in the inherited field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RecommendInfo extends Message {

    /**
     * The constructor does not apply these defaults. An unset optional field stays null for
     * callers to replace.
     */
    public static final String DEFAULT_COVER_URL = "";
    public static final String DEFAULT_FINE_DESC = "";
    public static final String DEFAULT_FINE_ID = "";
    public static final String DEFAULT_FINE_NAME = "";
    public static final List<FilmDynamicsInfo> DEFAULT_VEC_INFO = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = 0;

    /**
     * REQUIRED is enforced only when a Builder is built; the public constructor accepts null here.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String fine_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String fine_name;

    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String cover_url;

    /**
     * Repeated fields are never required, so an empty or absent list passes build(). After
     * construction the list is never null.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public final List<FilmDynamicsInfo> vec_info;

    @ProtoField(tag = 5, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer total;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String fine_desc;

    /**
     * Does no required-field check. vec_info becomes an immutable copy, empty if null was passed.
     */
    public RecommendInfo(String fine_id, String fine_name, String cover_url, List<FilmDynamicsInfo> vec_info, Integer total, String fine_desc) {
        this.fine_id = fine_id;
        this.fine_name = fine_name;
        this.cover_url = cover_url;
        this.vec_info = immutableCopyOf(vec_info);
        this.total = total;
        this.fine_desc = fine_desc;
    }

    /**
     * setBuilder carries the builder's unknown fields into the new message.
     */
    private RecommendInfo(Builder builder) {
        this(builder.fine_id, builder.fine_name, builder.cover_url, builder.vec_info, builder.total, builder.fine_desc);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RecommendInfo)) return false;
        RecommendInfo o2 = (RecommendInfo) o;
        // Null-safe comparison of each field, lists compared element by element.
        return equals(fine_id, o2.fine_id)
            && equals(fine_name, o2.fine_name)
            && equals(cover_url, o2.cover_url)
            && equals(vec_info, o2.vec_info)
            && equals(total, o2.total)
            && equals(fine_desc, o2.fine_desc);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (fine_id != null ? fine_id.hashCode() : 0);
            result = result * 37 + (fine_name != null ? fine_name.hashCode() : 0);
            result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
            // The constructor never leaves vec_info null, and an empty list hashes to 1, so an
            // absent list adds 1 either way.
            result = result * 37 + (vec_info != null ? vec_info.hashCode() : 1);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (fine_desc != null ? fine_desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RecommendInfo> {

        public String fine_id;
        public String fine_name;
        public String cover_url;
        public List<FilmDynamicsInfo> vec_info;
        public Integer total;
        public String fine_desc;

        public Builder() {
        }

        /**
         * Copies an existing message for editing. A null message leaves an empty builder, and
         * vec_info becomes a fresh mutable list.
         */
        public Builder(RecommendInfo message) {
            super(message);
            if (message == null) return;
            this.fine_id = message.fine_id;
            this.fine_name = message.fine_name;
            this.cover_url = message.cover_url;
            this.vec_info = copyOf(message.vec_info);
            this.total = message.total;
            this.fine_desc = message.fine_desc;
        }

        public Builder fine_id(String fine_id) {
            this.fine_id = fine_id;
            return this;
        }

        public Builder fine_name(String fine_name) {
            this.fine_name = fine_name;
            return this;
        }

        public Builder cover_url(String cover_url) {
            this.cover_url = cover_url;
            return this;
        }

        public Builder vec_info(List<FilmDynamicsInfo> vec_info) {
            // checkForNulls throws on a null element and keeps the caller's list as is until
            // build() copies it.
            this.vec_info = checkForNulls(vec_info);
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public Builder fine_desc(String fine_desc) {
            this.fine_desc = fine_desc;
            return this;
        }

        @Override
        public RecommendInfo build() {
            // Throws an IllegalStateException naming every missing required field before any
            // message is made. For example, a builder with only fine_id and fine_name set fails
            // and lists cover_url and total.
            checkRequiredFields();
            return new RecommendInfo(this);
        }
    }

}
