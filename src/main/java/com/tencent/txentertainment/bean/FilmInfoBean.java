/*
 * Flattens a FilmInfo proto into a Serializable bean with one public field per film attribute. The
 * proto constructor fills every field and substitutes "" or the proto's default where a value is
 * absent. The no-arg constructor leaves every field at its Java default. The MOVIE_STATE constants
 * name the values of state.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmInfo;

import java.io.Serializable;
import java.util.List;

public class FilmInfoBean implements Serializable {

    /**
     * Values of state, in the same order as the codes noted at that field.
     */
    public static final int MOVIE_STATE_WILL_SHOW = 1;
    public static final int MOVIE_STATE_ON_SHOW = 2;
    public static final int MOVIE_STATE_OFF_SHOW = 3;
    public static final int MOVIE_STATE_BAN = 4;

    public String movie_id;
    public String thirdparty_id;
    public int thirdparty_type;
    public String cover_url;
    public String movie_title;
    public String director;
    public String director_tid;
    public String director_id;
    public String screenwriter;
    public String screenwriter_tid;
    public String screenwriter_id;
    public String actor;
    public String actor_tid;
    public String actor_id;
    public String type;
    public float grade;
    public String region;
    public long language;
    public String global_date;
    public String date;
    public int duration;
    public String imdb;
    public String summary;
    public String copyright;
//    此片当前状态，01：准备上映，02：已上映，03：已下线，04：已屏蔽
    public int state;

    public int lstate;

    public String create_time;
    public String modify_time;

    public int style;

    public int episodes;
    public String original_title;
    public List<String> type_vec;
    public List<String> region_vec;
    public int serial;

    /**
     * 最大更新集数
     */
    public int serial_episodes;
    public String recomment;
    public String alias; //片别名
    /**
     * 最大更新集数 string显示
     */
    public String serial_episodes_str;


    public UserOpDataBean op_data;

    public String poster_url;

    public int hasdownloadsrc;
    public int hasplaysrc;

    /**
     * Leaves every field null or 0; FilmInfoResponseBean.clearData uses it to reset filmInfo.
     */
    public FilmInfoBean() {
    }

    /**
     * Prints fields only up to modify_time and prints type under the label labelId; later fields
     * such as serial, alias, showTitle and op_data are left out.
     */
    @Override
    public String toString() {
        return "FilmInfoBean{" +
                "movie_id='" + movie_id + '\'' +
                ", thirdparty_id='" + thirdparty_id + '\'' +
                ", thirdparty_type=" + thirdparty_type +
                ", cover_url='" + cover_url + '\'' +
                ", movie_title='" + movie_title + '\'' +
                ", director='" + director + '\'' +
                ", director_tid='" + director_tid + '\'' +
                ", director_id='" + director_id + '\'' +
                ", screenwriter='" + screenwriter + '\'' +
                ", screenwriter_tid='" + screenwriter_tid + '\'' +
                ", screenwriter_id='" + screenwriter_id + '\'' +
                ", actor='" + actor + '\'' +
                ", actor_tid='" + actor_tid + '\'' +
                ", actor_id='" + actor_id + '\'' +
                ", labelId=" + type +
                ", grade=" + grade +
                ", region=" + region +
                ", language=" + language +
                ", global_date='" + global_date + '\'' +
                ", date='" + date + '\'' +
                ", duration=" + duration +
                ", imdb='" + imdb + '\'' +
                ", summary='" + summary + '\'' +
                ", copyright='" + copyright + '\'' +
                ", state=" + state +
                ", lstate=" + lstate +
                ", create_time='" + create_time + '\'' +
                ", modify_time='" + modify_time + '\'' +
                '}';
    }

    /**
     * A null bean leaves the object exactly as the no-arg constructor would.
     */
    public FilmInfoBean(FilmInfo bean) {
        if (bean != null) {
            // Strings go through Wire.get with ""; numbers and lists go through Wire.get with the matching
            // FilmInfo default.
            this.movie_id = Wire.get(bean.movie_id, "");
            this.thirdparty_id = Wire.get(bean.thirdparty_id, "");
            this.thirdparty_type = Wire.get(bean.thirdparty_type, FilmInfo.DEFAULT_THIRDPARTY_TYPE);
            this.cover_url = Wire.get(bean.cover_url, "");
            this.movie_title = Wire.get(bean.movie_title, "");
            this.director = Wire.get(bean.director, "");
            this.director_tid = Wire.get(bean.director_tid, "");
            this.director_id = Wire.get(bean.director_id, "");
            this.screenwriter = Wire.get(bean.screenwriter, "");
            this.screenwriter_tid = Wire.get(bean.screenwriter_tid, "");
            this.screenwriter_id = Wire.get(bean.screenwriter_id, "");
            this.actor = Wire.get(bean.actor, "");
            this.actor_tid = Wire.get(bean.actor_tid, "");
            this.actor_id = Wire.get(bean.actor_id, "");
            this.type = Wire.get(bean.type, "");
            this.grade = Wire.get(bean.grade, FilmInfo.DEFAULT_GRADE);
            this.region = Wire.get(bean.region, "");
            this.language = Wire.get(bean.language, FilmInfo.DEFAULT_LANGUAGE);
            this.global_date = Wire.get(bean.global_date, "");
            this.date = Wire.get(bean.date, "");
            this.duration = Wire.get(bean.duration, FilmInfo.DEFAULT_DURATION);
            this.imdb = Wire.get(bean.imdb, "");
            this.summary = Wire.get(bean.summary, "");
            this.copyright = Wire.get(bean.copyright, "");
            this.state = Wire.get(bean.state, FilmInfo.DEFAULT_STATE);
            this.lstate = Wire.get(bean.lstate, FilmInfo.DEFAULT_LSTATE);
            this.create_time = Wire.get(bean.create_time, "");
            this.modify_time = Wire.get(bean.modify_time, "");
            this.style = Wire.get(bean.style, FilmInfo.DEFAULT_STYLE);
            this.episodes = Wire.get(bean.episodes, FilmInfo.DEFAULT_EPISODES);
            this.original_title = Wire.get(bean.original_title, "");
            // The list that Wire.get returns is stored by reference, not copied.
            this.type_vec = Wire.get(bean.type_vec, FilmInfo.DEFAULT_TYPE_VEC);
            this.region_vec = Wire.get(bean.region_vec, FilmInfo.DEFAULT_REGION_VEC);
            this.serial = Wire.get(bean.serial, FilmInfo.DEFAULT_SERIAL);
            this.serial_episodes = Wire.get(bean.serial_episodes, FilmInfo.DEFAULT_SERIAL_EPISODES);
            this.recomment = Wire.get(bean.recomment, "");
            this.serial_episodes_str = Wire.get(bean.serial_episodes_str, "");
            // bean.op_data is handed to UserOpDataBean without a null check, unlike the fields
            // around it.
            this.op_data = new UserOpDataBean(bean.op_data);
            this.showTitle = Wire.get(bean.show_title, "");
            this.alias = Wire.get(bean.alias, "");
            this.poster_url = Wire.get(bean.poster_url, "");
            // These two are copied as they are, without going through Wire.get.
            this.hasdownloadsrc = bean.hasdownloadsrc;
            this.hasplaysrc = bean.hasplaysrc;

        }

    }

    /**
     * Filled from the proto's show_title by the proto constructor; the no-arg constructor leaves
     * it null.
     */
    public String showTitle;
}
