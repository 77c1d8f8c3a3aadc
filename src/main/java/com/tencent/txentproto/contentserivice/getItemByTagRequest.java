/*
 * Holds a required BaseRequest and a repeated list of string tags as an immutable Wire protobuf
 * message. Callers set both fields on a Builder, and build() rejects a missing base_req before the
 * private constructor runs. The public constructor skips that check. The tag list is stored
 * through immutableCopyOf. equals and the cached hashCode compare both fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

import java.util.Collections;
import java.util.List;

public final class getItemByTagRequest extends Message {

  public static final List<String> DEFAULT_TAG_VEC = Collections.emptyList();

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseRequest base_req;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
  public final List<String> tag_vec;

  public getItemByTagRequest(BaseRequest base_req, List<String> tag_vec) {
    this.base_req = base_req;
    this.tag_vec = immutableCopyOf(tag_vec);
  }

  private getItemByTagRequest(Builder builder) {
    this(builder.base_req, builder.tag_vec);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof getItemByTagRequest)) return false;
    getItemByTagRequest o = (getItemByTagRequest) obj;
    return equals(base_req, o.base_req)
        && equals(tag_vec, o.tag_vec);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_req != null ? base_req.hashCode() : 0;
      // Example: with base_req null and tag_vec ["a"], List.hashCode gives 31 * 1 + 97 = 128, so
      // the result is 0 * 37 + 128 = 128. A null list would add 1 instead.
      result = result * 37 + (tag_vec != null ? tag_vec.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getItemByTagRequest> {

    public BaseRequest base_req;
    public List<String> tag_vec;

    public Builder() {
    }

    public Builder(getItemByTagRequest message) {
      super(message);
      if (message == null) return;
      this.base_req = message.base_req;
      // copyOf gives the builder a list it can edit without changing this message's tag_vec.
      this.tag_vec = copyOf(message.tag_vec);
    }

    public Builder base_req(BaseRequest base_req) {
      this.base_req = base_req;
      return this;
    }

    /**
     * 标签列表
     */
    public Builder tag_vec(List<String> tag_vec) {
      // A list that holds a null tag is rejected here by checkForNulls, before build() is reached.
      this.tag_vec = checkForNulls(tag_vec);
      return this;
    }

    @Override
    public getItemByTagRequest build() {
      checkRequiredFields();
      return new getItemByTagRequest(this);
    }
  }
}
