/*
 * Wraps one optional picture URL in an immutable Wire protobuf message, made directly or through
 * its Builder.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PicInfo extends Message {

    public static final String DEFAULT_PIC_URL = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String pic_url;

    /**
     * A null URL is kept as null, meaning the field is absent.
     */
    public PicInfo(String pic_url) {
        this.pic_url = pic_url;
    }

    private PicInfo(Builder builder) {
        this(builder.pic_url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PicInfo)) return false;
        PicInfo o2 = (PicInfo) o;
        return equals(pic_url, o2.pic_url);
    }

    @Override
    public int hashCode() {
        // The hash is just the URL's string hash, cached after first use. A null URL gives 0,
        // which is never cached, so it is recomputed each call.
        int result = hashCode;
        if (result == 0) {
            result = (pic_url != null ? pic_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PicInfo> {

        public String pic_url;

        public Builder() {
        }

        /**
         * A null message leaves an empty builder.
         */
        public Builder(PicInfo message) {
            super(message);
            if (message == null) return;
            this.pic_url = message.pic_url;
        }

        public Builder pic_url(String pic_url) {
            this.pic_url = pic_url;
            return this;
        }

        @Override
        public PicInfo build() {
            return new PicInfo(this);
        }
    }

}
