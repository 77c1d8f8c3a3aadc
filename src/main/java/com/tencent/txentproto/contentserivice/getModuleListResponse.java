/*
 * Wire response message returning a required BaseResponse and a repeated list of ModuleInfo. The
 * Builder collects both, build() checks required fields, and the private constructor wraps the
 * list with immutableCopyOf. equals compares both fields, and hashCode caches its result in the
 * Message base class so later calls return it directly.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getModuleListResponse extends Message {
    public static final List<ModuleInfo> DEFAULT_VEC_INFO = Collections.emptyList();
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseResponse base_res;
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<ModuleInfo> vec_info;

    private getModuleListResponse(Builder builder) {
        this(builder.base_res, builder.vec_info);
        setBuilder(builder);
    }

    public getModuleListResponse(BaseResponse baseResponse, List<ModuleInfo> list) {
        this.base_res = baseResponse;
        this.vec_info = immutableCopyOf(list);
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getModuleListResponse)) {
            return false;
        }
        getModuleListResponse response = (getModuleListResponse) obj;
        // A mismatch in either field makes the result false. The flag form gives the same answer
        // as a plain && chain.
        if (!equals(this.base_res, response.base_res) || !equals(this.vec_info, response.vec_info)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int vecInfoHash;
        // A null base_res contributes 0, and a null vec_info contributes 1, matching an empty
        // list's hash. With base_res null and vec_info empty or null, the hash is 0*37+1 = 1.
        int baseHash = (this.base_res != null ? this.base_res.hashCode() : 0) * 37;
        if (this.vec_info != null) {
            vecInfoHash = this.vec_info.hashCode();
        } else {
            vecInfoHash = 1;
        }
        hashCode = baseHash + vecInfoHash;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<getModuleListResponse> {
        public BaseResponse base_res;
        public List<ModuleInfo> vec_info;

        public Builder() {
        }

        /**
         * Shares base_res as is and passes vec_info through copyOf. A null response leaves both
         * fields null.
         */
        public Builder(getModuleListResponse response) {
            super(response);
            if (response != null) {
                this.base_res = response.base_res;
                this.vec_info = getModuleListResponse.copyOf(response.vec_info);
            }
        }

        public Builder base_res(BaseResponse baseResponse) {
            this.base_res = baseResponse;
            return this;
        }

        public Builder vec_info(List<ModuleInfo> list) {
            // checkForNulls from Message.Builder vets the list before it is stored.
            this.vec_info = checkForNulls(list);
            return this;
        }

        public getModuleListResponse build() {
            checkRequiredFields();
            return new getModuleListResponse(this);
        }
    }
}
