/*
 * Immutable Wire message describing one module: a 64-bit id, a nested ModuleInfo, five repeated
 * lists of sheets, modules, films, tags and short videos, and a BaseDbParam. Two extra non-final
 * fields, news_vec and url, sit beside the protobuf fields. url travels through the constructor
 * and the Builder, while news_vec is never set here and starts null. Neither takes part in equals
 * or hashCode, so two messages that differ only in them compare equal and hash alike.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentproto.platcommon.BaseDbParam;

import java.util.Collections;
import java.util.List;

public final class ModuleContent extends Message {

    /**
     * Defaults for absent fields; each repeated default is a shared immutable empty list.
     */
    public static final Long DEFAULT_MODULE_ID = 0L;
    public static final List<SheetInfo> DEFAULT_SHEET_VEC = Collections.emptyList();
    public static final List<ModuleInfo> DEFAULT_MODULE_VEC = Collections.emptyList();
    public static final List<FilmInfo> DEFAULT_FILM_VEC = Collections.emptyList();
    public static final List<TagInfo> DEFAULT_TAG_VEC = Collections.emptyList();
    public static final List<ShortVideoInfo> DEFAULT_SVIDEO_VEC = Collections.emptyList();

    /**
     * Tags 1 to 8 identify fields on the wire; news_vec and url carry no ProtoField annotation and
     * so have no tag.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long module_id;
    @ProtoField(tag = 2)
    public final ModuleInfo module;
    @ProtoField(tag = 3, label = Message.Label.REPEATED)
    public final List<SheetInfo> sheet_vec;
    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public final List<ModuleInfo> module_vec;
    @ProtoField(tag = 5, label = Message.Label.REPEATED)
    public final List<FilmInfo> film_vec;
    @ProtoField(tag = 6, label = Message.Label.REPEATED)
    public final List<TagInfo> tag_vec;
    @ProtoField(tag = 7, label = Message.Label.REPEATED)
    public final List<ShortVideoInfo> svideo_vec;
    @ProtoField(tag = 8)
    public final BaseDbParam db_param;

    /**
     * Stays null until a caller assigns it.
     */
    public List<NewsInfoBean> news_vec;
    /**
     * Stored as passed, unlike the repeated proto fields, so the message shares this list with
     * whoever supplied it.
     */
    public List<String> url;

    public ModuleContent(Long module_id, ModuleInfo module,
                         List<SheetInfo> sheet_vec, List<ModuleInfo> module_vec,
                         List<FilmInfo> film_vec, List<TagInfo> tag_vec,
                         List<ShortVideoInfo> svideo_vec, BaseDbParam db_param, List<String> url) {
        this.module_id = module_id;
        this.module = module;
        // Each repeated field goes through immutableCopyOf, so later changes to the caller's or
        // the builder's list do not reach the message.
        this.sheet_vec = immutableCopyOf(sheet_vec);
        this.module_vec = immutableCopyOf(module_vec);
        this.film_vec = immutableCopyOf(film_vec);
        this.tag_vec = immutableCopyOf(tag_vec);
        this.svideo_vec = immutableCopyOf(svideo_vec);
        this.db_param = db_param;
        this.url = url;
    }

    private ModuleContent(Builder builder) {
        this(builder.module_id, builder.module, builder.sheet_vec,
                builder.module_vec, builder.film_vec, builder.tag_vec,
                builder.svideo_vec, builder.db_param, builder.url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof ModuleContent))
            return false;
        ModuleContent o = (ModuleContent) obj;
        // url and news_vec are left out here, matching hashCode.
        return equals(module_id, o.module_id) && equals(module, o.module)
                && equals(sheet_vec, o.sheet_vec)
                && equals(module_vec, o.module_vec)
                && equals(film_vec, o.film_vec) && equals(tag_vec, o.tag_vec)
                && equals(svideo_vec, o.svideo_vec)
                && equals(db_param, o.db_param);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = module_id != null ? module_id.hashCode() : 0;
            result = result * 37 + (module != null ? module.hashCode() : 0);
            // Null lists add 1 and null scalars add 0. For example, module_id 2 with module null
            // gives 2*37+0 = 74, and a null sheet_vec then gives 74*37+1 = 2739.
            result = result * 37
                    + (sheet_vec != null ? sheet_vec.hashCode() : 1);
            result = result * 37
                    + (module_vec != null ? module_vec.hashCode() : 1);
            result = result * 37
                    + (film_vec != null ? film_vec.hashCode() : 1);
            result = result * 37 + (tag_vec != null ? tag_vec.hashCode() : 1);
            result = result * 37
                    + (svideo_vec != null ? svideo_vec.hashCode() : 1);
            result = result * 37 + (db_param != null ? db_param.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ModuleContent> {

        public Long module_id;
        public ModuleInfo module;
        public List<SheetInfo> sheet_vec;
        public List<ModuleInfo> module_vec;
        public List<FilmInfo> film_vec;
        public List<TagInfo> tag_vec;
        public List<ShortVideoInfo> svideo_vec;
        public BaseDbParam db_param;
        /**
         * Has no chained setter; it is assigned directly and passed unchanged to the message.
         */
        public List<String> url;

        public Builder() {
        }

        public Builder(ModuleContent message) {
            super(message);
            if (message == null)
                return;
            this.module_id = message.module_id;
            this.module = message.module;
            this.sheet_vec = copyOf(message.sheet_vec);
            this.module_vec = copyOf(message.module_vec);
            this.film_vec = copyOf(message.film_vec);
            this.tag_vec = copyOf(message.tag_vec);
            this.svideo_vec = copyOf(message.svideo_vec);
            this.db_param = message.db_param;
            // url is taken by reference, while the list fields get their own copies through
            // copyOf.
            this.url = message.url;
        }

        public Builder module_id(Long module_id) {
            this.module_id = module_id;
            return this;
        }

        public Builder module(ModuleInfo module) {
            this.module = module;
            return this;
        }

        public Builder sheet_vec(List<SheetInfo> sheet_vec) {
            // checkForNulls rejects a list containing a null element; each repeated-field setter
            // below applies the same check.
            this.sheet_vec = checkForNulls(sheet_vec);
            return this;
        }

        public Builder module_vec(List<ModuleInfo> module_vec) {
            this.module_vec = checkForNulls(module_vec);
            return this;
        }

        public Builder film_vec(List<FilmInfo> film_vec) {
            this.film_vec = checkForNulls(film_vec);
            return this;
        }

        public Builder tag_vec(List<TagInfo> tag_vec) {
            this.tag_vec = checkForNulls(tag_vec);
            return this;
        }

        public Builder svideo_vec(List<ShortVideoInfo> svideo_vec) {
            this.svideo_vec = checkForNulls(svideo_vec);
            return this;
        }

        public Builder db_param(BaseDbParam db_param) {
            this.db_param = db_param;
            return this;
        }

        @Override
        public ModuleContent build() {
            // No field is required, so build() skips checkRequiredFields and accepts a builder
            // with every field null.
            return new ModuleContent(this);
        }
    }
}
