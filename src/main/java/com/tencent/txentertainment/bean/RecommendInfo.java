/*
 * A Wire protobuf message for one recommendation group: id, name, cover URL, total, optional
 * description and a repeated list of FilmDynamicsInfo. Instances are immutable. They are made
 * either through the public constructor or through Builder, whose build() checks the required
 * fields before calling the private constructor. equals compares all six fields, and hashCode
 * caches its result in the hashCode field inherited from Message.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.contentserivice.FilmDynamicsInfo;

import java.util.Collections;
import java.util.List;

public final class RecommendInfo extends Message {

    /**
     * Default values are declared per field, but nothing in this class substitutes them for a null
     * field.
     */
    public static final Integer DEFAULT_FINE_ID = 0;
    public static final String DEFAULT_FINE_NAME = "";
    public static final String DEFAULT_COVER_URL = "";
    public static final List<FilmDynamicsInfo> DEFAULT_VEC_INFO = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = 0;
    public static final String DEFAULT_FINE_DESC = "";

    /**
     * Tags 1, 2, 3 and 5 are REQUIRED and must be non-null when built through Builder; tag 6 is
     * optional and tag 4 is repeated.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED) public final Integer fine_id;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED) public final String fine_name;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED) public final String cover_url;

    @ProtoField(tag = 4, label = Label.REPEATED) public final List<FilmDynamicsInfo> vec_info;

    @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REQUIRED) public final Integer total;

    @ProtoField(tag = 6, type = Datatype.STRING) public final String fine_desc;

    public RecommendInfo(Integer fine_id, String fine_name, String cover_url, List<FilmDynamicsInfo> vec_info,
                         Integer total, String fine_desc) {
        this.fine_id = fine_id;
        this.fine_name = fine_name;
        this.cover_url = cover_url;
        // immutableCopyOf makes the stored list unmodifiable, so callers cannot change vec_info
        // after construction.
        this.vec_info = immutableCopyOf(vec_info);
        this.total = total;
        this.fine_desc = fine_desc;
    }

    private RecommendInfo(Builder builder) {
        this(builder.fine_id, builder.fine_name, builder.cover_url, builder.vec_info, builder.total, builder.fine_desc);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecommendInfo)) return false;
        RecommendInfo o = (RecommendInfo) other;
        return equals(fine_id, o.fine_id)
                && equals(fine_name, o.fine_name)
                && equals(cover_url, o.cover_url)
                && equals(vec_info, o.vec_info)
                && equals(total, o.total)
                && equals(fine_desc, o.fine_desc);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed", so an object whose real hash is 0 recomputes
        // on every call. A null list adds 1 and other nulls add 0. With every field null the steps
        // give 0, 0, 0, 1, 37, 1369.
        int result = hashCode;
        if (result == 0) {
            result = fine_id != null ? fine_id.hashCode() : 0;
            result = result * 37 + (fine_name != null ? fine_name.hashCode() : 0);
            result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
            result = result * 37 + (vec_info != null ? vec_info.hashCode() : 1);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (fine_desc != null ? fine_desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RecommendInfo> {

        public Integer fine_id;
        public String fine_name;
        public String cover_url;
        public List<FilmDynamicsInfo> vec_info;
        public Integer total;
        public String fine_desc;

        public Builder() {
            super();
        }

        /**
         * Copies a message's values so they can be changed and rebuilt; copyOf gives the builder
         * its own list. A null message leaves every builder field null.
         */
        public Builder(RecommendInfo message) {
            super(message);
            if (message != null) {
                this.fine_id = message.fine_id;
                this.fine_name = message.fine_name;
                this.cover_url = message.cover_url;
                this.vec_info = copyOf(message.vec_info);
                this.total = message.total;
                this.fine_desc = message.fine_desc;
            }
        }

        public Builder fine_id(Integer fine_id) {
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
            // checkForNulls rejects a list that contains null elements before it is stored.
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
            // Throws if any REQUIRED field is still null, so a partly filled builder never
            // produces a message.
            checkRequiredFields();
            return new RecommendInfo(this);
        }
    }

}
