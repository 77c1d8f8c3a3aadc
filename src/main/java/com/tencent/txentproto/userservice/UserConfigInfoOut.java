/*
 * Defines a Wire protobuf message for user configuration: a repeated label_id string list at tag 2
 * and an optional push_flg integer at tag 3. The Builder collects both. Because neither field is
 * REQUIRED, build creates the message without a required-field check. The public constructor
 * stores the list through immutableCopyOf, and equality and the cached hash cover both fields.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserConfigInfoOut extends Message {

    public static final List<String> DEFAULT_LABEL_ID = Collections.emptyList();
    public static final Integer DEFAULT_PUSH_FLG = 0;
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> label_id;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer push_flg;

    public UserConfigInfoOut(List<String> label_id, Integer push_flg) {
        this.label_id = immutableCopyOf(label_id);
        this.push_flg = push_flg;
    }

    private UserConfigInfoOut(Builder builder) {
        this(builder.label_id, builder.push_flg);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserConfigInfoOut)) {
            return false;
        }
        UserConfigInfoOut o = (UserConfigInfoOut) obj;
        boolean z = true;
        if (!equals(this.label_id, o.label_id) || !equals(this.push_flg, o.push_flg)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // A null list counts as 1 before the multiplier. Example with label_id null and push_flg
        // 5: 1 * 37 + 5 = 42.
        int hashCode = (this.label_id != null ? this.label_id.hashCode() : 1) * 37;
        int result = hashCode + (this.push_flg != null ? this.push_flg.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<UserConfigInfoOut> {
        public List<String> label_id;
        public Integer push_flg;

        public Builder() {
        }

        public Builder(UserConfigInfoOut message) {
            super(message);
            if (message != null) {
                // copyOf gives the builder its own list, so edits made through the builder do not
                // reach the source message.
                this.label_id = copyOf(message.label_id);
                this.push_flg = message.push_flg;
            }
        }

        /**
         * checkForNulls rejects a list that contains null elements, so every stored label is
         * non-null.
         */
        public Builder label_id(List<String> label_id) {
            this.label_id = checkForNulls(label_id);
            return this;
        }

        public Builder push_flg(Integer push_flg) {
            this.push_flg = push_flg;
            return this;
        }

        public UserConfigInfoOut build() {
            return new UserConfigInfoOut(this);
        }
    }
}
