/*
 * An immutable Wire protocol request that carries a required BaseRequest and a required film_id
 * string. It also carries two repeated lists: strings under tag 3 and 32-bit integers under tag 4.
 * The nested Builder collects the fields and runs each list setter through checkForNulls. build()
 * checks both required fields before the private constructor chains to the public one. equals and
 * the cached hashCode fold in all four fields in tag order.
 */
package com.tencent.txentproto.contentserivice;

import com.google.gson.annotations.SerializedName;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

import java.util.Collections;
import java.util.List;

public final class playImmediatelyRequest extends Message {
    /**
     * The constructor does not apply these defaults. An unset film_id stays null, and build() then
     * rejects it.
     */
    public static final String DEFAULT_FILM_ID = "";

    public static final List<String> DEFAULT_PACKAGE = Collections.emptyList();

    public static final List<Integer> DEFAULT_TRACK_ID = Collections.emptyList();

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseRequest base_req;


    /**
     * This is the second REQUIRED field, so build() fails when either base_req or film_id is null.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String film_id;


    /**
     * The field is named _package because package is a Java keyword, and the Gson SerializedName
     * restores the JSON key package.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    @SerializedName("package")
    public final List<String> _package;


    @ProtoField(tag = 4, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> track_id;

    /**
     * This constructor does not perform the required-field check that build() does, so it accepts
     * a null base_req or film_id.
     */
    public playImmediatelyRequest(BaseRequest baseRequest, String film_id, List<String> list, List<Integer> trackIdList) {
        this.base_req = baseRequest;
        this.film_id = film_id;
        this._package = immutableCopyOf(list);
        this.track_id = immutableCopyOf(trackIdList);
    }

    private playImmediatelyRequest(Builder builder) {
        this(builder.base_req, builder.film_id, builder._package, builder.track_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof playImmediatelyRequest)) {
            return false;
        }
        playImmediatelyRequest other = (playImmediatelyRequest) obj;
        boolean same = equals(this.base_req, other.base_req) && equals(this.film_id, other.film_id);
        // The lists are compared with List.equals, so both element order and element values must
        // match.
        return same && equals(this._package, other._package) && equals(this.track_id, other.track_id);
    }

    @Override
    public int hashCode() {
        // A cached 0 means uncomputed, so a message hashing to 0 is recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int trackIdHash;
        int hashCode = (((this.base_req != null ? this.base_req.hashCode() : 0) * 37) + (this.film_id != null ? this.film_id.hashCode() : 0)) * 37;
        // A null list counts as 1, the hash of an empty List. With every field null, hashCode is
        // 0, packageHash is 1, scaled is 37 and the result is 37+1 = 38.
        int packageHash = (this._package != null ? this._package.hashCode() : 1) + hashCode;
        int scaled = packageHash * 37;
        if (this.track_id != null) {
            trackIdHash = this.track_id.hashCode();
        } else {
            trackIdHash = 1;
        }
        int result = scaled + trackIdHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<playImmediatelyRequest> {
        public BaseRequest base_req;

        public String film_id;

        public List<String> _package;

        public List<Integer> track_id;

        public Builder() {
        }

        public Builder(playImmediatelyRequest request) {
            super(request);
            if (request != null) {
                this.base_req = request.base_req;
                this.film_id = request.film_id;
                // Both lists are passed through copyOf, while base_req and film_id are assigned
                // directly.
                this._package = copyOf(request._package);
                this.track_id = copyOf(request.track_id);
            }
        }

        public Builder base_req(BaseRequest baseRequest) {
            this.base_req = baseRequest;
            return this;
        }

        public Builder film_id(String film_id) {
            this.film_id = film_id;
            return this;
        }

        public Builder _package(List<String> list) {
            // This setter passes its list through checkForNulls before storing it, as track_id's
            // setter does.
            this._package = checkForNulls(list);
            return this;
        }

        public Builder track_id(List<Integer> list) {
            this.track_id = checkForNulls(list);
            return this;
        }

        @Override
        public playImmediatelyRequest build() {
            // Throws unless both base_req and film_id are set.
            checkRequiredFields();
            return new playImmediatelyRequest(this);
        }
    }
}
