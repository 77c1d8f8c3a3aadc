/*
 * Immutable Wire protobuf message describing a film, with eight fields at tags 1 to 8, of which
 * film_id, cover_url and film_title are REQUIRED. Instances come from the public constructor or
 * from SimFilmInfo$Builder.build(), which checks the required fields first. equals and hashCode
 * both use all eight fields, and the hash is computed lazily and cached.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SimFilmInfo extends Message {

  /**
   * Default values per field; the constructors here don't apply them, so an unset field stays
   * null.
   */
  public static final String DEFAULT_FILM_ID = "";
  public static final String DEFAULT_THIRDPARTY_ID = "";
  public static final Integer DEFAULT_THIRDPARTY_TYPE = 0;
  public static final String DEFAULT_COVER_URL = "";
  public static final String DEFAULT_POSTER_URL = "";
  public static final String DEFAULT_FILM_TITLE = "";
  public static final Long DEFAULT_FILM_TYPE = 0L;
  public static final Integer DEFAULT_FILM_STATE = 0;

  /**
   * 内部id
   */
  @ProtoField(tag=1, type= Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String film_id;

  /**
   * 外部id
   */
  @ProtoField(tag=2, type= Message.Datatype.STRING)
  public final String thirdparty_id;

  /**
   * Optional 32-bit integer at tag 3, with no description on the field.
   */
  @ProtoField(tag=3, type= Message.Datatype.INT32)
  public final Integer thirdparty_type;

  /**
   * 封面图片
   */
  @ProtoField(tag=4, type= Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String cover_url;

  /**
   * 海报图片
   */
  @ProtoField(tag=5, type= Message.Datatype.STRING)
  public final String poster_url;

  /**
   * 影视名称
   */
  @ProtoField(tag=6, type= Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String film_title;

  /**
   * 电影、电视剧等
   */
  @ProtoField(tag=7, type= Message.Datatype.INT64)
  public final Long film_type;

  /**
   * 影视状态
   */
  @ProtoField(tag=8, type= Message.Datatype.INT32)
  public final Integer film_state;

  /**
   * Stores the values as given and performs no required-field check, so nulls are accepted for
   * required fields on this path.
   */
  public SimFilmInfo(String film_id, String thirdparty_id, Integer thirdparty_type, String cover_url, String poster_url, String film_title, Long film_type, Integer film_state) {
    this.film_id = film_id;
    this.thirdparty_id = thirdparty_id;
    this.thirdparty_type = thirdparty_type;
    this.cover_url = cover_url;
    this.poster_url = poster_url;
    this.film_title = film_title;
    this.film_type = film_type;
    this.film_state = film_state;
  }

  SimFilmInfo(SimFilmInfo$Builder builder) {
    this(builder.film_id, builder.thirdparty_id, builder.thirdparty_type, builder.cover_url, builder.poster_url, builder.film_title, builder.film_type, builder.film_state);
    // setBuilder hands the builder to the Wire base class after all fields have been assigned.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SimFilmInfo)) return false;
    SimFilmInfo o = (SimFilmInfo) other;
    // Fields are compared in tag order with the null-safe equals helper from Message, two nulls
    // counting as equal.
    return equals(film_id, o.film_id)
        && equals(thirdparty_id, o.thirdparty_id)
        && equals(thirdparty_type, o.thirdparty_type)
        && equals(cover_url, o.cover_url)
        && equals(poster_url, o.poster_url)
        && equals(film_title, o.film_title)
        && equals(film_type, o.film_type)
        && equals(film_state, o.film_state);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached value inherited from Message; 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      // Combines fields in tag order as result*37 plus the field's hash, with null as 0; when
      // every field is null the result is 0, so it is recomputed on each call.
      result = film_id != null ? film_id.hashCode() : 0;
      result = result * 37 + (thirdparty_id != null ? thirdparty_id.hashCode() : 0);
      result = result * 37 + (thirdparty_type != null ? thirdparty_type.hashCode() : 0);
      result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
      result = result * 37 + (poster_url != null ? poster_url.hashCode() : 0);
      result = result * 37 + (film_title != null ? film_title.hashCode() : 0);
      result = result * 37 + (film_type != null ? film_type.hashCode() : 0);
      result = result * 37 + (film_state != null ? film_state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

}
