/*
 * Defines a Wire protobuf user-suggestion report: a REQUIRED BaseRequest header plus six optional
 * strings for uin, unionid, openid, phone, email and the content itself. The nested Builder
 * gathers them through chained setters, and build checks that the header is set. The private
 * constructor then hands the values to the public one before attaching the builder. equals
 * compares all seven fields pairwise. hashCode folds them in declaration order with a multiplier
 * of 37 and caches the outcome on the instance.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class ReportUserSuggestRequest extends Message {

    /**
     * These are the declared defaults for the six strings. Neither constructor applies them, so
     * any string left unset stays null.
     */
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_EMAIL = "";
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_UIN = "";
    public static final String DEFAULT_UNIONID = "";
    /**
     * Only tag 1 is REQUIRED, so a builder with just the header set passes build.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseRequest base_req;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String uin;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String unionid;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String phone;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String email;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String content;

    public ReportUserSuggestRequest(BaseRequest base_req, String uin, String unionid, String openid, String phone, String email, String content) {
        this.base_req = base_req;
        this.uin = uin;
        this.unionid = unionid;
        this.openid = openid;
        this.phone = phone;
        this.email = email;
        this.content = content;
    }

    private ReportUserSuggestRequest(Builder builder) {
        this(builder.base_req, builder.uin, builder.unionid, builder.openid, builder.phone, builder.email, builder.content);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportUserSuggestRequest)) {
            return false;
        }
        ReportUserSuggestRequest o = (ReportUserSuggestRequest) obj;
        boolean z = true;
        // The check stops at the first differing field. Nulls on both sides compare equal.
        if (!equals(this.base_req, o.base_req) || !equals(this.uin, o.uin) || !equals(this.unionid, o.unionid) || !equals(this.openid, o.openid) || !equals(this.phone, o.phone) || !equals(this.email, o.email) || !equals(this.content, o.content)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Fields are folded in tag order, so swapping two values between fields changes the hash.
        // Example with only content set, to a string whose hash is 7: every step before the last
        // gives 0, then 7 + 0 * 37 = 7.
        int hashCode = (this.base_req != null ? this.base_req.hashCode() : 0) * 37;
        int uinHash = (this.uin != null ? this.uin.hashCode() : 0) + hashCode;
        int unionidHash = (this.unionid != null ? this.unionid.hashCode() : 0) + (uinHash * 37);
        int openidHash = (this.openid != null ? this.openid.hashCode() : 0) + (unionidHash * 37);
        int phoneHash = (this.phone != null ? this.phone.hashCode() : 0) + (openidHash * 37);
        int emailHash = (this.email != null ? this.email.hashCode() : 0) + (phoneHash * 37);
        result = (this.content != null ? this.content.hashCode() : 0) + (emailHash * 37);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<ReportUserSuggestRequest> {
        public BaseRequest base_req;
        public String content;
        public String email;
        public String openid;
        public String phone;
        public String uin;
        public String unionid;

        public Builder() {
        }

        /**
         * A null message yields an empty builder. Otherwise every field is taken over, so a
         * message can be edited and rebuilt.
         */
        public Builder(ReportUserSuggestRequest message) {
            super(message);
            if (message != null) {
                this.base_req = message.base_req;
                this.uin = message.uin;
                this.unionid = message.unionid;
                this.openid = message.openid;
                this.phone = message.phone;
                this.email = message.email;
                this.content = message.content;
            }
        }

        public Builder base_req(BaseRequest base_req) {
            this.base_req = base_req;
            return this;
        }

        public Builder uin(String uin) {
            this.uin = uin;
            return this;
        }

        public Builder unionid(String unionid) {
            this.unionid = unionid;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * checkRequiredFields refuses a builder whose header is unset, so the private constructor
         * only receives builders that have base_req.
         */
        public ReportUserSuggestRequest build() {
            checkRequiredFields();
            return new ReportUserSuggestRequest(this);
        }
    }
}
