/*
 * Carries the reply to a film-list query as an immutable Wire message. It has a required
 * BaseResponse, an optional total count and three repeated lists of dynamics, user operations and
 * weekly ranks. The nested Builder collects values, and build() checks the required field before
 * the private constructor forwards everything to the public one. The public constructor stores
 * each list through immutableCopyOf. equals and a cached hashCode cover all five tagged fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getFilmListResponse extends Message {

    /**
     * Schema defaults. The class itself never substitutes these for null arguments.
     */
    public static final List<FilmDynamicsInfo> DEFAULT_VEC_INFO = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = 0;

    public static final List<FilmUserOpInfo> DEFAULT_DYNAMIC_INFO = Collections.emptyList();
    public static final List<FilmUserRankInfo> DEFAULT_WEEK_RANK = Collections.emptyList();

    /**
     * The single REQUIRED field, so build() fails while base_res is null.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseResponse base_res;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<FilmDynamicsInfo> vec_info;

    /**
     * An independent INT32. Nothing here ties it to vec_info.size(), so the two can differ.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer total;

    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public final List<FilmUserOpInfo> dynamic_info;
    @ProtoField(tag = 5, label = Message.Label.REPEATED)
    public final List<FilmUserRankInfo> week_rank;

    /**
     * List and java.util.List in this signature are the same type. The three lists are stored as
     * immutable copies, while base_res and total are kept as given.
     */
    public getFilmListResponse(BaseResponse base_res, List<FilmDynamicsInfo> vec_info, Integer total, java.util.List<FilmUserOpInfo> dynamic_info, java.util.List<FilmUserRankInfo> week_rank) {
        this.base_res = base_res;
        this.vec_info = immutableCopyOf(vec_info);
        this.total = total;

        this.dynamic_info = immutableCopyOf(dynamic_info);
        this.week_rank = immutableCopyOf(week_rank);
    }

    private getFilmListResponse(Builder builder) {
        // setBuilder follows this(...) because the delegating call must come first in Java.
        this(builder.base_res, builder.vec_info, builder.total, builder.dynamic_info, builder.week_rank);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof getFilmListResponse))
            return false;
        getFilmListResponse other = (getFilmListResponse) o;
        // Compares the five fields pairwise through the null-safe Message.equals helper.
        return equals(base_res, other.base_res) && equals(vec_info, other.vec_info) && equals(total, other.total)
               && equals(dynamic_info, other.dynamic_info) && equals(week_rank, other.week_rank);
    }

    @Override
    public int hashCode() {
        // Computed once and cached. Null lists add 1 and null scalars add 0, so with every field
        // null the steps give 0, 1, 37, 1370 and finally 50691.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = base_res != null ? base_res.hashCode() : 0;
            hashCode = hashCode * 37 + (vec_info != null ? vec_info.hashCode() : 1);
            hashCode = hashCode * 37 + (total != null ? total.hashCode() : 0);
            hashCode = hashCode * 37 + (dynamic_info != null ? dynamic_info.hashCode() : 1);
            hashCode = hashCode * 37 + (week_rank != null ? week_rank.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<getFilmListResponse> {

        public BaseResponse base_res;
        public List<FilmDynamicsInfo> vec_info;
        public Integer total;

        public List<FilmUserOpInfo> dynamic_info;
        public List<FilmUserRankInfo> week_rank;

        public Builder() {
        }

        /**
         * copyOf gives the builder lists of its own rather than the message's immutable ones. A
         * null message leaves the builder empty.
         */
        public Builder(getFilmListResponse message) {
            super(message);
            if (message == null)
                return;
            this.base_res = message.base_res;
            this.vec_info = copyOf(message.vec_info);
            this.total = message.total;

            this.dynamic_info = copyOf(message.dynamic_info);
            this.week_rank = copyOf(message.week_rank);
        }

        public Builder base_res(BaseResponse base_res) {
            this.base_res = base_res;
            return this;
        }

        /**
         * checkForNulls rejects a list containing a null element when it is set, not at build().
         */
        public Builder vec_info(List<FilmDynamicsInfo> vec_info) {
            this.vec_info = checkForNulls(vec_info);
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public Builder dynamic_info(List<FilmUserOpInfo> dynamic_info) {
            this.dynamic_info = checkForNulls(dynamic_info);
            return this;
        }

        public Builder week_rank(List<FilmUserRankInfo> week_rank) {
            this.week_rank = checkForNulls(week_rank);
            return this;
        }

        @Override
        public getFilmListResponse build() {
            // Fails before construction when base_res is still null.
            checkRequiredFields();
            return new getFilmListResponse(this);
        }
    }

}
