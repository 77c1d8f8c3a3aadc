/*
 * Holds one video entry as a Wire message with thirteen protobuf fields tagged 1 to 13. It also
 * carries channel_id and stream_url, which have no tag and are neither encoded, compared nor
 * hashed. Messages come from the public constructor or from Builder, whose fields the private
 * constructor copies together with the unknown fields. Gson can also map the object, with the JSON
 * key package bound to the _package field. stream_url is the only field that can change after
 * construction.
 */
package com.tencent.txentproto.contentserivice;

import com.google.gson.annotations.SerializedName;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VideoInfo extends Message {

    /**
     * Nothing here applies these defaults: unset fields stay null and readers fall back to the
     * constants themselves.
     */
    public static final String DEFAULT_APP_URL = "";
    public static final String DEFAULT_CHANNEL_TITLE = "";
    public static final String DEFAULT_GUEST = "";
    public static final String DEFAULT_ICON = "";
    public static final String DEFAULT_PACKAGE = "";
    public static final String DEFAULT_PLAY_URL = "";
    public static final String DEFAULT_POSTER_URL = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_VID = "";
    public static final Integer DEFAULT_TRACK_ID = 0;
    public static final Integer DEFAULT_EPISODE = 0;
    public static final Integer DEFAULT_PAID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String channel_title;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String play_url;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String app_url;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String icon;

    /**
     * package is a reserved word in Java, so the field carries a leading underscore, and
     * SerializedName makes Gson read and write it under the JSON key package.
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    @SerializedName("package")
    public final String _package;

    /**
     * track_id, episode and paid are INT32 on the wire but boxed here, so null means unset rather
     * than 0.
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer track_id;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer episode;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String summary;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String guest;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String poster_url;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String vid;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer paid;

    /**
     * Without a ProtoField annotation, the protobuf encoding skips this value. It is set only
     * through a constructor or the builder's public field and plays no part in equals or hashCode.
     */
    public final Integer channel_id;

    /**
     * This field is not final, so callers may reassign it after build. Because equals and hashCode
     * ignore it, doing so leaves equality and the cached hash unchanged.
     */
    public String stream_url;

    /**
     * Takes both untagged fields as the last two arguments. Every argument is positional and
     * several share a type, so the order must match the field list exactly.
     */
    public VideoInfo(String channel_title, String play_url, String app_url, String icon, String _package, Integer track_id, Integer episode, String title, String summary, String guest, String poster_url, String vid, Integer paid, Integer channel_id, String stream_url) {
        this.channel_title = channel_title;
        this.play_url = play_url;
        this.app_url = app_url;
        this.icon = icon;
        this._package = _package;
        this.track_id = track_id;
        this.episode = episode;
        this.title = title;
        this.summary = summary;
        this.guest = guest;
        this.poster_url = poster_url;
        this.vid = vid;
        this.paid = paid;
        this.channel_id = channel_id;
        this.stream_url = stream_url;
    }

    /**
     * Passes all fifteen builder fields to the public constructor, then setBuilder moves the
     * builder's unknown fields across.
     */
    private VideoInfo(Builder builder) {
        this(builder.channel_title, builder.play_url, builder.app_url, builder.icon, builder._package, builder.track_id, builder.episode, builder.title, builder.summary, builder.guest, builder.poster_url, builder.vid, builder.paid, builder.channel_id, builder.stream_url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoInfo)) {
            return false;
        }
        VideoInfo o = (VideoInfo) other;
        // Covers only the thirteen tagged fields, so two videos that differ only in channel_id or
        // stream_url are equal.
        return this.equals(this.channel_title, o.channel_title)
                && this.equals(this.play_url, o.play_url)
                && this.equals(this.app_url, o.app_url)
                && this.equals(this.icon, o.icon)
                && this.equals(this._package, o._package)
                && this.equals(this.track_id, o.track_id)
                && this.equals(this.episode, o.episode)
                && this.equals(this.title, o.title)
                && this.equals(this.summary, o.summary)
                && this.equals(this.guest, o.guest)
                && this.equals(this.poster_url, o.poster_url)
                && this.equals(this.vid, o.vid)
                && this.equals(this.paid, o.paid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds the thirteen tagged fields as running*37 + fieldHash, with null counted as 0.
            // For example, channel_title null and play_url hash 5 give 0*37+5 = 5 so far. The
            // final value is cached only when it is nonzero.
            int hashResult = (channel_title != null) ? channel_title.hashCode() : 0;
            hashResult = hashResult * 37 + ((play_url != null) ? play_url.hashCode() : 0);
            hashResult = hashResult * 37 + ((app_url != null) ? app_url.hashCode() : 0);
            hashResult = hashResult * 37 + ((icon != null) ? icon.hashCode() : 0);
            hashResult = hashResult * 37 + ((_package != null) ? _package.hashCode() : 0);
            hashResult = hashResult * 37 + ((track_id != null) ? track_id.hashCode() : 0);
            hashResult = hashResult * 37 + ((episode != null) ? episode.hashCode() : 0);
            hashResult = hashResult * 37 + ((title != null) ? title.hashCode() : 0);
            hashResult = hashResult * 37 + ((summary != null) ? summary.hashCode() : 0);
            hashResult = hashResult * 37 + ((guest != null) ? guest.hashCode() : 0);
            hashResult = hashResult * 37 + ((poster_url != null) ? poster_url.hashCode() : 0);
            hashResult = hashResult * 37 + ((vid != null) ? vid.hashCode() : 0);
            hashResult = hashResult * 37 + ((paid != null) ? paid.hashCode() : 0);
            result = hashResult;
            hashCode = result;
        }
        return result;
    }

    /**
     * The channel_id and stream_url fields have no fluent setter, so callers assign them directly
     * before build.
     */
    public static final class Builder extends Message.Builder<VideoInfo> {

        public String channel_title;
        public String play_url;
        public String app_url;
        public String icon;
        public String _package;
        public Integer track_id;
        public Integer episode;
        public String title;
        public String summary;
        public String guest;
        public String poster_url;
        public String vid;
        public Integer paid;
        public Integer channel_id;
        public String stream_url;

        public Builder() {
        }

        /**
         * A null message leaves every field null. Otherwise the builder copies all fifteen values,
         * including the untagged ones, and the superclass copies the unknown fields.
         */
        public Builder(VideoInfo message) {
            super(message);
            if (null != message) {
                this.channel_title = message.channel_title;
                this.play_url = message.play_url;
                this.app_url = message.app_url;
                this.icon = message.icon;
                this._package = message._package;
                this.track_id = message.track_id;
                this.episode = message.episode;
                this.title = message.title;
                this.summary = message.summary;
                this.guest = message.guest;
                this.poster_url = message.poster_url;
                this.vid = message.vid;
                this.paid = message.paid;
                this.channel_id = message.channel_id;
                this.stream_url = message.stream_url;
            }
        }

        public Builder channel_title(String channel_title) {
            this.channel_title = channel_title;
            return this;
        }

        public Builder play_url(String play_url) {
            this.play_url = play_url;
            return this;
        }

        public Builder app_url(String app_url) {
            this.app_url = app_url;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder _package(String _package) {
            this._package = _package;
            return this;
        }

        public Builder track_id(Integer track_id) {
            this.track_id = track_id;
            return this;
        }

        public Builder episode(Integer episode) {
            this.episode = episode;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder guest(String guest) {
            this.guest = guest;
            return this;
        }

        public Builder poster_url(String poster_url) {
            this.poster_url = poster_url;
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
        public VideoInfo build() {
            // No tagged field is REQUIRED, so no required-field check runs and an all-null builder
            // still builds.
            return new VideoInfo(this);
        }

    }

}
