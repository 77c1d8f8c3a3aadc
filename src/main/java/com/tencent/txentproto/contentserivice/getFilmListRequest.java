/*
 * Describes a paged film-list query as an immutable Wire message. It has a required BaseRequest
 * and a required cond_type, optional offset, limit and order integers, and two optional locate
 * strings. Callers fill the nested Builder and call build(), which checks both required fields and
 * reaches the public constructor through the private one. equals and a cached hashCode cover all
 * seven tagged fields in tag order.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getFilmListRequest extends Message {

    /**
     * Schema defaults for the optional fields. The constructor never applies them, so an unset
     * field stays null in the message.
     */
    public static final String DEFAULT_LOCATE_ID = "";
    public static final String DEFAULT_LOCATE_TIME = "";

    public static final Integer DEFAULT_OFFSET = 0;
    public static final Integer DEFAULT_LIMIT = 0;
    public static final Integer DEFAULT_ORDER = 0;
    public static final Integer DEFAULT_COND_TYPE = 0;

    /**
     * base_req (tag 1) and cond_type (tag 5) are the two REQUIRED fields, and build() fails while
     * either is null.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseRequest base_req;

    /**
     * Boxed Integers so an unset optional field is null and can be left off the wire, rather than
     * always reading as 0.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer offset;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer limit;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer order;
    @ProtoField(tag = 5, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer cond_type;

    /**
     * Both locate fields are String, and the constructor takes locate_time before locate_id to
     * match tags 6 and 7. Swapping the two arguments would still compile.
     */
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String locate_time;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String locate_id;


    /**
     * Stores each argument exactly as given, with no range check, defaulting or validation. An
     * out-of-range offset or limit reaches the message unchanged.
     */
    public getFilmListRequest(BaseRequest base_req, Integer offset, Integer limit, Integer order, Integer cond_type, String locate_time, String locate_id) {
        this.base_req = base_req;
        this.offset = offset;
        this.limit = limit;
        this.order = order;
        this.cond_type = cond_type;
        this.locate_time = locate_time;
        this.locate_id = locate_id;
    }

    private getFilmListRequest(Builder builder) {
        // setBuilder must follow this(...), which Java requires to be first. It attaches
        // builder-held state such as unknown fields to the new message.
        this(builder.base_req, builder.offset, builder.limit, builder.order, builder.cond_type, builder.locate_time, builder.locate_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof getFilmListRequest))
            return false;
        getFilmListRequest other = (getFilmListRequest) o;
        // Null-safe pairwise comparison of the seven fields via Message.equals(Object, Object),
        // stopping at the first difference.
        return equals(base_req, other.base_req) && equals(offset, other.offset)
               && equals(limit, other.limit) && equals(order, other.order) && equals(cond_type, other.cond_type)
               && equals(locate_time, other.locate_time) && equals(locate_id, other.locate_id);
    }

    @Override
    public int hashCode() {
        // Cached in Message.hashCode, where 0 means not yet computed. Example: base_req null,
        // offset 0, limit 20, order 1, cond_type 2, strings null gives 0, 0, 20, 741, 27419,
        // 1014503, then 37536611.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = base_req != null ? base_req.hashCode() : 0;
            hashCode = hashCode * 37 + (offset != null ? offset.hashCode() : 0);
            hashCode = hashCode * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = hashCode * 37 + (order != null ? order.hashCode() : 0);
            hashCode = hashCode * 37 + (cond_type != null ? cond_type.hashCode() : 0);
            hashCode = hashCode * 37 + (locate_time != null ? locate_time.hashCode() : 0);
            hashCode = hashCode * 37 + (locate_id != null ? locate_id.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<getFilmListRequest> {

        public BaseRequest base_req;
        public Integer offset;
        public Integer limit;
        public Integer order;
        public Integer cond_type;
        public String locate_time;
        public String locate_id;

        public Builder() {
        }

        /**
         * Copy constructor. The fields are immutable boxed values, strings or messages, so they
         * are shared directly. A null message yields an empty builder.
         */
        public Builder(getFilmListRequest message) {
            super(message);
            if (message == null)
                return;
            this.base_req = message.base_req;
            this.offset = message.offset;
            this.limit = message.limit;
            this.order = message.order;
            this.cond_type = message.cond_type;
            this.locate_time = message.locate_time;
            this.locate_id = message.locate_id;
        }

        public Builder base_req(BaseRequest base_req) {
            this.base_req = base_req;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder order(Integer order) {
            this.order = order;
            return this;
        }

        /**
         * cond_type must be set before build(), since it is REQUIRED even though it is a plain
         * integer.
         */
        public Builder cond_type(Integer cond_type) {
            this.cond_type = cond_type;
            return this;
        }

        public Builder locate_time(String locate_time) {
            this.locate_time = locate_time;
            return this;
        }

        public Builder locate_id(String locate_id) {
            this.locate_id = locate_id;
            return this;
        }

        @Override
        public getFilmListRequest build() {
            // Fails when base_req or cond_type is still null, before any message is constructed.
            checkRequiredFields();
            return new getFilmListRequest(this);
        }
    }

}
