/*
 * Holds the reply to a film-detail query as an immutable Wire protobuf message. It has a required
 * BaseResponse, two INT32 counters, a FilmInfo, five repeated lists and two strings, each bound to
 * a wire tag from 1 to 11. Instances come from the nested Builder: build() checks required fields
 * and calls the private constructor, which forwards to the public one so that every list is stored
 * through immutableCopyOf. equals and a lazily cached hashCode compare and combine the eleven
 * tagged fields. watch_record and comment_vec pass through both constructors and the Builder
 * alongside them.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentertainment.bean.CommentInfoBean;
import com.tencent.txentertainment.bean.IpBean;
import com.tencent.txentertainment.bean.ScoreBean;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getFilmInfoResponse extends Message {

    /**
     * Schema defaults for the optional fields. Nothing in this class substitutes them for null
     * arguments, so callers reading an unset field must apply them themselves.
     */
    public static final String DEFAULT_LIKE_ACID = "";
    public static final String DEFAULT_WANT_ACID = "";
    public static final Integer DEFAULT_WANTED = 0;
    public static final Integer DEFAULT_LIKED = 0;
    public static final List<PicInfo> DEFAULT_PIC_INFO = Collections.emptyList();
    public static final List<roleInfo> DEFAULT_VEC_INFO = Collections.emptyList();
    public static final List<SheetInfo> DEFAULT_SHEET_INFO = Collections.emptyList();
    public static final List<FilmSalesInfo> DEFAULT_SALES = Collections.emptyList();
    public static final List<VideoInfo> DEFAULT_VIDEO = Collections.emptyList();

    /**
     * Tag 1 is the only REQUIRED field, so Builder.build() fails its required-field check while
     * base_res is still null.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseResponse base_res;

    /**
     * Boxed Integer rather than int, so null can mark the field as absent instead of reading as 0.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer wanted;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer liked;

    @ProtoField(tag = 4)
    public final FilmInfo film_info;

    /**
     * Repeated fields are held as lists. The constructor stores them through immutableCopyOf, so
     * holders of the message cannot add or remove elements.
     */
    @ProtoField(tag = 5, label = Message.Label.REPEATED)
    public final List<PicInfo> pic_info;
    @ProtoField(tag = 6, label = Message.Label.REPEATED)
    public final List<roleInfo> vec_info;
    @ProtoField(tag = 7, label = Message.Label.REPEATED)
    public final List<SheetInfo> sheet_info;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String want_acid;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String like_acid;

    @ProtoField(tag = 10, label = Message.Label.REPEATED)
    public final List<FilmSalesInfo> sales;
    @ProtoField(tag = 11, label = Message.Label.REPEATED)
    public final List<VideoInfo> video;
    public List<ScoreBean> score_vec ;
    public List<TagInfo> tag_vec;
    public final int watch_record;
    public List<IpBean> theme_info;
    public final List<CommentInfoBean> comment_vec;

    /**
     * Takes every final field in declaration order. The six list arguments go through
     * immutableCopyOf, while the scalars, strings and film_info are stored as given.
     */
    public getFilmInfoResponse(BaseResponse base_res, Integer wanted,
                               Integer liked, FilmInfo film_info, List<PicInfo> pic_info,
                               List<roleInfo> vec_info, List<SheetInfo> sheet_info,
                               String want_acid, String like_acid, List<FilmSalesInfo> sales,
                               List<VideoInfo> video, int watch_record, List<CommentInfoBean> comment_vec) {
        this.base_res = base_res;
        this.wanted = wanted;
        this.liked = liked;
        this.film_info = film_info;
        this.pic_info = immutableCopyOf(pic_info);
        this.vec_info = immutableCopyOf(vec_info);
        this.sheet_info = immutableCopyOf(sheet_info);
        this.want_acid = want_acid;
        this.like_acid = like_acid;
        this.sales = immutableCopyOf(sales);
        this.video = immutableCopyOf(video);
        this.watch_record = watch_record;
        this.comment_vec = immutableCopyOf(comment_vec);
    }

    private getFilmInfoResponse(Builder builder) {
        // Delegating keeps list copying in one place. setBuilder has to come after this(...),
        // because Java requires the delegating call to be the first statement.
        this(builder.base_res, builder.wanted, builder.liked, builder.film_info, builder.pic_info,
             builder.vec_info, builder.sheet_info, builder.want_acid, builder.like_acid,
             builder.sales, builder.video, builder.watch_record, builder.comment_vec);
        // Hands the builder to the Wire base class, so state it keeps outside these fields, such
        // as unknown tags met while decoding, stays with the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut. The instanceof test after it also returns false for null.
        if (o == this)
            return true;
        if (!(o instanceof getFilmInfoResponse))
            return false;
        getFilmInfoResponse other = (getFilmInfoResponse) o;
        // Compares tags 1 to 11 pairwise through Message.equals(Object, Object), which treats two
        // nulls as equal. The && chain stops at the first mismatch.
        return equals(base_res, other.base_res) && equals(wanted, other.wanted)
               && equals(liked, other.liked) && equals(film_info, other.film_info)
               && equals(pic_info, other.pic_info) && equals(vec_info, other.vec_info)
               && equals(sheet_info, other.sheet_info) && equals(want_acid, other.want_acid)
               && equals(like_acid, other.like_acid) && equals(sales, other.sales) && equals(video, other.video);
    }

    @Override
    public int hashCode() {
        // this.hashCode is a Message field that stays 0 until first computed, so the value is
        // built once and then reused. A message whose combined hash really is 0 is recomputed on
        // every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null scalars adding
            // 0 and null lists adding 1. Example: base_res null, wanted 3, liked 5, film_info null
            // gives 0, then 3, then 3*37+5=116, then 116*37=4292.
            hashCode = base_res != null ? base_res.hashCode() : 0;
            hashCode = hashCode * 37 + (wanted != null ? wanted.hashCode() : 0);
            hashCode = hashCode * 37 + (liked != null ? liked.hashCode() : 0);
            hashCode = hashCode * 37 + (film_info != null ? film_info.hashCode() : 0);
            hashCode = hashCode * 37 + (pic_info != null ? pic_info.hashCode() : 1);
            hashCode = hashCode * 37 + (vec_info != null ? vec_info.hashCode() : 1);
            hashCode = hashCode * 37 + (sheet_info != null ? sheet_info.hashCode() : 1);
            hashCode = hashCode * 37 + (want_acid != null ? want_acid.hashCode() : 0);
            hashCode = hashCode * 37 + (like_acid != null ? like_acid.hashCode() : 0);
            hashCode = hashCode * 37 + (sales != null ? sales.hashCode() : 1);
            hashCode = hashCode * 37 + (video != null ? video.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Mutable staging area. Each setter returns this so calls can be chained, and build() is the
     * only path to the private constructor.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<getFilmInfoResponse> {
        public BaseResponse base_res;
        public Integer wanted;
        public Integer liked;
        public FilmInfo film_info;
        public List<PicInfo> pic_info;
        public List<roleInfo> vec_info;
        public List<SheetInfo> sheet_info;
        public String want_acid;
        public String like_acid;
        public List<FilmSalesInfo> sales;
        public List<VideoInfo> video;
        /**
         * watch_record and comment_vec have no chained setter, so callers assign these public
         * fields directly before build().
         */
        public int watch_record;
        public List<CommentInfoBean> comment_vec;

        public Builder() {
        }
        /**
         * Copy constructor for deriving an edited message. super(message) lets the base Builder
         * take what it tracks, and a null message leaves every field unset.
         */
        public Builder(getFilmInfoResponse message) {
            super(message);
            if (message == null)
                return;
            this.base_res = message.base_res;
            this.wanted = message.wanted;
            this.liked = message.liked;
            this.film_info = message.film_info;
            // copyOf gives the builder lists of its own, separate from the message's immutable
            // ones, so later edits go into the builder's lists rather than the message's.
            this.pic_info = copyOf(message.pic_info);
            this.vec_info = copyOf(message.vec_info);
            this.sheet_info = copyOf(message.sheet_info);
            this.want_acid = message.want_acid;
            this.like_acid = message.like_acid;
            this.sales = copyOf(message.sales);
            this.video = copyOf(message.video);
            this.watch_record = message.watch_record;
            this.comment_vec = copyOf(message.comment_vec);
        }

        public Builder base_res(BaseResponse base_res) {
            this.base_res = base_res;
            return this;
        }

        public Builder wanted(Integer wanted) {
            this.wanted = wanted;
            return this;
        }

        public Builder liked(Integer liked) {
            this.liked = liked;
            return this;
        }

        public Builder film_info(FilmInfo film_info) {
            this.film_info = film_info;
            return this;
        }

        /**
         * List setters pass through checkForNulls, which rejects a list holding a null element at
         * set time rather than later.
         */
        public Builder pic_info(List<PicInfo> pic_info) {
            this.pic_info = checkForNulls(pic_info);
            return this;
        }

        public Builder vec_info(List<roleInfo> vec_info) {
            this.vec_info = checkForNulls(vec_info);
            return this;
        }

        public Builder sheet_info(List<SheetInfo> sheet_info) {
            this.sheet_info = checkForNulls(sheet_info);
            return this;
        }

        public Builder want_acid(String want_acid) {
            this.want_acid = want_acid;
            return this;
        }

        public Builder like_acid(String like_acid) {
            this.like_acid = like_acid;
            return this;
        }

        public Builder sales(List<FilmSalesInfo> sales) {
            this.sales = checkForNulls(sales);
            return this;
        }

        public Builder video(List<VideoInfo> video) {
            this.video = checkForNulls(video);
            return this;
        }

        @Override
        public getFilmInfoResponse build() {
            // checkRequiredFields inspects the REQUIRED-labelled field base_res and fails before
            // any message is constructed if it is null.
            checkRequiredFields();
            return new getFilmInfoResponse(this);
        }
    }

}
