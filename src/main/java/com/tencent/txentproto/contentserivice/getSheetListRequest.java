/*
 * Request for a page of sheets: a required header and a required INT32 type, optional paging and
 * ordering, a repeated LabelInfo list, a film id, and a nested SheetInfo that describes the
 * requested sheet. Values flow from Builder setters into build(), which checks both REQUIRED
 * fields and then hands off to the private constructor. That constructor delegates to the public
 * one, which wraps the list. equals compares all eight fields, while hashCode folds them with a
 * multiplier of 37 and caches the result in the inherited field.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

import java.util.Collections;
import java.util.List;

public final class getSheetListRequest extends Message {

  /**
   * Declared defaults for the optional fields. None is applied by the constructor, so an unset
   * field stays null.
   */
  public static final String DEFAULT_FILM_ID = "";

  public static final Integer DEFAULT_OFFSET = 0;

  public static final Integer DEFAULT_LIMIT = 0;

  public static final Integer DEFAULT_ORDER = 0;

  public static final Integer DEFAULT_TYPE = 0;

  public static final List<LabelInfo> DEFAULT_VEC_INFO = Collections.emptyList();

  /**
   * 公共请求头
   */
  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseRequest base_req;

  /**
   * 起始位置
   */
  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer offset;

  /**
   * 请求个数
   */
  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer limit;

  /**
   * 排序方式
   */
  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer order;

  /**
   * 单子类型
   */
  @ProtoField(tag = 5, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer type;

  /**
   * 标签名
   */
  @ProtoField(tag = 6, label = Message.Label.REPEATED)
  public final List<LabelInfo> vec_info;

  /**
   * 电影id
   */
  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String film_id;

  /**
   * 请求单子的信息
   */
  @ProtoField(tag = 8)
  public final SheetInfo info;

  public getSheetListRequest(BaseRequest base_req, Integer offset, Integer limit, Integer order,
      Integer type, List<LabelInfo> vec_info, String film_id, SheetInfo info) {
    this.base_req = base_req;
    this.offset = offset;
    this.limit = limit;
    this.order = order;
    this.type = type;
    // Only the list is passed through immutableCopyOf; the nested SheetInfo and the scalars are
    // stored by reference.
    this.vec_info = immutableCopyOf(vec_info);
    this.film_id = film_id;
    this.info = info;
  }

  private getSheetListRequest(Builder builder) {
    this(builder.base_req, builder.offset, builder.limit, builder.order, builder.type,
        builder.vec_info, builder.film_id, builder.info);
    // Must follow the this(...) call, which Java requires first; it passes the builder to the
    // Message base class.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof getSheetListRequest)) {
      return false;
    }
    getSheetListRequest o = (getSheetListRequest) other;
    return (equals(base_req, o.base_req))
        && (equals(offset, o.offset))
        && (equals(limit, o.limit))
        && (equals(order, o.order))
        && (equals(type, o.type))
        && (equals(vec_info, o.vec_info))
        && (equals(film_id, o.film_id))
        && (equals(info, o.info));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_req != null ? base_req.hashCode() : 0;
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      // Worked step: if the running result after type is 3, then both a null and an empty vec_info
      // give 3*37+1 = 112 before film_id is folded in.
      result = result * 37 + (vec_info != null ? vec_info.hashCode() : 1);
      result = result * 37 + (film_id != null ? film_id.hashCode() : 0);
      result = result * 37 + (info != null ? info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getSheetListRequest> {

    public BaseRequest base_req;

    public Integer offset;

    public Integer limit;

    public Integer order;

    /**
     * Unlike offset, limit and order, type is REQUIRED, so build() fails while this is still null.
     */
    public Integer type;

    public List<LabelInfo> vec_info;

    public String film_id;

    public SheetInfo info;

    public Builder() {
    }

    /**
     * A null message yields an empty builder. Otherwise the eight fields are taken over, with
     * vec_info passed through copyOf.
     */
    public Builder(getSheetListRequest message) {
      super(message);
      if (message == null) {
        return;
      }
      this.base_req = message.base_req;
      this.offset = message.offset;
      this.limit = message.limit;
      this.order = message.order;
      this.type = message.type;
      this.vec_info = getSheetListRequest.copyOf(message.vec_info);
      this.film_id = message.film_id;
      this.info = message.info;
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

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    /**
     * checkForNulls screens the list for null elements; each call replaces any previously set
     * list.
     */
    public Builder vec_info(List<LabelInfo> vec_info) {
      this.vec_info = checkForNulls(vec_info);
      return this;
    }

    public Builder film_id(String film_id) {
      this.film_id = film_id;
      return this;
    }

    /**
     * Holds a whole SheetInfo message, and setting it again replaces the previous one.
     */
    public Builder info(SheetInfo info) {
      this.info = info;
      return this;
    }

    @Override
    public getSheetListRequest build() {
      // Rejects the build if base_req or type is null; every other field may stay unset.
      checkRequiredFields();
      return new getSheetListRequest(this);
    }
  }
}
