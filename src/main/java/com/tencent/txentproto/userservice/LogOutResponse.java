/*
 * Defines the Wire protobuf reply to a log-out request, holding only a REQUIRED BaseResponse
 * header. Callers fill the Builder, whose build step checks the header before creating the
 * message. Equality and the cached hash follow the header alone.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class LogOutResponse extends Message {
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseResponse base_res;

    public LogOutResponse(BaseResponse base_res) {
        this.base_res = base_res;
    }

    private LogOutResponse(Builder builder) {
        this(builder.base_res);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogOutResponse)) {
            return false;
        }
        // Two instances are equal when both headers are null or when the headers compare equal.
        return equals(this.base_res, ((LogOutResponse) obj).base_res);
    }

    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // The hash is the header's own hash. A result of 0 is not kept as cached, so it is
        // recomputed on the next call.
        int result = this.base_res != null ? this.base_res.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<LogOutResponse> {
        public BaseResponse base_res;

        public Builder() {
        }

        public Builder(LogOutResponse message) {
            super(message);
            if (message != null) {
                this.base_res = message.base_res;
            }
        }

        public Builder base_res(BaseResponse base_res) {
            this.base_res = base_res;
            return this;
        }

        public LogOutResponse build() {
            checkRequiredFields();
            return new LogOutResponse(this);
        }
    }
}
