/*
 * Wire response message carrying a required BaseResponse, an optional film_id string and total
 * integer, and three repeated lists: SimUserInfo entries in user, and integer lists op_type and
 * op_time. Values flow from the Builder's setters through build(), which checks required fields,
 * into the private constructor, which wraps each list with immutableCopyOf. The three lists are
 * set and stored independently, so nothing here ties their lengths or indexes together. equals
 * compares all six fields, and hashCode caches its result.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getOpUsersResponse extends Message {
    public static final String DEFAULT_FILM_ID = "";
    /**
     * Empty-list and zero defaults for the optional and repeated fields. Nothing in this class
     * applies them.
     */
    public static final List<Integer> DEFAULT_OP_TIME = Collections.emptyList();
    public static final List<Integer> DEFAULT_OP_TYPE = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
    public static final List<SimUserInfo> DEFAULT_USER = Collections.emptyList();
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseResponse base_res;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String film_id;
    /**
     * op_time has tag 6 and op_type tag 5 although op_time is declared first. The wire encoding
     * follows the tags, not declaration order.
     */
    @ProtoField(tag = 6, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> op_time;
    @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> op_type;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer total;
    @ProtoField(tag = 4, label = Label.REPEATED)
    public final List<SimUserInfo> user;

    private getOpUsersResponse(Builder builder) {
        this(builder.base_res, builder.film_id, builder.total, builder.user, builder.op_type, builder.op_time);
        setBuilder(builder);
    }

    /**
     * Arguments follow tags 1 to 6: base_res, film_id, total, users, op types, op times. op_type
     * and op_time share a type, so swapping them still compiles.
     */
    public getOpUsersResponse(BaseResponse baseResponse, String filmId, Integer total, List<SimUserInfo> users, List<Integer> opTypes, List<Integer> opTimes) {
        this.base_res = baseResponse;
        this.film_id = filmId;
        this.total = total;
        this.user = immutableCopyOf(users);
        this.op_type = immutableCopyOf(opTypes);
        this.op_time = immutableCopyOf(opTimes);
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getOpUsersResponse)) {
            return false;
        }
        getOpUsersResponse response = (getOpUsersResponse) obj;
        // Checks base_res, film_id, total, user, op_type and op_time in turn. Any mismatch sets
        // the flag to false.
        if (!equals(this.base_res, response.base_res) || !equals(this.film_id, response.film_id) || !equals(this.total, response.total) || !equals(this.user, response.user) || !equals(this.op_type, response.op_type) || !equals(this.op_time, response.op_time)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        // Starts at 1 so a null op_time adds 1 like the other null lists, while null scalars add
        // 0.
        int opTimeHash = 1;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // Example with every field null. The running total goes 0, 0, 0, 37, 1406, and adding 1
        // for op_time gives 1407. An empty list hashes to 1 as well, so empty and null lists give
        // the same result.
        int accumulated = (this.base_res != null ? this.base_res.hashCode() : 0) * 37;
        if (this.film_id != null) {
            fieldHash = this.film_id.hashCode();
        } else {
            fieldHash = 0;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.total != null) {
            fieldHash = this.total.hashCode();
        } else {
            fieldHash = 0;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.user != null) {
            fieldHash = this.user.hashCode();
        } else {
            fieldHash = 1;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.op_type != null) {
            fieldHash = this.op_type.hashCode();
        } else {
            fieldHash = 1;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.op_time != null) {
            opTimeHash = this.op_time.hashCode();
        }
        result = accumulated + opTimeHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<getOpUsersResponse> {
        public BaseResponse base_res;
        public String film_id;
        public Integer total;
        public List<SimUserInfo> user;
        public List<Integer> op_type;
        public List<Integer> op_time;

        public Builder() {
        }

        /**
         * Shares base_res, film_id and total as is, and passes the three lists through copyOf. A
         * null response leaves every field null.
         */
        public Builder(getOpUsersResponse response) {
            super(response);
            if (response != null) {
                this.base_res = response.base_res;
                this.film_id = response.film_id;
                this.total = response.total;
                this.user = getOpUsersResponse.copyOf(response.user);
                this.op_type = getOpUsersResponse.copyOf(response.op_type);
                this.op_time = getOpUsersResponse.copyOf(response.op_time);
            }
        }

        public Builder base_res(BaseResponse baseResponse) {
            this.base_res = baseResponse;
            return this;
        }

        public Builder film_id(String filmId) {
            this.film_id = filmId;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public Builder user(List<SimUserInfo> list) {
            // Each list setter runs the list through checkForNulls before storing it.
            this.user = checkForNulls(list);
            return this;
        }

        public Builder op_type(List<Integer> list) {
            this.op_type = checkForNulls(list);
            return this;
        }

        public Builder op_time(List<Integer> list) {
            this.op_time = checkForNulls(list);
            return this;
        }

        public getOpUsersResponse build() {
            // Only base_res is REQUIRED here. film_id, total and the lists may stay unset.
            checkRequiredFields();
            return new getOpUsersResponse(this);
        }
    }
}
