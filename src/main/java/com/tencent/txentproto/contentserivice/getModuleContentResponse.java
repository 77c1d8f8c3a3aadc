/*
 * Holds the reply to a module content query as an immutable Wire protobuf message. It carries a
 * required BaseResponse, an optional ModuleInfo, and lists of SheetInfo, ModuleInfo, FilmInfo,
 * TagInfo, ShortVideoInfo, NewsInfoBean and QAInfo entries. Callers fill a Builder, and build()
 * runs checkRequiredFields before handing the builder to the private constructor. That constructor
 * pulls every field across and wraps each list with immutableCopyOf; the public constructor takes
 * the same nine values directly. equals and hashCode read the seven annotated fields, and hashCode
 * caches its result in the Message base class's hashCode field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getModuleContentResponse extends Message {
    public static final List<SheetInfo> DEFAULT_SHEET_VEC = Collections.emptyList();
    public static final List<ModuleInfo> DEFAULT_MODULE_VEC = Collections.emptyList();
    public static final List<FilmInfo> DEFAULT_FILM_VEC = Collections.emptyList();
    public static final List<TagInfo> DEFAULT_TAG_VEC = Collections.emptyList();
    public static final List<ShortVideoInfo> DEFAULT_SVIDEO_VEC = Collections.emptyList();
    /**
     * Tag numbers are the protobuf field numbers on the wire. Changing any of them makes encoded
     * messages unreadable to code built on the old numbering.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseResponse base_res;
    @ProtoField(tag = 2)
    public final ModuleInfo module;
    @ProtoField(tag = 3, label = Label.REPEATED)
    public final List<SheetInfo> sheet_vec;
    @ProtoField(tag = 4, label = Label.REPEATED)
    public final List<ModuleInfo> module_vec;
    @ProtoField(tag = 5, label = Label.REPEATED)
    public final List<FilmInfo> film_vec;
    @ProtoField(tag = 6, label = Label.REPEATED)
    public final List<TagInfo> tag_vec;
    @ProtoField(tag = 7, label = Label.REPEATED)
    public final List<ShortVideoInfo> svideo_vec;
    /**
     * news_vec and faq_vec carry no ProtoField annotation and are set only through the
     * constructors. The Builder has public fields for them but no setter methods, so assign those
     * fields directly before build().
     */
    public final List<NewsInfoBean> news_vec;
    public final List<QAInfo> faq_vec;

    /**
     * Reached only from Builder.build(), after required fields are checked. setBuilder then hands
     * the builder to the Message base class.
     */
    private getModuleContentResponse(Builder builder) {
        this(builder.base_res, builder.module, builder.sheet_vec, builder.module_vec, builder.film_vec, builder.tag_vec, builder.svideo_vec, builder.news_vec, builder.faq_vec);
        setBuilder(builder);
    }

    public getModuleContentResponse(BaseResponse baseResponse, ModuleInfo moduleInfo, List<SheetInfo> sheetVec, List<ModuleInfo> moduleVec, List<FilmInfo> filmVec, List<TagInfo> tagVec, List<ShortVideoInfo> svideoVec, List<NewsInfoBean> newsVec, List<QAInfo> faqVec) {
        this.base_res = baseResponse;
        this.module = moduleInfo;
        this.sheet_vec = immutableCopyOf(sheetVec);
        this.module_vec = immutableCopyOf(moduleVec);
        this.film_vec = immutableCopyOf(filmVec);
        this.tag_vec = immutableCopyOf(tagVec);
        this.svideo_vec = immutableCopyOf(svideoVec);
        this.news_vec = immutableCopyOf(newsVec);
        this.faq_vec = immutableCopyOf(faqVec);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getModuleContentResponse)) {
            return false;
        }
        getModuleContentResponse response = (getModuleContentResponse) obj;
        // The nested ternary checks base_res, module, sheet_vec, module_vec, film_vec, tag_vec and
        // svideo_vec in that order. It yields false at the first pair that Message's two-argument
        // equals reports unequal, and true only if all seven match.
        return !equals(this.base_res, response.base_res) ? false : equals(this.module, response.module) ? equals(this.sheet_vec, response.sheet_vec) ? equals(this.module_vec, response.module_vec) ? equals(this.film_vec, response.film_vec) ? equals(this.tag_vec, response.tag_vec) ? equals(this.svideo_vec, response.svideo_vec) : false : false : false : false : false;
    }

    public int hashCode() {
        // A cached value of 0 counts as not yet computed, so a message whose hash really is 0
        // recomputes it on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int svideoHash;
        // Each step multiplies the running total by 37 and adds the next field's hash. Null
        // scalars add 0 and null lists add 1, the same as an empty list's hash. With every field
        // null the total goes 0, 0, 37, 1406, 52059, 1926220, and adding 1 for svideo_vec gives
        // 1926221. Large totals wrap around as int overflow.
        int result = (((((((((((this.base_res != null ? this.base_res.hashCode() : 0) * 37) + (this.module != null ? this.module.hashCode() : 0)) * 37) + (this.sheet_vec != null ? this.sheet_vec.hashCode() : 1)) * 37) + (this.module_vec != null ? this.module_vec.hashCode() : 1)) * 37) + (this.film_vec != null ? this.film_vec.hashCode() : 1)) * 37) + (this.tag_vec != null ? this.tag_vec.hashCode() : 1)) * 37;
        if (this.svideo_vec != null) {
            svideoHash = this.svideo_vec.hashCode();
        } else {
            svideoHash = 1;
        }
        result += svideoHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<getModuleContentResponse> {
        public List<QAInfo> faq_vec;
        public List<NewsInfoBean> news_vec;
        public BaseResponse base_res;
        public ModuleInfo module;
        public List<SheetInfo> sheet_vec;
        public List<ModuleInfo> module_vec;
        public List<FilmInfo> film_vec;
        public List<TagInfo> tag_vec;
        public List<ShortVideoInfo> svideo_vec;

        public Builder() {
        }

        /**
         * Copy constructor that shares message references as is and passes each list through
         * copyOf. A null response leaves every field null.
         */
        public Builder(getModuleContentResponse response) {
            super(response);
            if (response != null) {
                this.base_res = response.base_res;
                this.module = response.module;
                this.sheet_vec = getModuleContentResponse.copyOf(response.sheet_vec);
                this.module_vec = getModuleContentResponse.copyOf(response.module_vec);
                this.film_vec = getModuleContentResponse.copyOf(response.film_vec);
                this.tag_vec = getModuleContentResponse.copyOf(response.tag_vec);
                this.svideo_vec = getModuleContentResponse.copyOf(response.svideo_vec);
                this.news_vec = getModuleContentResponse.copyOf(response.news_vec);
                this.faq_vec = getModuleContentResponse.copyOf(response.faq_vec);
            }
        }

        public Builder base_res(BaseResponse baseResponse) {
            this.base_res = baseResponse;
            return this;
        }

        public Builder module(ModuleInfo moduleInfo) {
            this.module = moduleInfo;
            return this;
        }

        public Builder sheet_vec(List<SheetInfo> list) {
            // Every list setter runs the list through Message.Builder's checkForNulls before
            // storing it.
            this.sheet_vec = checkForNulls(list);
            return this;
        }

        public Builder module_vec(List<ModuleInfo> list) {
            this.module_vec = checkForNulls(list);
            return this;
        }

        public Builder film_vec(List<FilmInfo> list) {
            this.film_vec = checkForNulls(list);
            return this;
        }

        public Builder tag_vec(List<TagInfo> list) {
            this.tag_vec = checkForNulls(list);
            return this;
        }

        public Builder svideo_vec(List<ShortVideoInfo> list) {
            this.svideo_vec = checkForNulls(list);
            return this;
        }

        public getModuleContentResponse build() {
            // checkRequiredFields must come first so that a builder lacking base_res, the only
            // REQUIRED field, fails here instead of yielding an incomplete message.
            checkRequiredFields();
            return new getModuleContentResponse(this);
        }
    }
}
