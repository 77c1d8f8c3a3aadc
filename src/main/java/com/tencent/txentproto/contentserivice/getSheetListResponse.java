/*
 * Response that carries a list of SheetInfo entries and an optional total count under a required
 * BaseResponse header. Builder setters fill the fields and build() checks base_res. The private
 * constructor then moves the values into final fields, with the list wrapped by immutableCopyOf.
 * equals and the lazily cached hashCode use the three fields in declaration order.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getSheetListResponse extends Message {

  public static final List<SheetInfo> DEFAULT_VEC_INFO = Collections.emptyList();

  /**
   * Declared defaults, not applied by the constructor; an unset total is null on the instance.
   */
  public static final Integer DEFAULT_TOTAL = 0;

  /**
   * 公共回包
   */
  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseResponse base_res;

  /**
   * 返回的单子信息
   */
  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<SheetInfo> vec_info;

  /**
   * 返回单子数量
   */
  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer total;

  public getSheetListResponse(BaseResponse base_res, List<SheetInfo> vec_info, Integer total) {
    this.base_res = base_res;
    this.vec_info = immutableCopyOf(vec_info);
    this.total = total;
  }

  private getSheetListResponse(Builder builder) {
    // Delegates to the public constructor so the list is wrapped the same way on both construction
    // paths.
    this(builder.base_res, builder.vec_info, builder.total);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof getSheetListResponse)) {
      return false;
    }
    getSheetListResponse o = (getSheetListResponse) other;
    return (equals(base_res, o.base_res))
        && (equals(vec_info, o.vec_info))
        && (equals(total, o.total));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_res != null ? base_res.hashCode() : 0;
      // Worked example: base_res hash 0, an empty list and total 5 give 0*37+1 = 1, then 1*37+5 =
      // 42, and 42 is cached.
      result = result * 37 + (vec_info != null ? vec_info.hashCode() : 1);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getSheetListResponse> {

    public BaseResponse base_res;

    public List<SheetInfo> vec_info;

    public Integer total;

    public Builder() {
    }

    public Builder(getSheetListResponse message) {
      super(message);
      if (message == null) {
        return;
      }
      this.base_res = message.base_res;
      // The list goes through copyOf while base_res and total are assigned directly.
      this.vec_info = getSheetListResponse.copyOf(message.vec_info);
      this.total = message.total;
    }

    public Builder base_res(BaseResponse base_res) {
      this.base_res = base_res;
      return this;
    }

    public Builder vec_info(List<SheetInfo> vec_info) {
      this.vec_info = checkForNulls(vec_info);
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    @Override
    public getSheetListResponse build() {
      // Only base_res is REQUIRED, so a response with no list and no total still builds.
      checkRequiredFields();
      return new getSheetListResponse(this);
    }
  }
}
