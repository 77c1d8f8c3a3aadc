/*
 * Defines the Wire protobuf reply to an authentication request: a REQUIRED BaseResponse header
 * plus an optional nested UserInfoOut, session_key and session_id. The nested Builder collects
 * these, and build checks that the header is set. The private constructor then forwards the values
 * to the public one before attaching the builder. Equality is checked field by field through the
 * base class's helper. hashCode combines the four fields with a multiplier of 37 and caches the
 * sum.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class AuthResponse extends Message {
    public static final String DEFAULT_SESSION_ID = "";
    public static final String DEFAULT_SESSION_KEY = "";
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseResponse base_res;
    /**
     * This nested message is optional. When absent it stays null and counts as 0 in the hash.
     */
    @ProtoField(tag = 2)
    public final UserInfoOut info;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String session_key;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String session_id;

    public AuthResponse(BaseResponse base_res, UserInfoOut info, String session_key, String session_id) {
        this.base_res = base_res;
        this.info = info;
        this.session_key = session_key;
        this.session_id = session_id;
    }

    private AuthResponse(Builder builder) {
        this(builder.base_res, builder.info, builder.session_key, builder.session_id);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthResponse)) {
            return false;
        }
        AuthResponse other = (AuthResponse) obj;
        boolean z = true;
        // The check stops at the first field that differs. Two nulls in the same field count as
        // equal.
        if (!equals(this.base_res, other.base_res) || !equals(this.info, other.info) || !equals(this.session_key, other.session_key) || !equals(this.session_id, other.session_id)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example with only session_id set, to a string whose hash is 5: the steps give 0, 0, 0,
        // then 5 + 0 * 37 = 5, which is then cached.
        int hashCode = (this.base_res != null ? this.base_res.hashCode() : 0) * 37;
        int infoHash = (this.info != null ? this.info.hashCode() : 0) + hashCode;
        int sessionKeyHash = (this.session_key != null ? this.session_key.hashCode() : 0) + (infoHash * 37);
        result = (this.session_id != null ? this.session_id.hashCode() : 0) + (sessionKeyHash * 37);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<AuthResponse> {
        public BaseResponse base_res;
        public UserInfoOut info;
        public String session_id;
        public String session_key;

        public Builder() {
        }

        /**
         * A null message starts an empty builder. Otherwise the nested info reference is taken
         * over as is, not rebuilt.
         */
        public Builder(AuthResponse message) {
            super(message);
            if (message != null) {
                this.base_res = message.base_res;
                this.info = message.info;
                this.session_key = message.session_key;
                this.session_id = message.session_id;
            }
        }

        public Builder base_res(BaseResponse base_res) {
            this.base_res = base_res;
            return this;
        }

        public Builder info(UserInfoOut info) {
            this.info = info;
            return this;
        }

        public Builder session_key(String session_key) {
            this.session_key = session_key;
            return this;
        }

        public Builder session_id(String session_id) {
            this.session_id = session_id;
            return this;
        }

        public AuthResponse build() {
            checkRequiredFields();
            return new AuthResponse(this);
        }
    }
}
