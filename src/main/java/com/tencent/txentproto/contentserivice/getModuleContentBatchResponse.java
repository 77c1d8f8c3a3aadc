/*
 * Holds a required BaseResponse and a repeated list of ModuleContent as an immutable Wire protobuf
 * message. A Builder collects both fields, and build() checks that base_res is set. The private
 * constructor then stores the list through immutableCopyOf and passes on the builder's state with
 * setBuilder. equals compares both fields, and the hash is computed on first use and cached in the
 * inherited slot.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

/**
 *
 * 获取专栏内容数据回包
 */
public final class getModuleContentBatchResponse extends Message {

  public static final List<ModuleContent> DEFAULT_INFO_VEC = Collections.emptyList();

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseResponse base_res;

  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<ModuleContent> info_vec;

  public getModuleContentBatchResponse(BaseResponse base_res, List<ModuleContent> info_vec) {
    this.base_res = base_res;
    // Going through immutableCopyOf means info_vec cannot be changed through this message.
    this.info_vec = immutableCopyOf(info_vec);
  }

  private getModuleContentBatchResponse(Builder builder) {
    this(builder.base_res, builder.info_vec);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof getModuleContentBatchResponse)) return false;
    getModuleContentBatchResponse o = (getModuleContentBatchResponse) obj;
    return equals(base_res, o.base_res)
        && equals(info_vec, o.info_vec);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_res != null ? base_res.hashCode() : 0;
      // Example: with base_res null and an empty info_vec, the result is 0 * 37 + 1 = 1. A null
      // list also adds 1, so those two cases hash the same.
      result = result * 37 + (info_vec != null ? info_vec.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getModuleContentBatchResponse> {

    public BaseResponse base_res;
    public List<ModuleContent> info_vec;

    public Builder() {
    }

    public Builder(getModuleContentBatchResponse message) {
      super(message);
      if (message == null) return;
      this.base_res = message.base_res;
      // copyOf keeps edits to the builder's list apart from this message's immutable list.
      this.info_vec = copyOf(message.info_vec);
    }

    public Builder base_res(BaseResponse base_res) {
      this.base_res = base_res;
      return this;
    }

    public Builder info_vec(List<ModuleContent> info_vec) {
      // checkForNulls rejects a list that holds a null ModuleContent when it is set.
      this.info_vec = checkForNulls(info_vec);
      return this;
    }

    @Override
    public getModuleContentBatchResponse build() {
      checkRequiredFields();
      return new getModuleContentBatchResponse(this);
    }
  }
}
