/*
 * Returns a film's picture list as an immutable Wire message. It has a required BaseResponse and
 * film_id, an optional total, and a repeated string list vec_url. The nested Builder collects the
 * fields, build() checks the two required ones, and the private constructor forwards to the public
 * one, which stores vec_url through immutableCopyOf. equals and a cached hashCode cover all four
 * tagged fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getFilmPictureResponse extends Message {

    /**
     * Schema defaults. Nothing in this class substitutes them for null arguments.
     */
    public static final String DEFAULT_FILM_ID = "";
    public static final Integer DEFAULT_TOTAL = 0 ;
    public static final List<String> DEFAULT_VEC_URL = Collections.emptyList();

    /**
     * base_res and film_id (tag 2) are both REQUIRED, so build() fails while either is null.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseResponse base_res;

    @ProtoField(tag = 2,type = Datatype.STRING , label = Label.REQUIRED)
    public final String film_id;

    /**
     * A separate INT32. Nothing here ties it to vec_url.size().
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer total ;

    /**
     * Repeated STRING field. The Builder setter rejects lists that contain null elements.
     */
    @ProtoField(tag = 4 , type = Datatype.STRING  ,  label = Label.REPEATED )
    public final List<String> vec_url;


    /**
     * The first parameter is named base_response but fills base_res. vec_url is stored as an
     * immutable copy.
     */
    public getFilmPictureResponse(BaseResponse base_response, String film_id ,
                                 Integer total, List<String> vec_url ) {
        this.base_res = base_response;
        this.film_id= film_id;
        this.total = total;
        this.vec_url = immutableCopyOf(vec_url);
    }

    private getFilmPictureResponse(Builder builder) {
        // setBuilder runs after this(...) because the delegating call must be first.
        this(builder.base_res, builder.film_id, builder.total, builder.vec_url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof getFilmPictureResponse))
            return false;
        getFilmPictureResponse other = (getFilmPictureResponse) o;
        // Null-safe comparison of the four fields in tag order.
        return equals(base_res, other.base_res) && equals(film_id, other.film_id)
               && equals(total, other.total) && equals(vec_url, other.vec_url);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Cached after the first computation. Example: base_res null, film_id null, total 5,
            // vec_url null gives 0, 0, 5, then 5*37+1=186, since a null list adds 1.
            hashCode = base_res != null ? base_res.hashCode() : 0;
            hashCode = hashCode * 37 + (film_id != null ? film_id.hashCode() : 0);
            hashCode = hashCode * 37 + (total != null ? total.hashCode() : 0);
            hashCode = hashCode * 37 + (vec_url != null ? vec_url.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<getFilmPictureResponse> {

        public BaseResponse base_res ;
        public String film_id ;
        public Integer total;
        public List<String> vec_url;

        public Builder() {
        }

        /**
         * The list is copied with copyOf so builder edits stay apart from the message. Other
         * fields are shared as they are immutable.
         */
        public Builder(getFilmPictureResponse message) {
            super(message);
            if (message == null)
                return;
            this.base_res = message.base_res;
            this.film_id = message.film_id;
            this.total = message.total;
            this.vec_url = copyOf(message.vec_url);
        }
        public Builder base_res(BaseResponse base_res) {
            this.base_res = base_res;
            return this;
        }
        public Builder film_id(String film_id) {
            this.film_id = film_id;
            return this;
        }
        public Builder total(Integer total) {
            this.total = total;
            return this;
        }
        /**
         * checkForNulls fails on a list with a null element at set time.
         */
        public Builder vec_url(List<String> vec_url ){
            this.vec_url = checkForNulls(vec_url);
            return this;
        }

        @Override
        public getFilmPictureResponse build() {
            // Fails before construction when base_res or film_id is still null.
            checkRequiredFields();
            return new getFilmPictureResponse(this);
        }
    }
}
