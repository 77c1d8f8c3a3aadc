/*
 * Holds a required BaseResponse, a repeated list of LabelInfo and an optional Long total as an
 * immutable Wire protobuf message. A Builder collects the fields, and build() checks only
 * base_res. The list is stored through immutableCopyOf. Nothing here links total to the size of
 * vec_info, so the two can differ, for example when one page of a larger set is returned. equals
 * and the cached hashCode cover all three fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getLabelInfoResponse extends Message {

  public static final List<LabelInfo> DEFAULT_VEC_INFO = Collections.emptyList();
  /**
   * The constructor keeps a null total as null and does not substitute this constant.
   */
  public static final Long DEFAULT_TOTAL = 0L;

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseResponse base_res;

  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<LabelInfo> vec_info;

  /**
   * optional, 标签总数
   */
  @ProtoField(tag = 3, type = Message.Datatype.INT64)
  public final Long total;

  public getLabelInfoResponse(BaseResponse base_res, List<LabelInfo> vec_info, Long total) {
    this.base_res = base_res;
    this.vec_info = immutableCopyOf(vec_info);
    this.total = total;
  }

  private getLabelInfoResponse(Builder builder) {
    this(builder.base_res, builder.vec_info, builder.total);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof getLabelInfoResponse)) return false;
    getLabelInfoResponse o = (getLabelInfoResponse) obj;
    return equals(base_res, o.base_res)
        && equals(vec_info, o.vec_info)
        && equals(total, o.total);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_res != null ? base_res.hashCode() : 0;
      // Example: with base_res null, an empty vec_info (List.hashCode 1) and total 5L, the result
      // is (0 * 37 + 1) * 37 + 5 = 42.
      result = result * 37 + (vec_info != null ? vec_info.hashCode() : 1);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getLabelInfoResponse> {

    public BaseResponse base_res;
    public List<LabelInfo> vec_info;
    public Long total;

    public Builder() {
    }

    public Builder(getLabelInfoResponse message) {
      super(message);
      if (message == null) return;
      this.base_res = message.base_res;
      // copyOf lets the builder edit its list without reaching this message's vec_info.
      this.vec_info = copyOf(message.vec_info);
      this.total = message.total;
    }

    public Builder base_res(BaseResponse base_res) {
      this.base_res = base_res;
      return this;
    }

    public Builder vec_info(List<LabelInfo> vec_info) {
      // A list that holds a null LabelInfo is rejected here by checkForNulls.
      this.vec_info = checkForNulls(vec_info);
      return this;
    }

    /**
     * optional, 标签总数
     */
    public Builder total(Long total) {
      this.total = total;
      return this;
    }

    @Override
    public getLabelInfoResponse build() {
      // Fails if base_res is missing. vec_info and total may be left unset.
      checkRequiredFields();
      return new getLabelInfoResponse(this);
    }
  }
}
