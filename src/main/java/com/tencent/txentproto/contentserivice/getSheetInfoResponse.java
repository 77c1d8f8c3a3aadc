/*
 * Response for one sheet's details: a required BaseResponse and SheetInfo, a repeated list of
 * FilmDynamicsInfo items, and optional total, wanted and want_acid values. It is built either
 * directly through the public constructor or through Builder.build(), which first rejects a
 * missing base_res or sheet. equals and the cached hashCode walk the six fields in the same order.
 * Adding a field therefore means updating the constructor, both methods and the Builder together.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getSheetInfoResponse extends Message {

  /**
   * Declared defaults that the constructor never applies; unset optional fields read as null on
   * the instance.
   */
  public static final String DEFAULT_WANT_ACID = "";

  public static final List<FilmDynamicsInfo> DEFAULT_VEC_INFO = Collections.emptyList();

  public static final Integer DEFAULT_TOTAL = 0;

  public static final Integer DEFAULT_WANTED = 0;

  /**
   * 公共回包
   */
  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseResponse base_res;

  /**
   * Second REQUIRED field. build() throws while it is null, but the public constructor accepts
   * null here.
   */
  @ProtoField(tag = 2, label = Message.Label.REQUIRED)
  public final SheetInfo sheet;

  /**
   * 返回的 电影 &  帖子
   */
  @ProtoField(tag = 3, label = Message.Label.REPEATED)
  public final List<FilmDynamicsInfo> vec_info;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer total;

  @ProtoField(tag = 5, type = Message.Datatype.INT32)
  public final Integer wanted;

  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String want_acid;

  public getSheetInfoResponse(BaseResponse base_res, SheetInfo sheet,
      List<FilmDynamicsInfo> vec_info, Integer total, Integer wanted, String want_acid) {
    this.base_res = base_res;
    this.sheet = sheet;
    // vec_info is the only repeated field and the only one passed through immutableCopyOf; the
    // other five are assigned directly.
    this.vec_info = immutableCopyOf(vec_info);
    this.total = total;
    this.wanted = wanted;
    this.want_acid = want_acid;
  }

  private getSheetInfoResponse(Builder builder) {
    this(builder.base_res, builder.sheet, builder.vec_info, builder.total, builder.wanted,
        builder.want_acid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof getSheetInfoResponse)) {
      return false;
    }
    getSheetInfoResponse o = (getSheetInfoResponse) other;
    return (equals(base_res, o.base_res))
        && (equals(sheet, o.sheet))
        && (equals(vec_info, o.vec_info))
        && (equals(total, o.total))
        && (equals(wanted, o.wanted))
        && (equals(want_acid, o.want_acid));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_res != null ? base_res.hashCode() : 0;
      result = result * 37 + (sheet != null ? sheet.hashCode() : 0);
      // A null list adds 1 where other null fields add 0. An empty list hashes to 1 as well, so
      // both give the same contribution at this step.
      result = result * 37 + (vec_info != null ? vec_info.hashCode() : 1);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      result = result * 37 + (wanted != null ? wanted.hashCode() : 0);
      result = result * 37 + (want_acid != null ? want_acid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getSheetInfoResponse> {

    public BaseResponse base_res;

    public SheetInfo sheet;

    public List<FilmDynamicsInfo> vec_info;

    public Integer total;

    public Integer wanted;

    public String want_acid;

    public Builder() {
    }

    public Builder(getSheetInfoResponse message) {
      super(message);
      if (message == null) {
        return;
      }
      this.base_res = message.base_res;
      this.sheet = message.sheet;
      // The list goes through copyOf while the scalar and message fields are assigned directly.
      this.vec_info = getSheetInfoResponse.copyOf(message.vec_info);
      this.total = message.total;
      this.wanted = message.wanted;
      this.want_acid = message.want_acid;
    }

    public Builder base_res(BaseResponse base_res) {
      this.base_res = base_res;
      return this;
    }

    public Builder sheet(SheetInfo sheet) {
      this.sheet = sheet;
      return this;
    }

    public Builder vec_info(List<FilmDynamicsInfo> vec_info) {
      // checkForNulls screens the list for null elements before it is stored; each call replaces
      // the whole list instead of appending.
      this.vec_info = checkForNulls(vec_info);
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    public Builder wanted(Integer wanted) {
      this.wanted = wanted;
      return this;
    }

    public Builder want_acid(String want_acid) {
      this.want_acid = want_acid;
      return this;
    }

    @Override
    public getSheetInfoResponse build() {
      checkRequiredFields();
      return new getSheetInfoResponse(this);
    }
  }
}
