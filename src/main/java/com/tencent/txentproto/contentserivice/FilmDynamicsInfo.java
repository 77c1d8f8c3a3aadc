/*
 * Immutable Wire protobuf message that pairs a required SimItemInfo with an optional SimUserInfo
 * and four optional scalar fields: three int32 and one string. The nested Builder collects values,
 * and build() checks required fields before handing the builder to the private constructor.
 * Equality compares all six fields, and the hash is computed once and cached.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FilmDynamicsInfo extends Message {

    /**
     * Defaults exist only for the scalar fields, not for film or user. The constructor never
     * substitutes them for nulls.
     */
    public static final String DEFAULT_OP_ID = "";
    public static final Integer DEFAULT_OP_TIME = 0;
    public static final Integer DEFAULT_OP_TYPE = 0;
    public static final Integer DEFAULT_OP_COUNT = 0;

    /**
     * Has no explicit Datatype, so its encoding follows the declared SimItemInfo type. It is the
     * only REQUIRED field, and build() enforces it.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final SimItemInfo film;

    /**
     * Optional nested message, so it may be null.
     */
    @ProtoField(tag = 2)
    public final SimUserInfo user;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer op_time;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer op_type;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String op_id;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer op_count;

    /**
     * All six values are stored as given. The nested objects are kept by reference, not copied.
     */
    public FilmDynamicsInfo(SimItemInfo film, SimUserInfo user, Integer op_time, Integer op_type, String op_id, Integer op_count) {
        this.film = film;
        this.user = user;
        this.op_time = op_time;
        this.op_type = op_type;
        this.op_id = op_id;
        this.op_count = op_count;
    }

    /**
     * Fills the fields through the public constructor, then passes the builder to the base class
     * with setBuilder.
     */
    private FilmDynamicsInfo(Builder builder) {
        this(builder.film, builder.user, builder.op_time, builder.op_type, builder.op_id, builder.op_count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FilmDynamicsInfo)) return false;
        FilmDynamicsInfo o1 = (FilmDynamicsInfo) o;
        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        return equals(film, o1.film)
                && equals(user, o1.user)
                && equals(op_time, o1.op_time)
                && equals(op_type, o1.op_type)
                && equals(op_id, o1.op_id)
                && equals(op_count, o1.op_count);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed", and here every null field adds 0. Example:
        // with only op_time = 3 set, the steps give 0, 0, 3, 111, 4107, and 4107*37 = 151959.
        int result = hashCode;
        if (result == 0) {
            result = film != null ? film.hashCode() : 0;
            result = result * 37 + (user != null ? user.hashCode() : 0);
            result = result * 37 + (op_time != null ? op_time.hashCode() : 0);
            result = result * 37 + (op_type != null ? op_type.hashCode() : 0);
            result = result * 37 + (op_id != null ? op_id.hashCode() : 0);
            result = result * 37 + (op_count != null ? op_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FilmDynamicsInfo> {
        public SimItemInfo film;
        public SimUserInfo user;
        public Integer op_time;
        public Integer op_type;
        public String op_id;
        public Integer op_count;

        public Builder() {
        }

        /**
         * A null message leaves all fields null. Otherwise film and user are taken by reference,
         * so the builder and the source message share those objects.
         */
        public Builder(FilmDynamicsInfo message) {
            super(message);
            if (message != null) {
                this.film = message.film;
                this.user = message.user;
                this.op_time = message.op_time;
                this.op_type = message.op_type;
                this.op_id = message.op_id;
                this.op_count = message.op_count;
            }
        }

        /**
         * Setters store their argument without checks and return this for chaining. A missing film
         * is only caught in build().
         */
        public Builder film(SimItemInfo film) {
            this.film = film;
            return this;
        }

        public Builder user(SimUserInfo user) {
            this.user = user;
            return this;
        }

        public Builder op_time(Integer op_time) {
            this.op_time = op_time;
            return this;
        }

        public Builder op_type(Integer op_type) {
            this.op_type = op_type;
            return this;
        }

        public Builder op_id(String op_id) {
            this.op_id = op_id;
            return this;
        }

        public Builder op_count(Integer op_count) {
            this.op_count = op_count;
            return this;
        }

        @Override
        public FilmDynamicsInfo build() {
            // Construction happens only after the required-field check, so build() never returns a
            // message that fails it.
            checkRequiredFields();
            return new FilmDynamicsInfo(this);
        }
    }
}
