/*
 * An immutable Wire protocol message that describes a role through five optional fields. These are
 * the celebrity_id, name and img_url strings, a 32-bit gender and a 64-bit role_type. No field is
 * REQUIRED, so the nested Builder's build() skips checkRequiredFields, and any mix of null fields
 * builds successfully. equals and the cached hashCode fold in all five fields in tag order.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class roleInfo extends Message {
    /**
     * The constructor does not apply these defaults. An unset field stays null, and readers fall
     * back to these constants.
     */
    public static final String DEFAULT_CELEBRITY_ID = "";

    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_NAME = "";

    public static final Integer DEFAULT_GENDER = 0;

    public static final Long DEFAULT_ROLE_TYPE = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String celebrity_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer gender;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String img_url;
    /**
     * role_type is a 64-bit Long, unlike gender, which is a 32-bit Integer.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long role_type;

    /**
     * The parameters follow tag order, so img_url comes after gender.
     */
    public roleInfo(String celebrity_id, String name, Integer gender, String img_url, Long role_type) {
        this.celebrity_id = celebrity_id;
        this.name = name;
        this.gender = gender;
        this.img_url = img_url;
        this.role_type = role_type;
    }

    private roleInfo(Builder builder) {
        this(builder.celebrity_id, builder.name, builder.gender, builder.img_url, builder.role_type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof roleInfo)) {
            return false;
        }
        roleInfo other = (roleInfo) obj;
        // The comparison short-circuits in tag order and stops at the first field that differs.
        boolean sameName = equals(this.celebrity_id, other.celebrity_id) && equals(this.name, other.name);
        boolean sameGender = sameName && equals(this.gender, other.gender);
        boolean sameImage = sameGender && equals(this.img_url, other.img_url);
        return sameImage && equals(this.role_type, other.role_type);
    }

    @Override
    public int hashCode() {
        // A cached 0 is read as not computed, so a role whose hash is 0 is recomputed on every
        // call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int roleTypeHash = 0;
        // Fields are folded in tag order with multiplier 37, and a null counts as 0. With only
        // gender = 1 set: hashCode is 0, genderHash is (1+0)*37 = 37, imageHash is (0+37)*37 =
        // 1369 and the result is 1369. With every field null, the result is 0.
        int hashCode = (((this.celebrity_id != null ? this.celebrity_id.hashCode() : 0) * 37) + (this.name != null ? this.name.hashCode() : 0)) * 37;
        int genderHash = ((this.gender != null ? this.gender.hashCode() : 0) + hashCode) * 37;
        int imageHash = ((this.img_url != null ? this.img_url.hashCode() : 0) + genderHash) * 37;
        if (this.role_type != null) {
            // Long.hashCode is (int)(value ^ (value >>> 32)), so a role_type of 5 contributes 5,
            // while values that differ only above bit 31 can collide.
            roleTypeHash = this.role_type.hashCode();
        }
        int result = imageHash + roleTypeHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<roleInfo> {
        public String celebrity_id;

        public String name;

        public Integer gender;

        public String img_url;

        public Long role_type;

        public Builder() {
        }

        public Builder(roleInfo info) {
            super(info);
            // A null source leaves every field null, which build() still accepts.
            if (info != null) {
                this.celebrity_id = info.celebrity_id;
                this.name = info.name;
                this.gender = info.gender;
                this.img_url = info.img_url;
                this.role_type = info.role_type;
            }
        }

        public Builder celebrity_id(String celebrity_id) {
            this.celebrity_id = celebrity_id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder role_type(Long role_type) {
            this.role_type = role_type;
            return this;
        }

        @Override
        public roleInfo build() {
            // Since no field is REQUIRED, build() goes straight to the private constructor without
            // calling checkRequiredFields.
            return new roleInfo(this);
        }
    }
}
