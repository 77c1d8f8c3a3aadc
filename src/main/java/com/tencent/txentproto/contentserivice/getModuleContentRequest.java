/*
 * Builds an immutable Wire protobuf request from a required BaseRequest and an optional Long
 * module_id. It also carries preference, a plain mutable int that passes through the Builder and
 * both constructors. Because equals and the cached hash skip preference, two requests that differ
 * only in it count as equal and act as the same map key. Changing preference after hashCode has
 * been cached leaves that cached value correct.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

/**
 *
 * 获取专栏内容数据请求
 */
public final class getModuleContentRequest extends Message {

  /**
   * A missing module_id stays null. The constructor never puts this constant in its place.
   */
  public static final Long DEFAULT_MODULE_ID = 0L;

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseRequest base_req;

  @ProtoField(tag = 2, type = Message.Datatype.INT64)
  public final Long module_id;

  // not a proto field; ignored by equals and hashCode
  public int preference;

  /**
   * preference must be passed directly here. Through the Builder it is 0, the int default, unless
   * preference(int) was called.
   */
  public getModuleContentRequest(BaseRequest base_req, Long module_id, int preference) {
    this.base_req = base_req;
    this.module_id = module_id;
    this.preference = preference;
  }

  private getModuleContentRequest(Builder builder) {
    this(builder.base_req, builder.module_id, builder.preference);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof getModuleContentRequest)) return false;
    getModuleContentRequest o = (getModuleContentRequest) obj;
    return equals(base_req, o.base_req)
        && equals(module_id, o.module_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_req != null ? base_req.hashCode() : 0;
      result = result * 37 + (module_id != null ? module_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getModuleContentRequest> {

    public BaseRequest base_req;
    public Long module_id;
    public int preference;

    public Builder() {
    }

    public Builder(getModuleContentRequest message) {
      super(message);
      if (message == null) return;
      this.base_req = message.base_req;
      this.module_id = message.module_id;
      // preference is copied as well, so a builder made from a message keeps it even though
      // equality ignores it.
      this.preference = message.preference;
    }

    public Builder base_req(BaseRequest base_req) {
      this.base_req = base_req;
      return this;
    }

    /**
     * 专栏ID
     */
    public Builder module_id(Long module_id) {
      this.module_id = module_id;
      return this;
    }

    public Builder preference(int preference) {
      this.preference = preference;
      return this;
    }
    
    @Override
    public getModuleContentRequest build() {
      // Only base_req is required. module_id may be null, and preference is never checked.
      checkRequiredFields();
      return new getModuleContentRequest(this);
    }
  }
}
