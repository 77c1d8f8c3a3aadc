/*
 * Holds a required BaseResponse and a repeated list of FilmInfo as an immutable Wire protobuf
 * message. A Builder collects the two fields, and build() checks that base_res is set before the
 * private constructor runs. The constructor stores the list through Wire's immutableCopyOf. equals
 * and the cached hashCode cover both fields.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

public final class getItemBySvideoResponse extends Message {

  public static final List<FilmInfo> DEFAULT_FILM_VEC = Collections.emptyList();

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final BaseResponse base_res;

  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<FilmInfo> film_vec;

  public getItemBySvideoResponse(BaseResponse base_res, List<FilmInfo> film_vec) {
    this.base_res = base_res;
    // Going through immutableCopyOf means film_vec cannot be changed through this message.
    this.film_vec = immutableCopyOf(film_vec);
  }

  private getItemBySvideoResponse(Builder builder) {
    this(builder.base_res, builder.film_vec);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof getItemBySvideoResponse)) return false;
    getItemBySvideoResponse o = (getItemBySvideoResponse) obj;
    return equals(base_res, o.base_res)
        && equals(film_vec, o.film_vec);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = base_res != null ? base_res.hashCode() : 0;
      // The list hashes through List.hashCode, and a null list adds 1 rather than 0. Example: with
      // base_res null and an empty list, the result is 0 * 37 + 1 = 1.
      result = result * 37 + (film_vec != null ? film_vec.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<getItemBySvideoResponse> {

    public BaseResponse base_res;
    public List<FilmInfo> film_vec;

    public Builder() {
    }

    public Builder(getItemBySvideoResponse message) {
      super(message);
      if (message == null) return;
      this.base_res = message.base_res;
      // copyOf gives the builder a list it can change without touching the message's own immutable
      // film_vec.
      this.film_vec = copyOf(message.film_vec);
    }

    public Builder base_res(BaseResponse base_res) {
      this.base_res = base_res;
      return this;
    }

    public Builder film_vec(List<FilmInfo> film_vec) {
      // checkForNulls makes a list that holds a null FilmInfo fail here, when it is set, rather
      // than later.
      this.film_vec = checkForNulls(film_vec);
      return this;
    }

    @Override
    public getItemBySvideoResponse build() {
      checkRequiredFields();
      return new getItemBySvideoResponse(this);
    }
  }
}
