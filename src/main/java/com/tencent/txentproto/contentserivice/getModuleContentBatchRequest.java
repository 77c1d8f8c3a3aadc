/*
 * Holds a required BaseRequest and a repeated list of Long ids as an immutable Wire protobuf
 * message, for asking for several items in one call. Callers fill a Builder and build() checks
 * that base_req is present. The public constructor skips that check. The id list is stored through
 * immutableCopyOf. equals and the cached hashCode compare both fields in order.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

import java.util.Collections;
import java.util.List;

public final class getModuleContentBatchRequest extends Message {

  public static final List<Long> DEFAULT_ID_VEC = Collections.emptyList();

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseRequest base_req;

  @ProtoField(tag = 2, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
  public final List<Long> id_vec;

  public getModuleContentBatchRequest(BaseRequest base_req, List<Long> id_vec) {
    this.base_req = base_req;
    this.id_vec = immutableCopyOf(id_vec);
  }

  private getModuleContentBatchRequest(Builder builder) {
    this(builder.base_req, builder.id_vec);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof getModuleContentBatchRequest)) return false;
    getModuleContentBatchRequest o = (getModuleContentBatchRequest) obj;
    return equals(base_req, o.base_req)
        && equals(id_vec, o.id_vec);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_req != null ? base_req.hashCode() : 0;
      // Example: with base_req null and id_vec [7L], List.hashCode gives 31 * 1 + 7 = 38, so the
      // result is 0 * 37 + 38 = 38. A null list adds 1.
      result = result * 37 + (id_vec != null ? id_vec.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getModuleContentBatchRequest> {

    public BaseRequest base_req;
    public List<Long> id_vec;

    public Builder() {
    }

    public Builder(getModuleContentBatchRequest message) {
      super(message);
      if (message == null) return;
      this.base_req = message.base_req;
      // copyOf gives the builder its own list, so adding ids to it cannot change this message.
      this.id_vec = copyOf(message.id_vec);
    }

    public Builder base_req(BaseRequest base_req) {
      this.base_req = base_req;
      return this;
    }

    /**
     * 专栏ID列表
     */
    public Builder id_vec(List<Long> id_vec) {
      // An id list that holds a null element fails here through checkForNulls, not at build time.
      this.id_vec = checkForNulls(id_vec);
      return this;
    }

    @Override
    public getModuleContentBatchRequest build() {
      checkRequiredFields();
      return new getModuleContentBatchRequest(this);
    }
  }
}
