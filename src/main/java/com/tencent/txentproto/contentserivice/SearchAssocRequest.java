/*
 * Carries a keyword-suggestion query as an immutable Wire protobuf message: a required
 * BaseRequest, a required query string and an optional integer source id. Callers fill a Builder,
 * and build() checks that the two required fields are present before constructing. equals and
 * hashCode cover all three fields, and the hash is cached.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class SearchAssocRequest extends Message {

    public static final String DEFAULT_SEARCH_QUERY = "";
    public static final Integer DEFAULT_SOURCE_ID = 0;

    /**
     * 请求基类
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseRequest base_req;

    /**
     * 关键词
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String search_query;

    /**
     * Optional, and stays null when unset. DEFAULT_SOURCE_ID gives callers a fallback value.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer source_id;

    /**
     * Does no required-field check, so null base_req or search_query pass through here.
     */
    public SearchAssocRequest(BaseRequest base_req, String search_query, Integer source_id) {
        this.base_req = base_req;
        this.search_query = search_query;
        this.source_id = source_id;
    }

    /**
     * Reached only from build(), after the required check. setBuilder copies in the builder's
     * unknown fields.
     */
    private SearchAssocRequest(Builder builder) {
        this(builder.base_req, builder.search_query, builder.source_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchAssocRequest)) return false;
        SearchAssocRequest o2 = (SearchAssocRequest) o;
        return equals(base_req, o2.base_req)
            && equals(search_query, o2.search_query)
            && equals(source_id, o2.source_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // base_req contributes its own message hash, then each later field is folded in by
            // multiplying by 37, with null counting 0.
            result = (base_req != null ? base_req.hashCode() : 0);
            result = result * 37 + (search_query != null ? search_query.hashCode() : 0);
            result = result * 37 + (source_id != null ? source_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SearchAssocRequest> {

        public BaseRequest base_req;
        public String search_query;
        public Integer source_id;

        public Builder() {
        }

        /**
         * A null message leaves an empty builder. The BaseRequest reference is shared with the
         * original, not copied.
         */
        public Builder(SearchAssocRequest message) {
            super(message);
            if (message == null) return;
            this.base_req = message.base_req;
            this.search_query = message.search_query;
            this.source_id = message.source_id;
        }

        /**
         * 请求基类
         */
        public Builder base_req(BaseRequest base_req) {
            this.base_req = base_req;
            return this;
        }

        /**
         * 关键词
         */
        public Builder search_query(String search_query) {
            this.search_query = search_query;
            return this;
        }

        public Builder source_id(Integer source_id) {
            this.source_id = source_id;
            return this;
        }

        @Override
        public SearchAssocRequest build() {
            // Throws an IllegalStateException if base_req or search_query is null; source_id may
            // be left unset.
            checkRequiredFields();
            return new SearchAssocRequest(this);
        }
    }

}
