/*
 * Request for one short video's info that holds two REQUIRED fields, the BaseRequest header and
 * the svideo_id string. Builder.build() throws unless both are set, while the public constructor
 * accepts any values. equals and the cached hashCode cover just these two fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getShortVideoInfoRequest extends Message {

  /**
   * Declared default for svideo_id, which the constructor never applies.
   */
  public static final String DEFAULT_SVIDEO_ID = "";

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseRequest base_req;

  /**
   * 短视频id
   */
  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String svideo_id;

  public getShortVideoInfoRequest(BaseRequest base_req, String svideo_id) {
    this.base_req = base_req;
    this.svideo_id = svideo_id;
  }

  private getShortVideoInfoRequest(Builder builder) {
    this(builder.base_req, builder.svideo_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof getShortVideoInfoRequest)) {
      return false;
    }
    getShortVideoInfoRequest o = (getShortVideoInfoRequest) other;
    return (equals(base_req, o.base_req))
        && (equals(svideo_id, o.svideo_id));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_req != null ? base_req.hashCode() : 0;
      // When both fields are null the result is 0*37+0 = 0. That equals the not-yet-computed
      // marker, so this hash is recomputed on each call.
      result = result * 37 + (svideo_id != null ? svideo_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getShortVideoInfoRequest> {

    public BaseRequest base_req;

    public String svideo_id;

    public Builder() {
    }

    /**
     * A null message leaves both builder fields null; otherwise both values are taken over.
     */
    public Builder(getShortVideoInfoRequest message) {
      super(message);
      if (message == null) {
        return;
      }
      this.base_req = message.base_req;
      this.svideo_id = message.svideo_id;
    }

    public Builder base_req(BaseRequest base_req) {
      this.base_req = base_req;
      return this;
    }

    public Builder svideo_id(String svideo_id) {
      this.svideo_id = svideo_id;
      return this;
    }

    @Override
    public getShortVideoInfoRequest build() {
      // Throws if either base_req or svideo_id is still null.
      checkRequiredFields();
      return new getShortVideoInfoRequest(this);
    }
  }
}
