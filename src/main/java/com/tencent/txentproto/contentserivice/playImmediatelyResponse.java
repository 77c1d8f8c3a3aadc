/*
 * An immutable Wire protocol response with a required BaseResponse, optional play_url, svideo_id
 * and vid strings, an optional 32-bit paid value, and an episode integer. The first five fields
 * carry ProtoField tags 1 to 5, but episode has no annotation. Only the annotated fields take part
 * in equals and hashCode. Instances come from the public constructor or from the nested Builder,
 * whose build() checks base_res before the private constructor chains to the public one.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class playImmediatelyResponse extends Message {
    /**
     * The constructor does not apply these defaults, so unset fields stay null.
     */
    public static final String DEFAULT_PLAY_URL = "";

    public static final String DEFAULT_SVIDEO_ID = "";

    public static final String DEFAULT_VID = "";

    public static final Integer DEFAULT_PAID = 0;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final BaseResponse base_res;


    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String play_url;


    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String svideo_id;


    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String vid;


    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer paid;

    /**
     * Unlike every other field, episode has no ProtoField annotation, and equals and hashCode
     * ignore it. Two responses that differ only in episode therefore compare equal and hash alike.
     */
    public final Integer episode;

    /**
     * episode is the last constructor parameter and is stored like the other fields.
     */
    public playImmediatelyResponse(BaseResponse baseResponse, String play_url, String svideo_id, String vid, Integer paid, Integer episode) {
        this.base_res = baseResponse;
        this.play_url = play_url;
        this.svideo_id = svideo_id;
        this.vid = vid;
        this.paid = paid;
        this.episode = episode;
    }

    private playImmediatelyResponse(Builder builder) {
        this(builder.base_res, builder.play_url, builder.svideo_id, builder.vid, builder.paid, builder.episode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof playImmediatelyResponse)) {
            return false;
        }
        playImmediatelyResponse other = (playImmediatelyResponse) obj;
        // Each step short-circuits, so the comparison stops at the first differing field, in the
        // order base_res, play_url, svideo_id, vid, paid.
        boolean sameUrl = equals(this.base_res, other.base_res) && equals(this.play_url, other.play_url);
        boolean sameVideoId = sameUrl && equals(this.svideo_id, other.svideo_id);
        boolean sameVid = sameVideoId && equals(this.vid, other.vid);
        return sameVid && equals(this.paid, other.paid);
    }

    @Override
    public int hashCode() {
        // A stored 0 means not yet computed.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int paidHash = 0;
        // When every field is null, each term is 0 and the result is 0. Because 0 is also the
        // not-cached marker, such a message rehashes on every call. With only paid = 1 set, the
        // result is 1.
        int hashCode = (((this.base_res != null ? this.base_res.hashCode() : 0) * 37) + (this.play_url != null ? this.play_url.hashCode() : 0)) * 37;
        int videoIdHash = ((this.svideo_id != null ? this.svideo_id.hashCode() : 0) + hashCode) * 37;
        int vidHash = ((this.vid != null ? this.vid.hashCode() : 0) + videoIdHash) * 37;
        if (this.paid != null) {
            paidHash = this.paid.hashCode();
        }
        int result = vidHash + paidHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<playImmediatelyResponse> {
        public BaseResponse base_res;

        public String play_url;

        public String svideo_id;

        public String vid;

        public Integer paid;

        /**
         * The Builder has no setter for episode. It is filled only by direct assignment to this
         * public field or by the copy constructor.
         */
        public Integer episode;

        public Builder() {
        }

        public Builder(playImmediatelyResponse response) {
            super(response);
            // A null source leaves every field, including episode, null.
            if (response != null) {
                this.base_res = response.base_res;
                this.play_url = response.play_url;
                this.svideo_id = response.svideo_id;
                this.vid = response.vid;
                this.paid = response.paid;
                this.episode = response.episode;
            }
        }

        public Builder base_res(BaseResponse baseResponse) {
            this.base_res = baseResponse;
            return this;
        }

        public Builder play_url(String play_url) {
            this.play_url = play_url;
            return this;
        }

        public Builder svideo_id(String svideo_id) {
            this.svideo_id = svideo_id;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder paid(Integer paid) {
            this.paid = paid;
            return this;
        }

        @Override
        public playImmediatelyResponse build() {
            // Throws when base_res is unset, because it is the only REQUIRED field.
            checkRequiredFields();
            return new playImmediatelyResponse(this);
        }
    }
}
