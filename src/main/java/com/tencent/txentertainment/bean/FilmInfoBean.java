package com.tencent.txentertainment.bean;

import com.squareup.wire.k;
import com.tencent.txentproto.contentserivice.FilmInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Film details converted from the FilmInfo proto.
 */
public class FilmInfoBean implements Serializable {

    /**
     * Values for state: 1 before release, 2 showing, 3 taken down, 4 blocked.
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

    public FilmInfoBean() {
    }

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
     * With a null FilmInfo, every field keeps its Java default (null, 0 or 0f).
     */
    public FilmInfoBean(FilmInfo bean) {
        if (bean != null) {
            // Strings go through k.a with ""; numbers and lists go through k.a with the matching
            // FilmInfo default.
            this.movie_id = k.a(bean.movie_id, "");
            this.thirdparty_id = k.a(bean.thirdparty_id, "");
            this.thirdparty_type = k.a(bean.thirdparty_type, FilmInfo.DEFAULT_THIRDPARTY_TYPE);
            this.cover_url = k.a(bean.cover_url, "");
            this.movie_title = k.a(bean.movie_title, "");
            this.director = k.a(bean.director, "");
            this.director_tid = k.a(bean.director_tid, "");
            this.director_id = k.a(bean.director_id, "");
            this.screenwriter = k.a(bean.screenwriter, "");
            this.screenwriter_tid = k.a(bean.screenwriter_tid, "");
            this.screenwriter_id = k.a(bean.screenwriter_id, "");
            this.actor = k.a(bean.actor, "");
            this.actor_tid = k.a(bean.actor_tid, "");
            this.actor_id = k.a(bean.actor_id, "");
            this.type = k.a(bean.type, "");
            this.grade = k.a(bean.grade, FilmInfo.DEFAULT_GRADE);
            this.region = k.a(bean.region, "");
            this.language = k.a(bean.language, FilmInfo.DEFAULT_LANGUAGE);
            this.global_date = k.a(bean.global_date, "");
            this.date = k.a(bean.date, "");
            this.duration = k.a(bean.duration, FilmInfo.DEFAULT_DURATION);
            this.imdb = k.a(bean.imdb, "");
            this.summary = k.a(bean.summary, "");
            this.copyright = k.a(bean.copyright, "");
            this.state = k.a(bean.state, FilmInfo.DEFAULT_STATE);
            this.lstate = k.a(bean.lstate, FilmInfo.DEFAULT_LSTATE);
            this.create_time = k.a(bean.create_time, "");
            this.modify_time = k.a(bean.modify_time, "");
            this.style = k.a(bean.style, FilmInfo.DEFAULT_STYLE);
            this.episodes = k.a(bean.episodes, FilmInfo.DEFAULT_EPISODES);
            this.original_title = k.a(bean.original_title, "");
            this.type_vec = k.a(bean.type_vec, FilmInfo.DEFAULT_TYPE_VEC);
            this.region_vec = k.a(bean.region_vec, FilmInfo.DEFAULT_REGION_VEC);
            this.serial = k.a(bean.serial, FilmInfo.DEFAULT_SERIAL);
            this.serial_episodes = k.a(bean.serial_episodes, FilmInfo.DEFAULT_SERIAL_EPISODES);
            this.recomment = k.a(bean.recomment, "");
            this.serial_episodes_str = k.a(bean.serial_episodes_str, "");
            // op_data is always a new UserOpDataBean, even when bean.op_data is absent.
            this.op_data = new UserOpDataBean(bean.op_data);
            this.showTitle = k.a(bean.show_title, "");
            this.alias = k.a(bean.alias, "");
            this.poster_url = k.a(bean.poster_url, "");
            // These two are copied as they are, without going through k.a.
            this.hasdownloadsrc = bean.hasdownloadsrc;
            this.hasplaysrc = bean.hasplaysrc;

        }

    }

    /**
     * Declared after the constructor but assigned inside it.
     */
    public String showTitle;
}
