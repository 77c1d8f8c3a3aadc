/*
 * Holds one jump entry, the element type of ModuleInfo.vec_info, as an immutable Wire protobuf
 * message with six optional integer and string fields. Values are gathered in a Builder through
 * chained setters, and build() hands them to the constructor. equals and hashCode cover all six
 * fields, and the hash is cached after first use.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ModuleJump extends Message {

    /**
     * The constructor never applies these defaults, so an unset field stays null and callers
     * substitute these values.
     */
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_MODULE_ID = 0L;
    public static final Long DEFAULT_RELATED_ID = 0L;
    public static final Integer DEFAULT_RELATE_TYPE = 0;
    public static final Integer DEFAULT_JUMP_TYPE = 0;

    /**
     * Tag numbers fix each field's identity on the wire and must stay unchanged.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long module_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long related_id;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer relate_type;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String subtitle;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer jump_type;

    /**
     * Assigns every argument unchanged, and a null marks the field as absent.
     */
    public ModuleJump(Long module_id, Long related_id, Integer relate_type, String title, String subtitle, Integer jump_type) {
        this.module_id = module_id;
        this.related_id = related_id;
        this.relate_type = relate_type;
        this.title = title;
        this.subtitle = subtitle;
        this.jump_type = jump_type;
    }

    /**
     * Reached only from Builder.build(). setBuilder copies the builder's unknown fields after the
     * fields are set.
     */
    private ModuleJump(Builder builder) {
        this(builder.module_id, builder.related_id, builder.relate_type, builder.title, builder.subtitle, builder.jump_type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ModuleJump)) return false;
        ModuleJump o2 = (ModuleJump) o;
        // Null-safe comparison of each field, so two absent fields count as equal.
        return equals(module_id, o2.module_id)
            && equals(related_id, o2.related_id)
            && equals(relate_type, o2.relate_type)
            && equals(title, o2.title)
            && equals(subtitle, o2.subtitle)
            && equals(jump_type, o2.jump_type);
    }

    @Override
    public int hashCode() {
        // The cached value 0 means not computed yet. For example, module_id 5L with all other
        // fields null yields 5*37^5 = 346719785 once the five later steps multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = (module_id != null ? module_id.hashCode() : 0);
            result = result * 37 + (related_id != null ? related_id.hashCode() : 0);
            result = result * 37 + (relate_type != null ? relate_type.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            result = result * 37 + (jump_type != null ? jump_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ModuleJump> {

        public Long module_id;
        public Long related_id;
        public Integer relate_type;
        public String title;
        public String subtitle;
        public Integer jump_type;

        public Builder() {
        }

        /**
         * A null message leaves an empty builder. Otherwise all six fields are copied so a message
         * can be edited and rebuilt.
         */
        public Builder(ModuleJump message) {
            super(message);
            if (message == null) return;
            this.module_id = message.module_id;
            this.related_id = message.related_id;
            this.relate_type = message.relate_type;
            this.title = message.title;
            this.subtitle = message.subtitle;
            this.jump_type = message.jump_type;
        }

        /**
         * Each setter assigns one field and returns this for chaining.
         */
        public Builder module_id(Long module_id) {
            this.module_id = module_id;
            return this;
        }

        public Builder related_id(Long related_id) {
            this.related_id = related_id;
            return this;
        }

        public Builder relate_type(Integer relate_type) {
            this.relate_type = relate_type;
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

        public Builder jump_type(Integer jump_type) {
            this.jump_type = jump_type;
            return this;
        }

        @Override
        public ModuleJump build() {
            return new ModuleJump(this);
        }
    }

}
