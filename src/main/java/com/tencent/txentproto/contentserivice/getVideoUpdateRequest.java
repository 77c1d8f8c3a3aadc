/*
 * An immutable Wire protocol message whose only field is a required BaseRequest. It is created
 * directly or through the nested Builder, whose build() checks that field first.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getVideoUpdateRequest extends Message {
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseRequest base_req;

    public getVideoUpdateRequest(BaseRequest baseRequest) {
        this.base_req = baseRequest;
    }

    private getVideoUpdateRequest(Builder builder) {
        this(builder.base_req);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true for the same instance and false for other types. Otherwise it compares
        // base_req with the inherited equals(a, b) helper.
        return obj == this ? true : !(obj instanceof getVideoUpdateRequest) ? false : equals(this.base_req, ((getVideoUpdateRequest) obj).base_req);
    }

    @Override
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // With a single field, the hash is just base_req's hash, or 0 when it is null. A 0 result
        // is not kept by the cache, so it is recomputed on each call.
        int hashCode = this.base_req != null ? this.base_req.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<getVideoUpdateRequest> {
        public BaseRequest base_req;

        public Builder() {
        }

        public Builder(getVideoUpdateRequest request) {
            super(request);
            // A null source message leaves base_req null.
            if (request != null) {
                this.base_req = request.base_req;
            }
        }

        public Builder base_req(BaseRequest baseRequest) {
            this.base_req = baseRequest;
            return this;
        }

        @Override
        public getVideoUpdateRequest build() {
            // Throws when base_req is unset, because it is REQUIRED.
            checkRequiredFields();
            return new getVideoUpdateRequest(this);
        }
    }
}
