/*
 * Wraps a single required BaseResponse in an immutable Wire message. It is built through Builder,
 * which checks that the field is set, and is compared and hashed solely by that field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class cancelLikeResponse extends Message {

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseResponse base_res;

    public cancelLikeResponse(BaseResponse base_res) {
        this.base_res = base_res;
    }

    private cancelLikeResponse(Builder builder) {
        this(builder.base_res);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof cancelLikeResponse)) {
            return false;
        }
        cancelLikeResponse o = (cancelLikeResponse) other;
        return this.equals(this.base_res, o.base_res);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is just base_res's hash, or 0 when it is null. A 0 result is not
            // remembered, so it is recomputed on each call.
            result = (base_res != null) ? base_res.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<cancelLikeResponse> {

        public BaseResponse base_res;

        public Builder() {
        }

        /**
         * A null message gives an empty builder; otherwise the builder copies base_res and the
         * unknown fields.
         */
        public Builder(cancelLikeResponse message) {
            super(message);
            if (null != message) {
                this.base_res = message.base_res;
            }
        }

        public Builder base_res(BaseResponse base_res) {
            this.base_res = base_res;
            return this;
        }

        @Override
        public cancelLikeResponse build() {
            // Fails when base_res is still null, because tag 1 is REQUIRED.
            checkRequiredFields();
            return new cancelLikeResponse(this);
        }

    }

}
