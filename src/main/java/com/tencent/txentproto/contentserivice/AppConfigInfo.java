/*
 * Immutable Wire protobuf message holding four repeated fields (two string lists, two int32 lists)
 * and one required int32, report_rate. Instances are made directly through the public constructor
 * or through the nested Builder, whose build() checks required fields before handing itself to the
 * private constructor. Equality compares all five fields, and the hash is computed once and cached
 * in the inherited hashCode field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AppConfigInfo extends Message {

    /**
     * Declared defaults for each field: the lists default to empty and report_rate to 0. The
     * constructor does not apply them, so a null argument is not replaced by these values here.
     */
    public static final List<String> DEFAULT_TICKET_SORT = Collections.emptyList();
    public static final List<String> DEFAULT_VIDEO_SORT = Collections.emptyList();
    public static final List<Integer> DEFAULT_TICKET_TRACKID = Collections.emptyList();
    public static final List<Integer> DEFAULT_VIDEO_TRACKID = Collections.emptyList();
    public static final Integer DEFAULT_REPORT_RATE = 0;

    /**
     * Tags 1 to 4 are labelled REPEATED, so each may carry any number of entries in the encoded
     * message, including none.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> ticket_sort;

    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> video_sort;

    @ProtoField(tag = 3, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> ticket_trackid;

    @ProtoField(tag = 4, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> video_trackid;

    /**
     * The only field labelled REQUIRED, and the only one build() has to enforce.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer report_rate;

    /**
     * Each list goes through the base class's immutableCopyOf before it is stored, while
     * report_rate is stored exactly as passed.
     */
    public AppConfigInfo(List<String> ticket_sort, List<String> video_sort, List<Integer> ticket_trackid, List<Integer> video_trackid, Integer report_rate) {
        this.ticket_sort = immutableCopyOf(ticket_sort);
        this.video_sort = immutableCopyOf(video_sort);
        this.ticket_trackid = immutableCopyOf(ticket_trackid);
        this.video_trackid = immutableCopyOf(video_trackid);
        this.report_rate = report_rate;
    }

    /**
     * Reuses the public constructor for the field values, then passes the builder to the base
     * class with setBuilder.
     */
    private AppConfigInfo(Builder builder) {
        this(builder.ticket_sort, builder.video_sort, builder.ticket_trackid, builder.video_trackid, builder.report_rate);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        // The identity check and the type check both come before any field is read, so the cast
        // below cannot fail.
        if (o == this) return true;
        if (!(o instanceof AppConfigInfo)) return false;
        AppConfigInfo o1 = (AppConfigInfo) o;
        return equals(ticket_sort, o1.ticket_sort)
                && equals(video_sort, o1.video_sort)
                && equals(ticket_trackid, o1.ticket_trackid)
                && equals(video_trackid, o1.video_trackid)
                && equals(report_rate, o1.report_rate);
    }

    @Override
    public int hashCode() {
        // A stored value of 0 means "not yet computed", so a hash that really equals 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // A null list adds 1, but a null report_rate adds 0. Example: with four empty lists
            // (each hashing to 1) and report_rate 5, the steps give 1, 38, 1407, 52060, and
            // 52060*37+5 = 1926225.
            result = ticket_sort != null ? ticket_sort.hashCode() : 1;
            result = result * 37 + (video_sort != null ? video_sort.hashCode() : 1);
            result = result * 37 + (ticket_trackid != null ? ticket_trackid.hashCode() : 1);
            result = result * 37 + (video_trackid != null ? video_trackid.hashCode() : 1);
            result = result * 37 + (report_rate != null ? report_rate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AppConfigInfo> {
        public List<String> ticket_sort;
        public List<String> video_sort;
        public List<Integer> ticket_trackid;
        public List<Integer> video_trackid;
        public Integer report_rate;

        public Builder() {
        }

        /**
         * A null message leaves every field null. Otherwise the lists pass through copyOf and
         * report_rate is assigned directly.
         */
        public Builder(AppConfigInfo message) {
            super(message);
            if (message != null) {
                this.ticket_sort = copyOf(message.ticket_sort);
                this.video_sort = copyOf(message.video_sort);
                this.ticket_trackid = copyOf(message.ticket_trackid);
                this.video_trackid = copyOf(message.video_trackid);
                this.report_rate = message.report_rate;
            }
        }

        /**
         * Each list setter passes its argument through checkForNulls before storing it, and
         * returns this so calls can be chained.
         */
        public Builder ticket_sort(List<String> ticket_sort) {
            this.ticket_sort = checkForNulls(ticket_sort);
            return this;
        }

        public Builder video_sort(List<String> video_sort) {
            this.video_sort = checkForNulls(video_sort);
            return this;
        }

        public Builder ticket_trackid(List<Integer> ticket_trackid) {
            this.ticket_trackid = checkForNulls(ticket_trackid);
            return this;
        }

        public Builder video_trackid(List<Integer> video_trackid) {
            this.video_trackid = checkForNulls(video_trackid);
            return this;
        }

        /**
         * Stored as given, with no check. A missing value is only caught when build() checks the
         * required fields.
         */
        public Builder report_rate(Integer report_rate) {
            this.report_rate = report_rate;
            return this;
        }

        @Override
        public AppConfigInfo build() {
            // Required fields are checked before construction, so no message is created when the
            // check fails.
            checkRequiredFields();
            return new AppConfigInfo(this);
        }
    }
}
