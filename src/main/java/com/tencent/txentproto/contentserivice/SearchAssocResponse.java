/*
 * Returns keyword suggestions as an immutable Wire protobuf message: a required BaseResponse and a
 * repeated list of strings. build() checks that base_res is set. The list is frozen into an
 * immutable copy at construction and is never null afterwards. equals and hashCode cover both
 * fields, and the hash is cached.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class SearchAssocResponse extends Message {

    public static final List<String> DEFAULT_VEC_RESULT = Collections.emptyList();

    /**
     * 响应基类
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseResponse base_res;

    /**
     * 关键词联想返回值
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> vec_result;

    public SearchAssocResponse(BaseResponse base_res, List<String> vec_result) {
        this.base_res = base_res;
        // A null list becomes an empty immutable list, and later changes to the caller's list do
        // not reach the message.
        this.vec_result = immutableCopyOf(vec_result);
    }

    private SearchAssocResponse(Builder builder) {
        this(builder.base_res, builder.vec_result);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchAssocResponse)) return false;
        SearchAssocResponse o2 = (SearchAssocResponse) o;
        return equals(base_res, o2.base_res)
            && equals(vec_result, o2.vec_result);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (base_res != null ? base_res.hashCode() : 0);
            // The list is never null after construction, and an empty list hashes to 1, so no
            // results add 1 either way.
            result = result * 37 + (vec_result != null ? vec_result.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SearchAssocResponse> {

        public BaseResponse base_res;
        public List<String> vec_result;

        public Builder() {
        }

        public Builder(SearchAssocResponse message) {
            super(message);
            if (message == null) return;
            this.base_res = message.base_res;
            // Gives the builder its own mutable copy, so editing it leaves the original message
            // unchanged.
            this.vec_result = copyOf(message.vec_result);
        }

        /**
         * 响应基类
         */
        public Builder base_res(BaseResponse base_res) {
            this.base_res = base_res;
            return this;
        }

        /**
         * 关键词联想返回值
         */
        public Builder vec_result(List<String> vec_result) {
            // Throws if any string is null; the list itself is kept without copying until build().
            this.vec_result = checkForNulls(vec_result);
            return this;
        }

        @Override
        public SearchAssocResponse build() {
            // Only base_res is checked, so a response with an empty suggestion list builds fine.
            checkRequiredFields();
            return new SearchAssocResponse(this);
        }
    }

}
