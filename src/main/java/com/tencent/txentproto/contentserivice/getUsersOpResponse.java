/*
 * An immutable Wire protocol response with a required BaseResponse, an optional 32-bit total and a
 * repeated list of SimUserInfo. The fields carry tags 1, 3 and 4, so tag 2 is unused. The nested
 * Builder's build() checks the required field before the private constructor chains to the public
 * one. equals and the cached hashCode include all three fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getUsersOpResponse extends Message {
    /**
     * The constructor does not apply these defaults, so an unset total stays null.
     */
    public static final Integer DEFAULT_TOTAL = 0;

    public static final List<SimUserInfo> DEFAULT_USER = Collections.emptyList();

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseResponse base_res;


    /**
     * total is stored on its own and is not derived from the size of user. Nothing in this class
     * keeps the two consistent.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer total;


    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public final List<SimUserInfo> user;

    public getUsersOpResponse(BaseResponse baseResponse, Integer total, List<SimUserInfo> list) {
        this.base_res = baseResponse;
        this.total = total;
        this.user = immutableCopyOf(list);
    }

    private getUsersOpResponse(Builder builder) {
        this(builder.base_res, builder.total, builder.user);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getUsersOpResponse)) {
            return false;
        }
        getUsersOpResponse other = (getUsersOpResponse) obj;
        boolean same = equals(this.base_res, other.base_res) && equals(this.total, other.total);
        return same && equals(this.user, other.user);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash is 0 is rehashed on every
        // call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // This starts at 1 to match the hash of an empty List, so null and empty user lists hash
        // alike. For example, base_res null, total 3 and user null give (0*37+3)*37+1 = 112.
        int userHash = 1;
        int hashCode = (((this.base_res != null ? this.base_res.hashCode() : 0) * 37) + (this.total != null ? this.total.hashCode() : 0)) * 37;
        if (this.user != null) {
            userHash = this.user.hashCode();
        }
        int result = hashCode + userHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<getUsersOpResponse> {
        public BaseResponse base_res;

        public Integer total;

        public List<SimUserInfo> user;

        public Builder() {
        }

        public Builder(getUsersOpResponse response) {
            super(response);
            if (response != null) {
                this.base_res = response.base_res;
                this.total = response.total;
                // Only the list is passed through copyOf; base_res and total are assigned
                // directly.
                this.user = copyOf(response.user);
            }
        }

        public Builder base_res(BaseResponse baseResponse) {
            this.base_res = baseResponse;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public Builder user(List<SimUserInfo> list) {
            // The list setter runs checkForNulls, which the scalar setters do not.
            this.user = checkForNulls(list);
            return this;
        }

        @Override
        public getUsersOpResponse build() {
            // Throws when base_res is unset, because it is REQUIRED.
            checkRequiredFields();
            return new getUsersOpResponse(this);
        }
    }
}
