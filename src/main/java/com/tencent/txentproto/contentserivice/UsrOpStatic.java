/*
 * Holds an item type and name together with a count as an immutable Wire message whose three
 * fields are all optional. It is built through its nested Builder and is compared and hashed on
 * all three fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UsrOpStatic extends Message {

    /**
     * Unset fields stay null, and these constants are the fallbacks a reader applies itself.
     */
    public static final String DEFAULT_ITEM_NAME = "";
    public static final Integer DEFAULT_ITEM_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_CNT = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer item_type;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String item_name;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer cnt;

    public UsrOpStatic(Integer item_type, String item_name, Integer cnt) {
        this.item_type = item_type;
        this.item_name = item_name;
        this.cnt = cnt;
    }

    /**
     * After the field copy, setBuilder hands the builder's unknown fields to the new message.
     */
    private UsrOpStatic(Builder builder) {
        this(builder.item_type, builder.item_name, builder.cnt);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UsrOpStatic)) {
            return false;
        }
        UsrOpStatic o = (UsrOpStatic) other;
        return this.equals(this.item_type, o.item_type)
                && this.equals(this.item_name, o.item_name)
                && this.equals(this.cnt, o.cnt);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: item_type 1, item_name null and cnt 2 give (1*37+0)*37+2 = 1371. That value
            // is then cached in the inherited hashCode field, which happens only when the result
            // is nonzero.
            int hashResult = (item_type != null) ? item_type.hashCode() : 0;
            hashResult = hashResult * 37 + ((item_name != null) ? item_name.hashCode() : 0);
            result = hashResult * 37 + ((cnt != null) ? cnt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UsrOpStatic> {

        public Integer item_type;
        public String item_name;
        public Integer cnt;

        public Builder() {
        }

        /**
         * A null message gives an empty builder; otherwise the builder copies all three fields and
         * the unknown fields.
         */
        public Builder(UsrOpStatic message) {
            super(message);
            if (null != message) {
                this.item_type = message.item_type;
                this.item_name = message.item_name;
                this.cnt = message.cnt;
            }
        }

        public Builder item_type(Integer item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder item_name(String item_name) {
            this.item_name = item_name;
            return this;
        }

        public Builder cnt(Integer cnt) {
            this.cnt = cnt;
            return this;
        }

        @Override
        public UsrOpStatic build() {
            // No field is REQUIRED, so build skips checkRequiredFields and accepts a builder with
            // every field null.
            return new UsrOpStatic(this);
        }

    }

}
