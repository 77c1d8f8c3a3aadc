/*
 * Defines an immutable Wire protobuf message that carries one report record: an item id, a time
 * string, an ad_pos integer, a type integer and an optional result string. An instance is made
 * either directly through the public constructor or through the nested Builder. The Builder's
 * build step checks the REQUIRED fields and then passes itself to the private constructor.
 * Equality and hashing cover all five fields. The hash is kept in the base message's hashCode
 * field after it is first computed.
 */
package com.tencent.txentproto.report;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActionList extends Message {

    /**
     * These are the default values declared for the fields. Neither constructor applies them, so a
     * field left unset stays null in the instance.
     */
    public static final String DEFAULT_ITEM_ID = "";
    public static final String DEFAULT_RESULT = "";
    public static final String DEFAULT_TIME = "";
    public static final Integer DEFAULT_AD_POS = 0;
    public static final Integer DEFAULT_TYPE = 0;
    /**
     * Tags 1 to 4 are REQUIRED, so Builder.build refuses a builder with any of them unset. Tag 5
     * is optional and may be null.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String item_id;
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String time;
    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ad_pos;
    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer type;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String result;

    public ActionList(String item_id, String time, Integer ad_pos, Integer type, String result) {
        this.item_id = item_id;
        this.time = time;
        this.ad_pos = ad_pos;
        this.type = type;
        this.result = result;
    }

    /**
     * The field-copying constructor runs first, as Java requires for this(...). setBuilder then
     * lets the base message take over whatever the builder holds beyond these five fields.
     */
    private ActionList(Builder builder) {
        this(builder.item_id, builder.time, builder.ad_pos, builder.type, builder.result);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ActionList)) {
            return false;
        }
        ActionList o = (ActionList) obj;
        boolean z = true;
        if (!equals(this.item_id, o.item_id) || !equals(this.time, o.time) || !equals(this.ad_pos, o.ad_pos) || !equals(this.type, o.type) || !equals(this.result, o.result)) {
            z = false;
        }
        return z;
    }

    /**
     * A value of 0 means "not yet computed", so a message whose real hash is 0 is recomputed on
     * every call. Example with only ad_pos = 2 set: the steps give 0, 0, 2, 2 * 37 = 74, then 74 *
     * 37 = 2738.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
            int hashCode = (this.item_id != null ? this.item_id.hashCode() : 0) * 37;
            int timeHash = (this.time != null ? this.time.hashCode() : 0) + hashCode;
            int adPosHash = (this.ad_pos != null ? this.ad_pos.hashCode() : 0) + (timeHash * 37);
            int typeHash = (this.type != null ? this.type.hashCode() : 0) + (adPosHash * 37);
            hash = (this.result != null ? this.result.hashCode() : 0) + (typeHash * 37);
            this.hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<ActionList> {
        public Integer ad_pos;
        public String item_id;
        public String result;
        public String time;
        public Integer type;

        public Builder() {
        }

        /**
         * A null message gives an empty builder. Otherwise each field is taken over, so an
         * existing message can be edited and rebuilt.
         */
        public Builder(ActionList message) {
            super(message);
            if (message != null) {
                this.item_id = message.item_id;
                this.time = message.time;
                this.ad_pos = message.ad_pos;
                this.type = message.type;
                this.result = message.result;
            }
        }

        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder time(String time) {
            this.time = time;
            return this;
        }

        public Builder ad_pos(Integer ad_pos) {
            this.ad_pos = ad_pos;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder result(String result) {
            this.result = result;
            return this;
        }

        public ActionList build() {
            checkRequiredFields();
            return new ActionList(this);
        }
    }
}
