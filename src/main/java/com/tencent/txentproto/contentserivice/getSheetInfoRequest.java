/*
 * Request message for one sheet's details: a required BaseRequest header, the optional offset,
 * limit and order paging values, and the sheet id string. The Builder collects fields through
 * chained setters, and build() enforces the required header before the private constructor moves
 * the builder's values into final fields. equals and a lazily cached hashCode compare all five
 * fields in declaration order.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getSheetInfoRequest extends Message {

  /**
   * Declared defaults for the optional fields. The constructor does not apply them, so a field
   * that is never set stays null on the instance rather than taking these values.
   */
  public static final String DEFAULT_SHEET_ID = "";

  public static final Integer DEFAULT_OFFSET = 0;

  public static final Integer DEFAULT_LIMIT = 0;

  public static final Integer DEFAULT_ORDER = 0;

  /**
   * 统一请求头
   */
  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseRequest base_req;

  /**
   * 起始位置
   */
  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer offset;

  /**
   * 数目
   */
  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer limit;

  /**
   * 排序方式
   */
  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer order;

  /**
   * 单子id
   */
  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String sheet_id;

  /**
   * Stores every argument as given and checks no required field; only the Builder path through
   * build() enforces base_req.
   */
  public getSheetInfoRequest(BaseRequest base_req, Integer offset, Integer limit, Integer order,
      String sheet_id) {
    this.base_req = base_req;
    this.offset = offset;
    this.limit = limit;
    this.order = order;
    this.sheet_id = sheet_id;
  }

  private getSheetInfoRequest(Builder builder) {
    this(builder.base_req, builder.offset, builder.limit, builder.order, builder.sheet_id);
    // Runs after this(...) because Java requires the delegating constructor call to come first; it
    // then hands the builder to the Message base class.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof getSheetInfoRequest)) {
      return false;
    }
    getSheetInfoRequest o = (getSheetInfoRequest) other;
    return (equals(base_req, o.base_req))
        && (equals(offset, o.offset))
        && (equals(limit, o.limit))
        && (equals(order, o.order))
        && (equals(sheet_id, o.sheet_id));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_req != null ? base_req.hashCode() : 0;
      // An Integer hashes to its own value. With base_req null, offset 0, limit 20, order 1 and
      // sheet_id null, the steps go 0, then 0, then 20, then 20*37+1 = 741, then 741*37 = 27417.
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (sheet_id != null ? sheet_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getSheetInfoRequest> {

    public BaseRequest base_req;

    public Integer offset;

    public Integer limit;

    public Integer order;

    public String sheet_id;

    public Builder() {
    }

    /**
     * Copy constructor. A null message leaves every field null; otherwise all five values are
     * taken over, so setters can change single fields before a new build().
     */
    public Builder(getSheetInfoRequest message) {
      super(message);
      if (message == null) {
        return;
      }
      this.base_req = message.base_req;
      this.offset = message.offset;
      this.limit = message.limit;
      this.order = message.order;
      this.sheet_id = message.sheet_id;
    }

    public Builder base_req(BaseRequest base_req) {
      this.base_req = base_req;
      return this;
    }

    public Builder offset(Integer offset) {
      this.offset = offset;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder order(Integer order) {
      this.order = order;
      return this;
    }

    public Builder sheet_id(String sheet_id) {
      this.sheet_id = sheet_id;
      return this;
    }

    @Override
    public getSheetInfoRequest build() {
      checkRequiredFields();
      return new getSheetInfoRequest(this);
    }
  }
}
