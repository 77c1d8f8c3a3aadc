/*
 * Carries a required BaseRequest header and a required film_id, plus optional action_id and
 * item_type, as an immutable Wire message. Builder collects the values, and build enforces the two
 * required fields before the private constructor copies them along with the unknown fields.
 * Equality and hashing cover all four fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class cancelLikeRequest extends Message {

    /**
     * Unset fields stay null, and these constants are the fallbacks a reader applies itself.
     */
    public static final String DEFAULT_ACTION_ID = "";
    public static final String DEFAULT_FILM_ID = "";
    public static final Integer DEFAULT_ITEM_TYPE = Integer.valueOf(0);

    /**
     * No Datatype is given, so the field is encoded as a nested message of the declared
     * BaseRequest class. Because it is REQUIRED, build fails while it is null.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseRequest base_req;

    /**
     * This field is also REQUIRED, so build needs both base_req and film_id set.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String film_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String action_id;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer item_type;

    /**
     * Stores the arguments as given, without checking the two required fields.
     */
    public cancelLikeRequest(BaseRequest base_req, String film_id, String action_id, Integer item_type) {
        this.base_req = base_req;
        this.film_id = film_id;
        this.action_id = action_id;
        this.item_type = item_type;
    }

    private cancelLikeRequest(Builder builder) {
        this(builder.base_req, builder.film_id, builder.action_id, builder.item_type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof cancelLikeRequest)) {
            return false;
        }
        cancelLikeRequest o = (cancelLikeRequest) other;
        // base_req is compared with BaseRequest's equals, then the three scalar fields follow in
        // tag order.
        return this.equals(this.base_req, o.base_req)
                && this.equals(this.film_id, o.film_id)
                && this.equals(this.action_id, o.action_id)
                && this.equals(this.item_type, o.item_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example with base_req null, film_id hash 7, action_id null and item_type 1:
            // ((0*37+7)*37+0)*37+1 = 9584, which is then cached.
            int hashResult = (base_req != null) ? base_req.hashCode() : 0;
            hashResult = hashResult * 37 + ((film_id != null) ? film_id.hashCode() : 0);
            hashResult = hashResult * 37 + ((action_id != null) ? action_id.hashCode() : 0);
            result = hashResult * 37 + ((item_type != null) ? item_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<cancelLikeRequest> {

        public BaseRequest base_req;
        public String film_id;
        public String action_id;
        public Integer item_type;

        public Builder() {
        }

        public Builder(cancelLikeRequest message) {
            super(message);
            if (null != message) {
                this.base_req = message.base_req;
                this.film_id = message.film_id;
                this.action_id = message.action_id;
                this.item_type = message.item_type;
            }
        }

        public Builder base_req(BaseRequest base_req) {
            this.base_req = base_req;
            return this;
        }

        public Builder film_id(String film_id) {
            this.film_id = film_id;
            return this;
        }

        public Builder action_id(String action_id) {
            this.action_id = action_id;
            return this;
        }

        public Builder item_type(Integer item_type) {
            this.item_type = item_type;
            return this;
        }

        @Override
        public cancelLikeRequest build() {
            // Runs before construction, so a builder lacking base_req or film_id fails and creates
            // no message.
            checkRequiredFields();
            return new cancelLikeRequest(this);
        }

    }

}
