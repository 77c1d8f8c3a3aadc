/*
 * An immutable Wire protocol message that carries a required BaseRequest, an optional 32-bit
 * op_type and an optional 64-bit uid. Callers fill the nested Builder, and build() checks the
 * required field before handing the builder to the private constructor. That constructor chains to
 * the public one, so both paths assign the same fields. equals and the cached hashCode cover all
 * three fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getUserPageRequest extends Message {
    /**
     * The constructors do not apply these defaults. An unset op_type or uid stays null, so a
     * reader that needs a value falls back to these constants itself.
     */
    public static final Integer DEFAULT_OP_TYPE = 0;

    public static final Long DEFAULT_UID = 0L;

    /**
     * Because this field is REQUIRED, Builder.build() rejects a null base_req through
     * checkRequiredFields. The public constructor makes no such check.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseRequest base_req;


    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer op_type;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long uid;

    public getUserPageRequest(BaseRequest baseRequest, Integer op_type, Long uid) {
        this.base_req = baseRequest;
        this.op_type = op_type;
        this.uid = uid;
    }

    /**
     * Java requires the this(...) call to come first, so every field is assigned before setBuilder
     * passes the builder to the Message base.
     */
    private getUserPageRequest(Builder builder) {
        this(builder.base_req, builder.op_type, builder.uid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getUserPageRequest)) {
            return false;
        }
        getUserPageRequest other = (getUserPageRequest) obj;
        boolean same = equals(this.base_req, other.base_req) && equals(this.op_type, other.op_type);
        return same && equals(this.uid, other.uid);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A message whose real hash
        // is 0 is therefore recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int uidHash = 0;
        // Fields are folded in tag order with multiplier 37, and a null counts as 0. For example,
        // base_req null, op_type 1 and uid 2 give (0*37+1)*37+2 = 39.
        int hashCode = (((this.base_req != null ? this.base_req.hashCode() : 0) * 37) + (this.op_type != null ? this.op_type.hashCode() : 0)) * 37;
        if (this.uid != null) {
            uidHash = this.uid.hashCode();
        }
        int result = hashCode + uidHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<getUserPageRequest> {
        public BaseRequest base_req;

        public Integer op_type;

        public Long uid;

        public Builder() {
        }

        /**
         * Copies an existing message's fields so they can be changed and rebuilt. A null argument
         * leaves every field null.
         */
        public Builder(getUserPageRequest request) {
            super(request);
            if (request != null) {
                this.base_req = request.base_req;
                this.op_type = request.op_type;
                this.uid = request.uid;
            }
        }

        public Builder base_req(BaseRequest baseRequest) {
            this.base_req = baseRequest;
            return this;
        }

        public Builder op_type(Integer op_type) {
            this.op_type = op_type;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public getUserPageRequest build() {
            // Throws when base_req is unset, because it is the only REQUIRED field.
            checkRequiredFields();
            return new getUserPageRequest(this);
        }
    }
}
