/*
 * Wire request message holding a required BaseRequest plus optional type and sub_type integers,
 * with an extra mutable preference int that has no ProtoField annotation. Chained Builder setters
 * fill the fields, and build() checks required fields before passing the builder to the private
 * constructor, which copies all four values including preference. equals and hashCode cover
 * base_req, type and sub_type, and hashCode caches its result.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getModuleListRequest extends Message {
    public static final Integer DEFAULT_SUB_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseRequest base_req;
    /**
     * sub_type is declared before type, but its tag is 3 and type's is 2. The tag numbers, not
     * declaration order, decide the wire encoding.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer sub_type;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer type;
    /**
     * Mutable and unannotated. The Builder has a public preference field but no setter, so assign
     * that field directly before build().
     */
    public int preference;

    private getModuleListRequest(Builder builder) {
        this(builder.base_req, builder.type, builder.sub_type, builder.preference);
        setBuilder(builder);
    }

    /**
     * Argument order is base_req, type, sub_type, preference. Type and sub_type are both Integer,
     * so swapping them still compiles.
     */
    public getModuleListRequest(BaseRequest baseRequest, Integer type, Integer subType, int preference) {
        this.base_req = baseRequest;
        this.type = type;
        this.sub_type = subType;
        this.preference = preference;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getModuleListRequest)) {
            return false;
        }
        getModuleListRequest request = (getModuleListRequest) obj;
        // Compares base_req, then type, then sub_type, returning false at the first mismatch.
        return !equals(this.base_req, request.base_req) ? false : equals(this.type, request.type) ? equals(this.sub_type, request.sub_type) : false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int subTypeHash;
        // Example with base_req null, type 1 and sub_type 2: (0*37+1)*37 = 37, and adding 2 gives
        // 39. A null type or sub_type adds 0.
        int partial = (((this.base_req != null ? this.base_req.hashCode() : 0) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37;
        if (this.sub_type != null) {
            subTypeHash = this.sub_type.hashCode();
        } else {
            subTypeHash = 0;
        }
        hashCode = partial + subTypeHash;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<getModuleListRequest> {
        public BaseRequest base_req;
        public Integer type;
        public Integer sub_type;
        public int preference;

        public Builder() {
        }

        /**
         * Copy constructor that copies all four fields, preference included. A null request leaves
         * the builder empty.
         */
        public Builder(getModuleListRequest request) {
            super(request);
            if (request != null) {
                this.base_req = request.base_req;
                this.type = request.type;
                this.sub_type = request.sub_type;
                this.preference = request.preference;
            }
        }

        public Builder base_req(BaseRequest baseRequest) {
            this.base_req = baseRequest;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder sub_type(Integer subType) {
            this.sub_type = subType;
            return this;
        }

        public getModuleListRequest build() {
            // Rejects a builder without base_req, the only REQUIRED field, before any message is
            // constructed.
            checkRequiredFields();
            return new getModuleListRequest(this);
        }
    }
}
