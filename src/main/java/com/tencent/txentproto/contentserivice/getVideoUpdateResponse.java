/*
 * An immutable Wire protocol response that holds a required BaseResponse and an optional 32-bit
 * count. It is built directly or through the nested Builder, whose build() checks the required
 * field before the private constructor chains to the public one. equals and the cached hashCode
 * cover both fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class getVideoUpdateResponse extends Message {
    /**
     * The constructor does not apply this default, so an unset cnt stays null.
     */
    public static final Integer DEFAULT_CNT = 0;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseResponse base_res;


    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer cnt;

    public getVideoUpdateResponse(BaseResponse baseResponse, Integer cnt) {
        this.base_res = baseResponse;
        this.cnt = cnt;
    }

    private getVideoUpdateResponse(Builder builder) {
        this(builder.base_res, builder.cnt);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getVideoUpdateResponse)) {
            return false;
        }
        getVideoUpdateResponse other = (getVideoUpdateResponse) obj;
        // The && short-circuits, so cnt is compared only when base_res matches.
        return equals(this.base_res, other.base_res) && equals(this.cnt, other.cnt);
    }

    @Override
    public int hashCode() {
        int cached = this.hashCode;
        // A cached 0 is read as not computed, so a real hash of 0 is recomputed each time.
        if (cached != 0) {
            return cached;
        }
        // The hash is base_res's hash times 37 plus cnt's hash, with nulls counting as 0. Since
        // Integer.hashCode is the value itself, base_res null and cnt 5 give 0*37+5 = 5.
        int hashCode = ((this.base_res != null ? this.base_res.hashCode() : 0) * 37) + (this.cnt != null ? this.cnt.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<getVideoUpdateResponse> {
        public BaseResponse base_res;

        public Integer cnt;

        public Builder() {
        }

        public Builder(getVideoUpdateResponse response) {
            super(response);
            // A null source message leaves both fields null.
            if (response != null) {
                this.base_res = response.base_res;
                this.cnt = response.cnt;
            }
        }

        public Builder base_res(BaseResponse baseResponse) {
            this.base_res = baseResponse;
            return this;
        }

        public Builder cnt(Integer cnt) {
            this.cnt = cnt;
            return this;
        }

        @Override
        public getVideoUpdateResponse build() {
            // Throws when base_res is unset, because it is REQUIRED.
            checkRequiredFields();
            return new getVideoUpdateResponse(this);
        }
    }
}
