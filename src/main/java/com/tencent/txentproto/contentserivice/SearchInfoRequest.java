/*
 * Builds the request for a search content list as an immutable Wire protobuf message. Callers fill
 * a Builder with the base request, the query text and optional paging and filter integers. build()
 * then checks that base_req and search_query are set before the private constructor copies every
 * value across. Fields left unset stay null rather than taking the DEFAULT_ values, and equals
 * compares all six fields while hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 拉取搜索内容列表请求包
 */
public final class SearchInfoRequest extends Message
{
    /**
     * The constructors never apply these defaults; a field that reads as null was absent, and
     * these constants are the values a reader should use in its place.
     */
    public static final String DEFAULT_SEARCH_QUERY = "";
    public static final Integer DEFAULT_PAGE_ID = 0;
    public static final Integer DEFAULT_NUM_PER_PAGE = 0;
    public static final Integer DEFAULT_CL_FILTER = 0;
    public static final Integer DEFAULT_SOURCE_ID = 0;

    /**
     * Tags 1 and 2 are REQUIRED, which is what makes build() reject a builder missing either of
     * them; the public constructor performs no such check.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseRequest base_req;

    @ProtoField(tag = 2, type = STRING, label = Label.REQUIRED)
    public final String search_query;

    @ProtoField(tag = 3, type = INT32)
    public final Integer page_id;

    @ProtoField(tag = 4, type = INT32)
    public final Integer num_per_page;

    @ProtoField(tag = 5, type = INT32)
    public final Integer cl_filter;

    @ProtoField(tag = 6, type = INT32)
    public final Integer source_id;

    public SearchInfoRequest(BaseRequest base_req, String search_query, Integer page_id, Integer num_per_page, Integer cl_filter, Integer source_id)
    {
        this.base_req = base_req;
        this.search_query = search_query;
        this.page_id = page_id;
        this.num_per_page = num_per_page;
        this.cl_filter = cl_filter;
        this.source_id = source_id;
    }

    private SearchInfoRequest(Builder builder)
    {
        this(builder.base_req, builder.search_query, builder.page_id, builder.num_per_page, builder.cl_filter, builder.source_id);
        // Runs after the field copy so that the builder's unknown-field data is attached to the
        // new message as well.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof SearchInfoRequest)) return false;
        SearchInfoRequest o2 = (SearchInfoRequest) o;
        return equals(base_req, o2.base_req)
                && equals(search_query, o2.search_query)
                && equals(page_id, o2.page_id)
                && equals(num_per_page, o2.num_per_page)
                && equals(cl_filter, o2.cl_filter)
                && equals(source_id, o2.source_id);
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // Zero doubles as "not yet computed", so a message whose hash comes out as 0, such as one
        // with every field null, recomputes it on each call.
        if (hashCode == 0)
        {
            hashCode = (base_req != null ? base_req.hashCode() : 0);
            hashCode = hashCode * 37 + (search_query != null ? search_query.hashCode() : 0);
            // Worked example: with only page_id = 1 set, the running value goes 0, 0, 1, then 37,
            // 1369 and 50653 after the last three fields.
            hashCode = hashCode * 37 + (page_id != null ? page_id.hashCode() : 0);
            hashCode = hashCode * 37 + (num_per_page != null ? num_per_page.hashCode() : 0);
            hashCode = hashCode * 37 + (cl_filter != null ? cl_filter.hashCode() : 0);
            hashCode = hashCode * 37 + (source_id != null ? source_id.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<SearchInfoRequest>
    {
        public BaseRequest base_req;

        public String search_query;

        public Integer page_id;

        public Integer num_per_page;

        public Integer cl_filter;

        public Integer source_id;

        public Builder()
        {
        }

        public Builder(SearchInfoRequest message)
        {
            super(message);
            // A null message leaves every builder field null, the same as the no-argument
            // constructor.
            if (message == null) return;
            this.base_req = message.base_req;
            this.search_query = message.search_query;
            this.page_id = message.page_id;
            this.num_per_page = message.num_per_page;
            this.cl_filter = message.cl_filter;
            this.source_id = message.source_id;
        }

        public Builder base_req(BaseRequest base_req)
        {
            this.base_req = base_req;
            return this;
        }

        public Builder search_query(String search_query)
        {
            this.search_query = search_query;
            return this;
        }

        public Builder page_id(Integer page_id)
        {
            this.page_id = page_id;
            return this;
        }

        public Builder num_per_page(Integer num_per_page)
        {
            this.num_per_page = num_per_page;
            return this;
        }

        public Builder cl_filter(Integer cl_filter)
        {
            this.cl_filter = cl_filter;
            return this;
        }

        public Builder source_id(Integer source_id)
        {
            this.source_id = source_id;
            return this;
        }

        @Override
        public SearchInfoRequest build()
        {
            // Fails before construction when base_req or search_query is still null, while the
            // four optional integers may stay null.
            checkRequiredFields();
            return new SearchInfoRequest(this);
        }
    }
}
