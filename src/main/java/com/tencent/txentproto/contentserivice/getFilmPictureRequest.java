/*
 * Describes a request for a film's pictures as an immutable Wire message. It has a required
 * film_id string, optional offset and limit integers, and an optional BaseRequest at tag 4. The
 * nested Builder gathers the values, build() checks that film_id is set, and the private
 * constructor hands them to the public one. equals and a cached hashCode cover all four fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getFilmPictureRequest extends Message {

    /**
     * Schema defaults. The constructor never applies them, so unset fields remain null.
     */
    public static final String DEFAULT_FILM_ID = "";
    public static final Integer DEFAULT_OFFSET=0;
    public static final Integer DEFAULT_LIMIT=0;


    /**
     * film_id is the only REQUIRED field here. base_req sits at tag 4 and is optional, unlike
     * getFilmListRequest, where base_req is tag 1 and required.
     */
    @ProtoField(tag = 1, type = Datatype.STRING,  label = Label.REQUIRED )
    public final String film_id;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer offset;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer limit;

    @ProtoField(tag = 4 )
    public final BaseRequest base_req ;


    /**
     * The last parameter is named base_request but is stored in base_req. Values are kept exactly
     * as given, without validation.
     */
    public getFilmPictureRequest(String film_id, Integer offset, Integer limit,
                                 BaseRequest base_request) {
        this.film_id = film_id;
        this.offset = offset;
        this.limit = limit;
        this.base_req = base_request;
    }

    private getFilmPictureRequest(Builder builder) {
        // setBuilder must follow this(...), which Java requires as the first statement.
        this(builder.film_id, builder.offset, builder.limit, builder.base_req);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof getFilmPictureRequest))
            return false;
        getFilmPictureRequest other = (getFilmPictureRequest) o;
        // Null-safe pairwise comparison of all four fields, stopping at the first mismatch.
        return equals(film_id, other.film_id) && equals(offset, other.offset) && equals(limit, other.limit)
               && equals(base_req, other.base_req);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Cached after the first call. Example: film_id null, offset 10, limit 20, base_req
            // null gives 0, then 10, then 10*37+20=390, then 390*37=14430.
            hashCode = film_id != null ? film_id.hashCode() : 0;
            hashCode = hashCode * 37 + (offset != null ? offset.hashCode() : 0);
            hashCode = hashCode * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = hashCode * 37 + (base_req != null ? base_req.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<getFilmPictureRequest> {

        public String film_id;
        public Integer offset;
        public Integer limit;
        public BaseRequest base_req;

        public Builder() {
        }

        /**
         * Copies every field by reference, since each is an immutable value or message. A null
         * message yields an empty builder.
         */
        public Builder(getFilmPictureRequest message) {
            super(message);
            if (message == null)
                return;
            this.film_id = message.film_id;
            this.offset = message.offset;
            this.limit = message.limit;
            this.base_req = message.base_req;
        }

        public Builder film_id(String film_id) {
            this.film_id = film_id;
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

        public Builder base_req(BaseRequest base_req) {
            this.base_req = base_req;
            return this;
        }

        @Override
        public getFilmPictureRequest build() {
            // Fails before construction while film_id is null. A missing base_req is allowed.
            checkRequiredFields();
            return new getFilmPictureRequest(this);
        }
    }

}
