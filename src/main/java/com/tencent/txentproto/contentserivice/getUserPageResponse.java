/*
 * An immutable Wire protocol response that holds a required BaseResponse, an optional SimUserInfo
 * and a repeated list of UsrOpStatic entries. The nested Builder collects the fields and runs the
 * list through checkForNulls. Its build() checks the required field and hands itself to the
 * private constructor, which chains to the public one. equals and the cached hashCode fold in all
 * three fields in tag order.
 */
package com.tencent.txentproto.contentserivice;

import com.google.gson.annotations.SerializedName;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getUserPageResponse extends Message {
    /**
     * The constructor does not apply this default.
     */
    public static final List<UsrOpStatic> DEFAULT_STATIC = Collections.emptyList();

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseResponse base_res;

    @ProtoField(tag = 2)
    public final SimUserInfo user;

    /**
     * The field is named _static because static is a Java keyword, and the Gson SerializedName
     * maps it back to the JSON key static.
     */
    @ProtoField(tag = 3, label = Message.Label.REPEATED)
    @SerializedName("static")
    public final List<UsrOpStatic> _static;

    public getUserPageResponse(BaseResponse baseResponse, SimUserInfo simUserInfo, List<UsrOpStatic> list) {
        this.base_res = baseResponse;
        this.user = simUserInfo;
        this._static = immutableCopyOf(list);
    }

    private getUserPageResponse(Builder builder) {
        this(builder.base_res, builder.user, builder._static);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getUserPageResponse)) {
            return false;
        }
        getUserPageResponse other = (getUserPageResponse) obj;
        boolean same = equals(this.base_res, other.base_res) && equals(this.user, other.user);
        return same && equals(this._static, other._static);
    }

    @Override
    public int hashCode() {
        // Zero marks an uncomputed hash, so a true hash of 0 is recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // A null list counts as 1, which is the hashCode of an empty java.util.List, so null and
        // empty lists hash the same. With every field null the result is (0*37+0)*37+1 = 1.
        int staticHash = 1;
        int hashCode = (((this.base_res != null ? this.base_res.hashCode() : 0) * 37) + (this.user != null ? this.user.hashCode() : 0)) * 37;
        if (this._static != null) {
            staticHash = this._static.hashCode();
        }
        int result = hashCode + staticHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<getUserPageResponse> {
        public BaseResponse base_res;

        public SimUserInfo user;

        public List<UsrOpStatic> _static;

        public Builder() {
        }

        public Builder(getUserPageResponse response) {
            super(response);
            if (response != null) {
                this.base_res = response.base_res;
                this.user = response.user;
                // The list goes through copyOf, while base_res and user are taken by plain
                // reference assignment.
                this._static = copyOf(response._static);
            }
        }

        public Builder base_res(BaseResponse baseResponse) {
            this.base_res = baseResponse;
            return this;
        }

        public Builder user(SimUserInfo simUserInfo) {
            this.user = simUserInfo;
            return this;
        }

        public Builder _static(List<UsrOpStatic> list) {
            // Unlike the other setters, this one runs its argument through checkForNulls before
            // storing it.
            this._static = checkForNulls(list);
            return this;
        }

        @Override
        public getUserPageResponse build() {
            // Throws when base_res is unset, since it is the only REQUIRED field.
            checkRequiredFields();
            return new getUserPageResponse(this);
        }
    }
}
