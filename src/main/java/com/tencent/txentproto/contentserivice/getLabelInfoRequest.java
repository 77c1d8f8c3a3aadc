/*
 * Builds an immutable Wire protobuf request for label info from a required BaseRequest plus five
 * optional fields: type, scene, channel_id and the paging pair offset and limit. build() checks
 * only base_req. Any optional field the caller does not set stays null, because no code here puts
 * the DEFAULT_ constants in its place, so readers must treat null as absent. equals compares all
 * six fields in order. hashCode folds them with multiplier 37 and caches the result.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getLabelInfoRequest extends Message {

  /**
   * These defaults are never copied into the fields here. The constructor stores whatever it
   * receives, null included.
   */
  public static final String DEFAULT_SCENE = "";
  public static final Integer DEFAULT_TYPE = 0;
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final Integer DEFAULT_OFFSET = 0;
  public static final Integer DEFAULT_LIMIT = 0;

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseRequest base_req;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer type;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String scene;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer channel_id;

  /**
   * optional, 分页数据，从0开始偏移
   */
  @ProtoField(tag = 5, type = Message.Datatype.INT32)
  public final Integer offset;

  /**
   * optional, 分页数据，每页最大limit
   */
  @ProtoField(tag = 6, type = Message.Datatype.INT32)
  public final Integer limit;

  /**
   * This constructor does not call checkRequiredFields, so it can create a message with a null
   * base_req that build() would reject.
   */
  public getLabelInfoRequest(BaseRequest base_req, Integer type, String scene, Integer channel_id, Integer offset, Integer limit) {
    this.base_req = base_req;
    this.type = type;
    this.scene = scene;
    this.channel_id = channel_id;
    this.offset = offset;
    this.limit = limit;
  }

  private getLabelInfoRequest(Builder builder) {
    this(builder.base_req, builder.type, builder.scene, builder.channel_id, builder.offset, builder.limit);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof getLabelInfoRequest)) return false;
    getLabelInfoRequest o = (getLabelInfoRequest) obj;
    return equals(base_req, o.base_req)
        && equals(type, o.type)
        && equals(scene, o.scene)
        && equals(channel_id, o.channel_id)
        && equals(offset, o.offset)
        && equals(limit, o.limit);
  }

  @Override
  public int hashCode() {
    // Each field multiplies the running total by 37, so the order of fields changes the result.
    // Example: base_req null, type 1 and the rest null give 1, then 37, 1369, 50653 and finally
    // 1874161. With larger field hashes the int arithmetic wraps silently.
    int result = hashCode;
    if (result == 0) {
      result = base_req != null ? base_req.hashCode() : 0;
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getLabelInfoRequest> {

    public BaseRequest base_req;
    public Integer type;
    public String scene;
    public Integer channel_id;
    public Integer offset;
    public Integer limit;

    public Builder() {
    }

    public Builder(getLabelInfoRequest message) {
      super(message);
      // A null source message leaves all six builder fields null.
      if (message == null) return;
      this.base_req = message.base_req;
      this.type = message.type;
      this.scene = message.scene;
      this.channel_id = message.channel_id;
      this.offset = message.offset;
      this.limit = message.limit;
    }

    public Builder base_req(BaseRequest base_req) {
      this.base_req = base_req;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder scene(String scene) {
      this.scene = scene;
      return this;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    /**
     * optional, 分页数据，从0开始偏移
     */
    public Builder offset(Integer offset) {
      this.offset = offset;
      return this;
    }

    /**
     * optional, 分页数据，每页最大limit
     */
    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public getLabelInfoRequest build() {
      // Throws if base_req is unset. None of the five optional fields is checked, so a null offset
      // or limit still builds.
      checkRequiredFields();
      return new getLabelInfoRequest(this);
    }
  }
}
