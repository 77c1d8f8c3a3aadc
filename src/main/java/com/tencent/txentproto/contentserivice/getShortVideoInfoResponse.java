/*
 * Response with a required BaseResponse and an optional ShortVideoInfo, built and compared like
 * the other messages through the Builder, equals and a cached hashCode. Two further public fields,
 * tag_vec and theme_info, sit outside that scheme. They carry no ProtoField tag, are not final,
 * and no constructor or builder in the class sets them.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentertainment.bean.IpBean;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.List;

public final class getShortVideoInfoResponse extends Message {

  /**
   * Mutable and untagged, so it is left out of equals, hashCode and the Builder copy. It starts
   * null on every new instance and must be assigned directly.
   */
  public List<TagInfo> tag_vec;
  
  /**
   * Same as tag_vec: untagged, mutable, and outside equality, hashing and the Builder.
   */
  public List<IpBean> theme_info;

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseResponse base_res;
  
  @ProtoField(tag = 2)
  public final ShortVideoInfo svideo_info;

  public getShortVideoInfoResponse(BaseResponse base_res, ShortVideoInfo svideo_info) {
    this.base_res = base_res;
    this.svideo_info = svideo_info;
  }

  private getShortVideoInfoResponse(Builder builder) {
    this(builder.base_res, builder.svideo_info);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof getShortVideoInfoResponse)) {
      return false;
    }
    getShortVideoInfoResponse o = (getShortVideoInfoResponse) other;
    return (equals(base_res, o.base_res))
        && (equals(svideo_info, o.svideo_info));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_res != null ? base_res.hashCode() : 0;
      // Only the two tagged fields feed the hash, so instances that differ only in tag_vec or
      // theme_info hash and compare equal.
      result = result * 37 + (svideo_info != null ? svideo_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getShortVideoInfoResponse> {

    public BaseResponse base_res;
    public ShortVideoInfo svideo_info;

    public Builder() {
    }

    /**
     * Copies only base_res and svideo_info, so tag_vec and theme_info are not carried into a
     * rebuilt message.
     */
    public Builder(getShortVideoInfoResponse message) {
      super(message);
      if (message == null) {
        return;
      }
      this.base_res = message.base_res;
      this.svideo_info = message.svideo_info;
    }

    public Builder base_res(BaseResponse base_res) {
      this.base_res = base_res;
      return this;
    }
    
    public Builder svideo_info(ShortVideoInfo svideo_info) {
      this.svideo_info = svideo_info;
      return this;
    }

    @Override
    public getShortVideoInfoResponse build() {
      // Only base_res is REQUIRED here; svideo_info may remain null after build().
      checkRequiredFields();
      return new getShortVideoInfoResponse(this);
    }
  }
}
