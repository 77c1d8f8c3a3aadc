/*
 * Defines a Wire protobuf authentication request with a REQUIRED BaseRequest header and token
 * string, plus an optional scene integer and qquin string. Callers fill the nested Builder, whose
 * build step checks the two REQUIRED fields. It then goes through the private constructor to the
 * public one, which stores the four values as given. equals compares the fields pairwise in
 * declaration order. hashCode folds them with a factor of 37 and caches the result on the
 * instance.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class AuthRequest extends Message {

    /**
     * These are the declared defaults for the non-header fields. The constructors never apply
     * them, so fields left unset remain null.
     */
    public static final String DEFAULT_QQUIN = "";
    public static final Integer DEFAULT_SCENE = 0;
    public static final String DEFAULT_TOKEN = "";
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseRequest base_req;
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String token;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer scene;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String qquin;

    public AuthRequest(BaseRequest base_req, String token, Integer scene, String qquin) {
        this.base_req = base_req;
        this.token = token;
        this.scene = scene;
        this.qquin = qquin;
    }

    /**
     * this(...) has to run first, so setBuilder only sees an instance whose fields are already
     * assigned.
     */
    private AuthRequest(Builder builder) {
        this(builder.base_req, builder.token, builder.scene, builder.qquin);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthRequest)) {
            return false;
        }
        AuthRequest o = (AuthRequest) obj;
        boolean z = true;
        if (!equals(this.base_req, o.base_req) || !equals(this.token, o.token) || !equals(this.scene, o.scene) || !equals(this.qquin, o.qquin)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example with only token set, with string hash h: the steps give 0, then h, then h * 37,
        // then h * 37 * 37, wrapping on overflow as int arithmetic does.
        int hashCode = (this.base_req != null ? this.base_req.hashCode() : 0) * 37;
        int tokenHash = (this.token != null ? this.token.hashCode() : 0) + hashCode;
        int sceneHash = (this.scene != null ? this.scene.hashCode() : 0) + (tokenHash * 37);
        result = (this.qquin != null ? this.qquin.hashCode() : 0) + (sceneHash * 37);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<AuthRequest> {
        public BaseRequest base_req;
        public String qquin;
        public Integer scene;
        public String token;

        public Builder() {
        }

        /**
         * A null message yields an empty builder. Otherwise all four fields are taken over for
         * editing.
         */
        public Builder(AuthRequest message) {
            super(message);
            if (message != null) {
                this.base_req = message.base_req;
                this.token = message.token;
                this.scene = message.scene;
                this.qquin = message.qquin;
            }
        }

        public Builder base_req(BaseRequest base_req) {
            this.base_req = base_req;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder scene(Integer scene) {
            this.scene = scene;
            return this;
        }

        public Builder qquin(String qquin) {
            this.qquin = qquin;
            return this;
        }

        public AuthRequest build() {
            checkRequiredFields();
            return new AuthRequest(this);
        }
    }
}
