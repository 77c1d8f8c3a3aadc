/*
 * Wire request message with a required BaseRequest, film_id string and op_type integer, plus
 * optional offset, limit and item_type integers. Callers set fields through chained Builder
 * setters. build() checks the three REQUIRED fields before the private constructor copies the
 * builder's values in. Both constructors take arguments in tag order 1 to 6. equals compares all
 * six fields, and hashCode folds them in that same order and caches the result.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getOpUsersRequest extends Message {
    /**
     * Defaults for absent fields: an empty film_id and zero for each integer. Nothing in this
     * class applies them, so an unset field stays null here.
     */
    public static final String DEFAULT_FILM_ID = "";
    public static final Integer DEFAULT_ITEM_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final Integer DEFAULT_OP_TYPE = Integer.valueOf(0);
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseRequest base_req;
    /**
     * film_id and op_type are REQUIRED along with base_req, so build() rejects a builder that
     * lacks any of the three.
     */
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
    public final String film_id;
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer item_type;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer limit;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer offset;
    @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer op_type;

    private getOpUsersRequest(Builder builder) {
        this(builder.base_req, builder.offset, builder.limit, builder.film_id, builder.op_type, builder.item_type);
        setBuilder(builder);
    }

    /**
     * Arguments follow tags 1 to 6: base_req, offset, limit, film_id, op_type, item_type. Offset,
     * limit, op_type and item_type are all Integer, so swapping two of them still compiles.
     */
    public getOpUsersRequest(BaseRequest baseRequest, Integer offset, Integer limit, String filmId, Integer opType, Integer itemType) {
        this.base_req = baseRequest;
        this.offset = offset;
        this.limit = limit;
        this.film_id = filmId;
        this.op_type = opType;
        this.item_type = itemType;
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getOpUsersRequest)) {
            return false;
        }
        getOpUsersRequest request = (getOpUsersRequest) obj;
        // Checks base_req, offset, limit, film_id, op_type and item_type in that order. The first
        // mismatch sets the flag to false.
        if (!equals(this.base_req, request.base_req) || !equals(this.offset, request.offset) || !equals(this.limit, request.limit) || !equals(this.film_id, request.film_id) || !equals(this.op_type, request.op_type) || !equals(this.item_type, request.item_type)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        // Starts at 0 so that a null item_type adds nothing at the final step.
        int itemTypeHash = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // Example with base_req null, offset 0, limit 10, film_id null, op_type 1 and item_type
        // null. The running total goes 0, 0, 370, 13690, 506567, and the final result is 506567.
        // Each null field adds 0, and large totals wrap as int overflow.
        int accumulated = (this.base_req != null ? this.base_req.hashCode() : 0) * 37;
        if (this.offset != null) {
            fieldHash = this.offset.hashCode();
        } else {
            fieldHash = 0;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.limit != null) {
            fieldHash = this.limit.hashCode();
        } else {
            fieldHash = 0;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.film_id != null) {
            fieldHash = this.film_id.hashCode();
        } else {
            fieldHash = 0;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.op_type != null) {
            fieldHash = this.op_type.hashCode();
        } else {
            fieldHash = 0;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.item_type != null) {
            itemTypeHash = this.item_type.hashCode();
        }
        result = accumulated + itemTypeHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<getOpUsersRequest> {
        public BaseRequest base_req;
        public Integer offset;
        public Integer limit;
        public String film_id;
        public Integer op_type;
        public Integer item_type;

        public Builder() {
        }

        /**
         * Copy constructor that shares every field value as is. A null request leaves every
         * builder field null.
         */
        public Builder(getOpUsersRequest request) {
            super(request);
            if (request != null) {
                this.base_req = request.base_req;
                this.offset = request.offset;
                this.limit = request.limit;
                this.film_id = request.film_id;
                this.op_type = request.op_type;
                this.item_type = request.item_type;
            }
        }

        public Builder base_req(BaseRequest baseRequest) {
            this.base_req = baseRequest;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder film_id(String filmId) {
            this.film_id = filmId;
            return this;
        }

        public Builder op_type(Integer opType) {
            this.op_type = opType;
            return this;
        }

        public Builder item_type(Integer itemType) {
            this.item_type = itemType;
            return this;
        }

        public getOpUsersRequest build() {
            // checkRequiredFields covers base_req, film_id and op_type before the private
            // constructor runs.
            checkRequiredFields();
            return new getOpUsersRequest(this);
        }
    }
}
