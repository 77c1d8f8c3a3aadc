/*
 * Holds a required BaseRequest and a required string svideo_id as an immutable Wire protobuf
 * message. Callers fill a Builder and call build(), which checks that both required fields are set
 * and then passes the builder to the private constructor. The public constructor skips that check.
 * equals compares both fields, and hashCode folds them together and keeps the result in the
 * inherited hashCode slot.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getItemBySvideoRequest extends Message {

  public static final String DEFAULT_SVIDEO_ID = "";

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseRequest base_req;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String svideo_id;

  public getItemBySvideoRequest(BaseRequest base_req, String svideo_id) {
    this.base_req = base_req;
    this.svideo_id = svideo_id;
  }

  private getItemBySvideoRequest(Builder builder) {
    this(builder.base_req, builder.svideo_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof getItemBySvideoRequest)) return false;
    getItemBySvideoRequest o = (getItemBySvideoRequest) obj;
    return equals(base_req, o.base_req)
        && equals(svideo_id, o.svideo_id);
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash is not computed yet, so a message whose real hash is 0 is
    // recomputed on every call. Example: with base_req null and svideo_id "a", the result is 0 *
    // 37 + 97 = 97.
    int result = hashCode;
    if (result == 0) {
      result = base_req != null ? base_req.hashCode() : 0;
      result = result * 37 + (svideo_id != null ? svideo_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getItemBySvideoRequest> {

    public BaseRequest base_req;
    public String svideo_id;

    public Builder() {
    }

    public Builder(getItemBySvideoRequest message) {
      super(message);
      // A null source message leaves every builder field unset instead of failing.
      if (message == null) return;
      this.base_req = message.base_req;
      this.svideo_id = message.svideo_id;
    }

    public Builder base_req(BaseRequest base_req) {
      this.base_req = base_req;
      return this;
    }

    /**
     * 节目ID
     */
    public Builder svideo_id(String svideo_id) {
      this.svideo_id = svideo_id;
      return this;
    }

    @Override
    public getItemBySvideoRequest build() {
      checkRequiredFields();
      return new getItemBySvideoRequest(this);
    }
  }
}
