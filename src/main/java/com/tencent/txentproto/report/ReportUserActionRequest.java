/*
 * Defines a Wire protobuf request that wraps a BaseRequest header together with a list of
 * ActionList records. The Builder gathers the header and the list, and build checks that the
 * REQUIRED header is set. The private constructor then passes both values through the public one,
 * which stores the list through immutableCopyOf. Equality and the cached hash cover both fields.
 */
package com.tencent.txentproto.report;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

import java.util.Collections;
import java.util.List;

public final class ReportUserActionRequest extends Message {

    public static final List<ActionList> DEFAULT_ACTION_DATA = Collections.emptyList();
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseRequest base_req;
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<ActionList> action_data;

    /**
     * immutableCopyOf stores the list in an unmodifiable form, so later edits to the caller's list
     * do not reach the message.
     */
    public ReportUserActionRequest(BaseRequest base_req, List<ActionList> action_data) {
        this.base_req = base_req;
        this.action_data = immutableCopyOf(action_data);
    }

    private ReportUserActionRequest(Builder builder) {
        this(builder.base_req, builder.action_data);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportUserActionRequest)) {
            return false;
        }
        ReportUserActionRequest o = (ReportUserActionRequest) obj;
        boolean z = false;
        if (equals(this.base_req, o.base_req) && equals(this.action_data, o.action_data)) {
            z = true;
        }
        return z;
    }

    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = (this.base_req != null ? this.base_req.hashCode() : 0) * 37;
        // A null list adds 1 rather than 0. With both fields null the result is 0 * 37 + 1 = 1.
        int result = hashCode + (this.action_data != null ? this.action_data.hashCode() : 1);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<ReportUserActionRequest> {
        public List<ActionList> action_data;
        public BaseRequest base_req;

        public Builder() {
        }

        public Builder(ReportUserActionRequest message) {
            super(message);
            if (message != null) {
                this.base_req = message.base_req;
                this.action_data = copyOf(message.action_data);
            }
        }

        public Builder base_req(BaseRequest base_req) {
            this.base_req = base_req;
            return this;
        }

        /**
         * checkForNulls rejects a list that contains null entries before the list reaches the
         * message.
         */
        public Builder action_data(List<ActionList> action_data) {
            this.action_data = checkForNulls(action_data);
            return this;
        }

        public ReportUserActionRequest build() {
            checkRequiredFields();
            return new ReportUserActionRequest(this);
        }
    }
}
