/*
 * Mutable Wire builder for SimFilmInfo: fields are set directly or through chained setters that
 * each return this, and build() checks the required fields before passing every field to the
 * message constructor. A builder can start empty or from an existing message, whose field values
 * it takes over one by one.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;

public final class SimFilmInfo$Builder extends Message.Builder<SimFilmInfo> {
  /**
   * Null means unset; build() passes nulls through without applying the DEFAULT_ values of the
   * message.
   */
  public String film_id;
  public String thirdparty_id;
  public Integer thirdparty_type;
  public String cover_url;
  public String poster_url;
  public String film_title;
  public Long film_type;
  public Integer film_state;

  public SimFilmInfo$Builder() {
  }

  public SimFilmInfo$Builder(SimFilmInfo message) {
    super(message);
    // A null message leaves every field null, the same as the empty constructor.
    if (message == null) return;
    this.film_id = message.film_id;
    this.thirdparty_id = message.thirdparty_id;
    this.thirdparty_type = message.thirdparty_type;
    this.cover_url = message.cover_url;
    this.poster_url = message.poster_url;
    this.film_title = message.film_title;
    this.film_type = message.film_type;
    this.film_state = message.film_state;
  }

  /**
   * 内部id
   */
  public SimFilmInfo$Builder film_id(String film_id) {
    this.film_id = film_id;
    return this;
  }

  /**
   * 外部id
   */
  public SimFilmInfo$Builder thirdparty_id(String thirdparty_id) {
    this.thirdparty_id = thirdparty_id;
    return this;
  }

  public SimFilmInfo$Builder thirdparty_type(Integer thirdparty_type) {
    this.thirdparty_type = thirdparty_type;
    return this;
  }

  /**
   * 封面图片
   */
  public SimFilmInfo$Builder cover_url(String cover_url) {
    this.cover_url = cover_url;
    return this;
  }

  /**
   * 海报图片
   */
  public SimFilmInfo$Builder poster_url(String poster_url) {
    this.poster_url = poster_url;
    return this;
  }

  /**
   * 影视名称
   */
  public SimFilmInfo$Builder film_title(String film_title) {
    this.film_title = film_title;
    return this;
  }

  /**
   * 电影、电视剧等
   */
  public SimFilmInfo$Builder film_type(Long film_type) {
    this.film_type = film_type;
    return this;
  }

  /**
   * 影视状态
   */
  public SimFilmInfo$Builder film_state(Integer film_state) {
    this.film_state = film_state;
    return this;
  }

  @Override
  public SimFilmInfo build() {
    // Fails if film_id, cover_url or film_title, the fields marked REQUIRED in SimFilmInfo, is
    // still null; optional fields may stay null.
    checkRequiredFields();
    return new SimFilmInfo(this);
  }
}
