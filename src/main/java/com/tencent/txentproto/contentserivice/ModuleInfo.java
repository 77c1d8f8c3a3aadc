/*
 * Holds one content module as an immutable Wire protobuf message: fourteen tagged fields with
 * identifiers, display text, image URLs, type codes and a repeated list of ModuleJump entries,
 * plus an untagged tags string. An instance comes either from the public constructor or from
 * filling a Builder and calling build(). build() goes through the same constructor and then calls
 * setBuilder, which carries over the builder's unknown fields. The repeated list is frozen into an
 * immutable copy at construction. The Builder holds a mutable copy, so an existing message can be
 * edited and rebuilt. equals and hashCode work over the tagged fields, and hashCode caches its
 * result in the inherited hashCode field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ModuleInfo extends Message {

    /**
     * The constructor never applies these defaults, so a field left unset stays null and callers
     * substitute these values themselves. DEFAULT_VEC_INFO is an empty list, which is also what
     * immutableCopyOf produces for a null list.
     */
    public static final String DEFAULT_COVER_URL = "";
    public static final String DEFAULT_ICON_URL = "";
    public static final String DEFAULT_POSTER_URL = "";
    public static final String DEFAULT_REFRESH_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_MODULE_ID = 0L;
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_SUB_TYPE = 0;
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Integer DEFAULT_CONTENT_TYPE = 0;
    public static final Long DEFAULT_JUMP_ID = 0L;
    public static final List<ModuleJump> DEFAULT_VEC_INFO = Collections.emptyList();

    /**
     * The tag number identifies the field on the wire, so it must not be renumbered or reused. The
     * Datatype picks the encoding, here a 64-bit integer held as a Long.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long module_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String subtitle;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String summary;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String cover_url;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String poster_url;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String icon_url;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer sub_type;

    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long user_id;

    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer content_type;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String refresh_title;

    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long jump_id;

    /**
     * No Datatype is given, so the field is encoded as embedded messages, one per ModuleJump
     * element. After construction it is never null.
     */
    @ProtoField(tag = 14, label = Message.Label.REPEATED)
    public final List<ModuleJump> vec_info;

    public final String tags;

    /**
     * Stores each argument as given, with no null checks and no defaults. Only vec_info is
     * transformed, into an immutable copy, so later changes to the caller's list do not reach the
     * message.
     */
    public ModuleInfo(Long module_id, String title, String subtitle, String summary, String cover_url, String poster_url, String icon_url, Integer type, Integer sub_type, Long user_id, Integer content_type, String refresh_title, Long jump_id, List<ModuleJump> vec_info, String tags) {
        this.module_id = module_id;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.cover_url = cover_url;
        this.poster_url = poster_url;
        this.icon_url = icon_url;
        this.type = type;
        this.sub_type = sub_type;
        this.user_id = user_id;
        this.content_type = content_type;
        this.refresh_title = refresh_title;
        this.jump_id = jump_id;
        this.vec_info = immutableCopyOf(vec_info);
        this.tags = tags;
    }

    /**
     * Reached only from Builder.build(). It fills the fields through the public constructor, then
     * setBuilder copies in any unknown fields the builder gathered.
     */
    private ModuleInfo(Builder builder) {
        this(builder.module_id, builder.title, builder.subtitle, builder.summary, builder.cover_url, builder.poster_url, builder.icon_url, builder.type, builder.sub_type, builder.user_id, builder.content_type, builder.refresh_title, builder.jump_id, builder.vec_info, builder.tags);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null before the cast.
        if (!(o instanceof ModuleInfo)) return false;
        ModuleInfo o2 = (ModuleInfo) o;
        // Uses the inherited null-safe equals on each field, so two nulls match. Lists are
        // compared element by element.
        return equals(module_id, o2.module_id)
            && equals(title, o2.title)
            && equals(subtitle, o2.subtitle)
            && equals(summary, o2.summary)
            && equals(cover_url, o2.cover_url)
            && equals(poster_url, o2.poster_url)
            && equals(icon_url, o2.icon_url)
            && equals(type, o2.type)
            && equals(sub_type, o2.sub_type)
            && equals(user_id, o2.user_id)
            && equals(content_type, o2.content_type)
            && equals(refresh_title, o2.refresh_title)
            && equals(jump_id, o2.jump_id)
            && equals(vec_info, o2.vec_info);
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. A message whose hash really works out to 0 is therefore
        // recomputed on every call. The cache stays valid because every tagged field is final.
        int result = hashCode;
        if (result == 0) {
            // Each later step multiplies by 37 and adds the next field's hash, with null counting
            // 0. For example, module_id 1L and title "a" (hash 97) give 1*37 + 97 = 134 after the
            // title step.
            result = (module_id != null ? module_id.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            result = result * 37 + (summary != null ? summary.hashCode() : 0);
            result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
            result = result * 37 + (poster_url != null ? poster_url.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (sub_type != null ? sub_type.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
            result = result * 37 + (refresh_title != null ? refresh_title.hashCode() : 0);
            result = result * 37 + (jump_id != null ? jump_id.hashCode() : 0);
            // A null list would add 1. The constructor never leaves vec_info null, though, and an
            // empty List hashes to 1 as well, so an absent list always contributes 1.
            result = result * 37 + (vec_info != null ? vec_info.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable staging object whose public fields can be set directly or through the chained
     * setters before build() freezes them. No field here is REQUIRED, so build() does no
     * required-field check.
     */
    public static final class Builder extends Message.Builder<ModuleInfo> {

        public String tags;
        public Long module_id;
        public String title;
        public String subtitle;
        public String summary;
        public String cover_url;
        public String poster_url;
        public String icon_url;
        public Integer type;
        public Integer sub_type;
        public Long user_id;
        public Integer content_type;
        public String refresh_title;
        public Long jump_id;
        public List<ModuleJump> vec_info;

        public Builder() {
        }

        /**
         * Copies every field of an existing message so it can be changed and rebuilt.
         * super(message) takes the unknown fields, and a null message leaves an empty builder.
         * vec_info goes into a new mutable list, so edits never touch the original's immutable
         * list.
         */
        public Builder(ModuleInfo message) {
            super(message);
            if (message == null) return;
            this.module_id = message.module_id;
            this.title = message.title;
            this.subtitle = message.subtitle;
            this.summary = message.summary;
            this.cover_url = message.cover_url;
            this.poster_url = message.poster_url;
            this.icon_url = message.icon_url;
            this.type = message.type;
            this.sub_type = message.sub_type;
            this.user_id = message.user_id;
            this.content_type = message.content_type;
            this.refresh_title = message.refresh_title;
            this.jump_id = message.jump_id;
            this.vec_info = copyOf(message.vec_info);
            this.tags = message.tags;
        }

        /**
         * Each setter assigns one field and returns this for chaining. Passing null clears the
         * field.
         */
        public Builder module_id(Long module_id) {
            this.module_id = module_id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder cover_url(String cover_url) {
            this.cover_url = cover_url;
            return this;
        }

        public Builder poster_url(String poster_url) {
            this.poster_url = poster_url;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder sub_type(Integer sub_type) {
            this.sub_type = sub_type;
            return this;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder content_type(Integer content_type) {
            this.content_type = content_type;
            return this;
        }

        public Builder refresh_title(String refresh_title) {
            this.refresh_title = refresh_title;
            return this;
        }

        public Builder jump_id(Long jump_id) {
            this.jump_id = jump_id;
            return this;
        }

        public Builder vec_info(List<ModuleJump> vec_info) {
            // checkForNulls throws if any element is null and returns the same list without
            // copying it. The builder therefore holds the caller's list until build() copies it.
            this.vec_info = checkForNulls(vec_info);
            return this;
        }

        @Override
        public ModuleInfo build() {
            return new ModuleInfo(this);
        }
    }

}
