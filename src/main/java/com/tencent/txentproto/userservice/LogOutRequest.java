/*
 * Defines a Wire protobuf log-out request that carries only a REQUIRED BaseRequest header. The
 * Builder sets the header and build checks that it is present. The private constructor forwards it
 * to the public one before attaching the builder. Equality and the cached hash depend only on the
 * header.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class LogOutRequest extends Message {
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseRequest base_req;

    public LogOutRequest(BaseRequest base_req) {
        this.base_req = base_req;
    }

    private LogOutRequest(Builder builder) {
        this(builder.base_req);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogOutRequest)) {
            return false;
        }
        return equals(this.base_req, ((LogOutRequest) obj).base_req);
    }

    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // A null header hashes to 0, which the cache treats as unset, so that case is recomputed
        // on every call.
        int result = this.base_req != null ? this.base_req.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<LogOutRequest> {
        public BaseRequest base_req;

        public Builder() {
        }

        /**
         * A null message gives an empty builder.
         */
        public Builder(LogOutRequest message) {
            super(message);
            if (message != null) {
                this.base_req = message.base_req;
            }
        }

        public Builder base_req(BaseRequest base_req) {
            this.base_req = base_req;
            return this;
        }

        public LogOutRequest build() {
            checkRequiredFields();
            return new LogOutRequest(this);
        }
    }
}
