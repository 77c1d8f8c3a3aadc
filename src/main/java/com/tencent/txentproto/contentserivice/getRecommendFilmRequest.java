/*
 * Wire request message whose four fields, base_req, fine_id, offset and limit, are all REQUIRED,
 * so build() rejects a builder that lacks any of them. The Builder's chained setters fill the
 * fields, then build() runs checkRequiredFields and the private constructor copies the values
 * across. equals compares the four fields in order, and hashCode folds them with multiplier 37 and
 * caches the result in the Message base class.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getRecommendFilmRequest extends Message {
    /**
     * Defaults of an empty string and zeros. Since every field is REQUIRED, build() does not fall
     * back on them.
     */
    public static final String DEFAULT_FINE_ID = "";
    public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseRequest base_req;
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String fine_id;
    /**
     * limit has tag 4 and offset tag 3 although limit is declared first. The constructors take
     * offset before limit, matching the tags.
     */
    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer limit;
    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer offset;

    private getRecommendFilmRequest(Builder builder) {
        this(builder.base_req, builder.fine_id, builder.offset, builder.limit);
        setBuilder(builder);
    }

    /**
     * offset and limit are both Integer, so passing them in swapped order compiles and silently
     * exchanges their values.
     */
    public getRecommendFilmRequest(BaseRequest baseRequest, String fineId, Integer offset, Integer limit) {
        this.base_req = baseRequest;
        this.fine_id = fineId;
        this.offset = offset;
        this.limit = limit;
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getRecommendFilmRequest)) {
            return false;
        }
        getRecommendFilmRequest request = (getRecommendFilmRequest) obj;
        // Checks base_req, fine_id, offset and limit in that order. Any mismatch sets the flag to
        // false.
        if (!equals(this.base_req, request.base_req) || !equals(this.fine_id, request.fine_id) || !equals(this.offset, request.offset) || !equals(this.limit, request.limit)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        // Starts at 0 so that a null limit adds nothing at the final step.
        int limitHash = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // Example with base_req null, fine_id null, offset 10 and limit 20. The running total goes
        // 0, 0, 370, and adding 20 gives 390.
        int accumulated = (this.base_req != null ? this.base_req.hashCode() : 0) * 37;
        if (this.fine_id != null) {
            fieldHash = this.fine_id.hashCode();
        } else {
            fieldHash = 0;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.offset != null) {
            fieldHash = this.offset.hashCode();
        } else {
            fieldHash = 0;
        }
        accumulated = (accumulated + fieldHash) * 37;
        if (this.limit != null) {
            limitHash = this.limit.hashCode();
        }
        result = accumulated + limitHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<getRecommendFilmRequest> {
        public BaseRequest base_req;
        public String fine_id;
        public Integer offset;
        public Integer limit;

        public Builder() {
        }

        /**
         * Copy constructor that shares all four values as is. A null request leaves the builder
         * empty.
         */
        public Builder(getRecommendFilmRequest request) {
            super(request);
            if (request != null) {
                this.base_req = request.base_req;
                this.fine_id = request.fine_id;
                this.offset = request.offset;
                this.limit = request.limit;
            }
        }

        public Builder base_req(BaseRequest baseRequest) {
            this.base_req = baseRequest;
            return this;
        }

        public Builder fine_id(String fineId) {
            this.fine_id = fineId;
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

        public getRecommendFilmRequest build() {
            // Checks all four REQUIRED fields before the private constructor copies them.
            checkRequiredFields();
            return new getRecommendFilmRequest(this);
        }
    }
}
