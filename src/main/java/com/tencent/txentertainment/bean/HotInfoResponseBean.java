/*
 * Splits a hot-list response into three optional groups (films, variety shows, TV series), each
 * wrapped as a FilmDynamicsInfoResponseBean holding one FilmDynamicsInfoBean per entry. A group
 * whose source vector is absent leaves its field null, so callers must null-check each of the
 * three separately.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmDynamicsInfo;
import com.tencent.txentproto.contentserivice.getHotFilmListResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class HotInfoResponseBean implements Serializable {
  public FilmDynamicsInfoResponseBean mVecHotFilm = null;//热门电影
  public FilmDynamicsInfoResponseBean mVecHotTelev = null;//热门电视剧
  public FilmDynamicsInfoResponseBean mVecVariety = null;//热门综艺

  public HotInfoResponseBean(getHotFilmListResponse response) {
    // One total, defaulted through Wire.get, is shared by all three groups. For example, total 30
    // with 5 films and 4 shows gives both groups total 30.
    int total = Wire.get(response.total, getHotFilmListResponse.DEFAULT_TOTAL);
    // The group is built only when vec_film is present; otherwise mVecHotFilm stays null.
    if (response.vec_film != null) {
      ArrayList<FilmDynamicsInfoBean> vec_film = new ArrayList<FilmDynamicsInfoBean>();
      mVecHotFilm = new FilmDynamicsInfoResponseBean();
      for (FilmDynamicsInfo filmDynamicsInfo : response.vec_film) {
        vec_film.add(new FilmDynamicsInfoBean(filmDynamicsInfo));
      }
      mVecHotFilm = new FilmDynamicsInfoResponseBean();
      mVecHotFilm.mInfos=vec_film;
      mVecHotFilm.total=total;
    }

    if (response.vec_show != null) {
      ArrayList<FilmDynamicsInfoBean> vec_variety = new ArrayList<FilmDynamicsInfoBean>();
      mVecVariety = new FilmDynamicsInfoResponseBean();
      for (FilmDynamicsInfo filmDynamicsInfo : response.vec_show) {
        vec_variety.add(new FilmDynamicsInfoBean(filmDynamicsInfo));
      }
      mVecVariety = new FilmDynamicsInfoResponseBean();
      mVecVariety.mInfos = vec_variety;
      mVecVariety.total = total;
    }

    if (response.vec_tv != null) {
      ArrayList<FilmDynamicsInfoBean> vec_teleplay = new ArrayList<FilmDynamicsInfoBean>();
      mVecHotTelev = new FilmDynamicsInfoResponseBean();
      for (FilmDynamicsInfo filmDynamicsInfo : response.vec_tv) {
        vec_teleplay.add(new FilmDynamicsInfoBean(filmDynamicsInfo));
      }
      mVecHotTelev = new FilmDynamicsInfoResponseBean();
      mVecHotTelev.mInfos=vec_teleplay;
      mVecHotTelev.total=total;
    }
  }
}
