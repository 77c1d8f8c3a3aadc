/*
 * Describes one sheet as a Wire protobuf message with sixteen optional tagged fields: id, title,
 * cover, summary, user id and name, several integer and long code fields, a content tag, counts,
 * an operation time and an icon. The Builder copies each value into the private constructor.
 * build() runs no required-field check because no field is REQUIRED. equals and hashCode cover
 * exactly the sixteen tagged fields. The four fields declared after hashCode carry no tag and stay
 * outside equality, hashing and the Builder.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class SheetInfo extends Message
{
    /**
     * As in the other messages, the constructors never fill these in; an absent field is null, and
     * these constants are the values to read in its place.
     */
    public static final String DEFAULT_SHEET_ID = "";
    public static final String DEFAULT_SHEET_TITLE = "";
    public static final String DEFAULT_COVER_URL = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final Long DEFAULT_USER_ID = 0L;
    public static final String DEFAULT_USER_NAME = "";
    public static final String DEFAULT_HEADIMG_URL = "";
    public static final Integer DEFAULT_LSTATE = 0;
    public static final Long DEFAULT_SHEET_TYPE = 0L;
    public static final Long DEFAULT_SPECIAL_TYPE = 0L;
    public static final String DEFAULT_CONTENT_TAG = "";
    public static final Integer DEFAULT_TOTAL = 0;
    public static final String DEFAULT_OP_TIME = "";
    public static final Integer DEFAULT_OP_COUNT = 0;
    public static final Integer DEFAULT_IS_THEME = 0;
    public static final String DEFAULT_ICON_URL = "";

    @ProtoField(tag = 1, type = STRING)
    public final String sheet_id;

    /**
     * sheet_title is the only tagged field not declared final, so it can be reassigned after
     * build(). equals reads its current value, while hashCode keeps whatever it cached on its
     * first call.
     */
    @ProtoField(tag = 2, type = STRING)
    public String sheet_title;

    @ProtoField(tag = 3, type = STRING)
    public final String cover_url;

    @ProtoField(tag = 4, type = STRING)
    public final String summary;

    @ProtoField(tag = 5, type = INT64)
    public final Long user_id;

    @ProtoField(tag = 6, type = STRING)
    public final String user_name;

    @ProtoField(tag = 7, type = STRING)
    public final String headimg_url;

    /**
     * lstate, sheet_type, special_type and is_theme are plain numbers here; this class gives their
     * values no meaning and performs no range checks.
     */
    @ProtoField(tag = 8, type = INT32)
    public final Integer lstate;

    @ProtoField(tag = 9, type = INT64)
    public final Long sheet_type;

    @ProtoField(tag = 10, type = INT64)
    public final Long special_type;

    @ProtoField(tag = 11, type = STRING)
    public final String content_tag;

    @ProtoField(tag = 12, type = INT32)
    public final Integer total;

    @ProtoField(tag = 13, type = STRING)
    public final String op_time;

    @ProtoField(tag = 14, type = INT32)
    public final Integer op_count;

    @ProtoField(tag = 15, type = INT32)
    public final Integer is_theme;

    @ProtoField(tag = 16, type = STRING)
    public final String icon_url;

    /**
     * Arguments follow tag order 1 to 16, and the private Builder constructor passes builder
     * fields positionally in that order; many adjacent parameters share a type, so swapping two
     * would still compile.
     */
    public SheetInfo(String sheet_id, String sheet_title, String cover_url, String summary, Long user_id, String user_name, String headimg_url, Integer lstate, Long sheet_type, Long special_type, String content_tag, Integer total, String op_time, Integer op_count, Integer is_theme, String icon_url)
    {
        this.sheet_id = sheet_id;
        this.sheet_title = sheet_title;
        this.cover_url = cover_url;
        this.summary = summary;
        this.user_id = user_id;
        this.user_name = user_name;
        this.headimg_url = headimg_url;
        this.lstate = lstate;
        this.sheet_type = sheet_type;
        this.special_type = special_type;
        this.content_tag = content_tag;
        this.total = total;
        this.op_time = op_time;
        this.op_count = op_count;
        this.is_theme = is_theme;
        this.icon_url = icon_url;
    }

    private SheetInfo(Builder builder)
    {
        this(builder.sheet_id, builder.sheet_title, builder.cover_url, builder.summary, builder.user_id, builder.user_name, builder.headimg_url, builder.lstate, builder.sheet_type, builder.special_type, builder.content_tag, builder.total, builder.op_time, builder.op_count, builder.is_theme, builder.icon_url);
        // setBuilder runs after the field copy and attaches the builder's unknown-field data to
        // this message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof SheetInfo)) return false;
        SheetInfo o2 = (SheetInfo) o;
        // Compares the sixteen tagged fields only, so two sheets that differ just in coverResId,
        // create_time, poster_url or modify_time are equal.
        return equals(sheet_id, o2.sheet_id)
                && equals(sheet_title, o2.sheet_title)
                && equals(cover_url, o2.cover_url)
                && equals(summary, o2.summary)
                && equals(user_id, o2.user_id)
                && equals(user_name, o2.user_name)
                && equals(headimg_url, o2.headimg_url)
                && equals(lstate, o2.lstate)
                && equals(sheet_type, o2.sheet_type)
                && equals(special_type, o2.special_type)
                && equals(content_tag, o2.content_tag)
                && equals(total, o2.total)
                && equals(op_time, o2.op_time)
                && equals(op_count, o2.op_count)
                && equals(is_theme, o2.is_theme)
                && equals(icon_url, o2.icon_url);
    }

    public static final class Builder extends Message.Builder<SheetInfo>
    {

        public String sheet_id;

        public String sheet_title;

        public String cover_url;

        public String summary;

        public Long user_id;

        public String user_name;

        public String headimg_url;

        public Integer lstate;

        public Long sheet_type;

        public Long special_type;

        public String content_tag;

        public Integer total;

        public String op_time;

        public Integer op_count;

        public Integer is_theme;

        public String icon_url;

        public Builder()
        {
        }

        /**
         * Copies only the sixteen tagged fields. The four untagged fields at the end of the class
         * are not carried over, so a message rebuilt from this builder has them at their Java
         * defaults.
         */
        public Builder(SheetInfo message)
        {
            super(message);
            if (message == null) return;
            this.sheet_id = message.sheet_id;
            this.sheet_title = message.sheet_title;
            this.cover_url = message.cover_url;
            this.summary = message.summary;
            this.user_id = message.user_id;
            this.user_name = message.user_name;
            this.headimg_url = message.headimg_url;
            this.lstate = message.lstate;
            this.sheet_type = message.sheet_type;
            this.special_type = message.special_type;
            this.content_tag = message.content_tag;
            this.total = message.total;
            this.op_time = message.op_time;
            this.op_count = message.op_count;
            this.is_theme = message.is_theme;
            this.icon_url = message.icon_url;
        }

        public Builder sheet_id(String sheet_id)
        {
            this.sheet_id = sheet_id;
            return this;
        }

        public Builder sheet_title(String sheet_title)
        {
            this.sheet_title = sheet_title;
            return this;
        }

        public Builder cover_url(String cover_url)
        {
            this.cover_url = cover_url;
            return this;
        }

        public Builder summary(String summary)
        {
            this.summary = summary;
            return this;
        }

        public Builder user_id(Long user_id)
        {
            this.user_id = user_id;
            return this;
        }

        public Builder user_name(String user_name)
        {
            this.user_name = user_name;
            return this;
        }

        public Builder headimg_url(String headimg_url)
        {
            this.headimg_url = headimg_url;
            return this;
        }

        public Builder lstate(Integer lstate)
        {
            this.lstate = lstate;
            return this;
        }

        public Builder sheet_type(Long sheet_type)
        {
            this.sheet_type = sheet_type;
            return this;
        }

        public Builder special_type(Long special_type)
        {
            this.special_type = special_type;
            return this;
        }

        public Builder content_tag(String content_tag)
        {
            this.content_tag = content_tag;
            return this;
        }

        public Builder total(Integer total)
        {
            this.total = total;
            return this;
        }

        public Builder op_time(String op_time)
        {
            this.op_time = op_time;
            return this;
        }

        public Builder op_count(Integer op_count)
        {
            this.op_count = op_count;
            return this;
        }

        public Builder is_theme(Integer is_theme)
        {
            this.is_theme = is_theme;
            return this;
        }

        public Builder icon_url(String icon_url)
        {
            this.icon_url = icon_url;
            return this;
        }

        @Override
        public SheetInfo build()
        {
            // No checkRequiredFields call, unlike the request and response messages, as no field
            // here is REQUIRED; an empty Builder yields a message with all sixteen fields null.
            return new SheetInfo(this);
        }
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // A cached 0 counts as "not computed", so a sheet whose fields are all null recomputes its
        // hash each time.
        if (hashCode == 0)
        {
            // Worked example: with only is_theme = 1 set, every step adds 0 until is_theme gives
            // 1, and the final icon_url step multiplies once more, so the result is 37. With only
            // icon_url set, the result is just icon_url.hashCode().
            hashCode = (sheet_id != null ? sheet_id.hashCode() : 0);
            hashCode = hashCode * 37 + (sheet_title != null ? sheet_title.hashCode() : 0);
            hashCode = hashCode * 37 + (cover_url != null ? cover_url.hashCode() : 0);
            hashCode = hashCode * 37 + (summary != null ? summary.hashCode() : 0);
            // Long.hashCode combines the upper and lower 32 bits, so high bits of a large user_id
            // still affect the result.
            hashCode = hashCode * 37 + (user_id != null ? user_id.hashCode() : 0);
            hashCode = hashCode * 37 + (user_name != null ? user_name.hashCode() : 0);
            hashCode = hashCode * 37 + (headimg_url != null ? headimg_url.hashCode() : 0);
            hashCode = hashCode * 37 + (lstate != null ? lstate.hashCode() : 0);
            hashCode = hashCode * 37 + (sheet_type != null ? sheet_type.hashCode() : 0);
            hashCode = hashCode * 37 + (special_type != null ? special_type.hashCode() : 0);
            hashCode = hashCode * 37 + (content_tag != null ? content_tag.hashCode() : 0);
            hashCode = hashCode * 37 + (total != null ? total.hashCode() : 0);
            hashCode = hashCode * 37 + (op_time != null ? op_time.hashCode() : 0);
            hashCode = hashCode * 37 + (op_count != null ? op_count.hashCode() : 0);
            hashCode = hashCode * 37 + (is_theme != null ? is_theme.hashCode() : 0);
            hashCode = hashCode * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public int coverResId;

    /**
     * create_time, poster_url and modify_time stay null until assigned, and coverResId stays 0.
     */
    public String create_time;

    public String poster_url;

    public String modify_time;
}
