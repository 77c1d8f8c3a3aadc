/*
 * Immutable Wire message that answers a recommendation query: a required BaseResponse header plus
 * a repeated list of RecommendInfo entries. Instances come from the public constructor or from the
 * nested Builder, whose build() checks required fields before it delegates to the private
 * constructor. equals and a lazily cached hashCode both work over the same two fields in
 * declaration order.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getRecommendFilmResponse extends Message {

  public static final List<RecommendInfo> DEFAULT_VEC_INFO = Collections.emptyList();

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseResponse base_res;

  /**
   * 返回的信息
   */
  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<RecommendInfo> vec_info;

  public getRecommendFilmResponse(BaseResponse base_res, List<RecommendInfo> vec_info) {
    this.base_res = base_res;
    this.vec_info = immutableCopyOf(vec_info);
  }

  private getRecommendFilmResponse(Builder builder) {
    this(builder.base_res, builder.vec_info);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof getRecommendFilmResponse)) {
      return false;
    }
    getRecommendFilmResponse o = (getRecommendFilmResponse) other;
    return (equals(base_res, o.base_res))
        && (equals(vec_info, o.vec_info));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero in the inherited hashCode field means the hash has not been computed yet, so a result
    // that is itself 0 is recomputed on each call.
    if (result == 0) {
      result = base_res != null ? base_res.hashCode() : 0;
      // A null list adds 1, not 0, and an empty List also hashes to 1, so null and empty lists
      // hash the same. For example, a base_res hash of 10 gives 10*37+1 = 371 in both cases.
      result = result * 37 + (vec_info != null ? vec_info.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getRecommendFilmResponse> {

    public BaseResponse base_res;

    public List<RecommendInfo> vec_info;

    public Builder() {
    }

    public Builder(getRecommendFilmResponse message) {
      super(message);
      if (message == null) {
        return;
      }
      this.base_res = message.base_res;
      this.vec_info = getRecommendFilmResponse.copyOf(message.vec_info);
    }

    public Builder base_res(BaseResponse base_res) {
      this.base_res = base_res;
      return this;
    }

    public Builder vec_info(List<RecommendInfo> vec_info) {
      this.vec_info = checkForNulls(vec_info);
      return this;
    }

    @Override
    public getRecommendFilmResponse build() {
      // Throws before construction while base_res, the only REQUIRED field here, is still null.
      checkRequiredFields();
      return new getRecommendFilmResponse(this);
    }
  }
}
