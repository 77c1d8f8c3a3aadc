/*
 * Holds one film's metadata as a serializable bean, filled either empty by the no-arg constructor
 * or from a Wire-generated FilmInfo protobuf message. The FilmInfo constructor copies each message
 * field into a matching public field through Wire.get, so unset message fields become fallbacks
 * instead of nulls. The getters and toString only read those fields back, and no method checks or
 * changes them after construction.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmInfo;

import java.io.Serializable;

public class FimInfoBean implements Serializable {

    // movie state
    public static final int MOVIE_STATE_WILL_SHOW = 1;
    /**
     * Nothing in this class compares state with these codes; state keeps whatever number the
     * message carried, or FilmInfo.DEFAULT_STATE when it was unset.
     */
    public static final int MOVIE_STATE_ON_SHOW = 2;
    public static final int MOVIE_STATE_OFF_SHOW = 3;
    public static final int MOVIE_STATE_BAN = 4;


    /**
     * 电影id
     */
    public String movieId;

    /**
     * 第三方编码
     */

    public String thirdPartyId;

    /**
     * 第三方类型
     */
    public int thirdPatryType;
    /**
     * 图url
     */
    public String coverUrl;
    /**
     * 影片标题
     */
    public String movieTitle;
    /**
     * 导演
     */
    public String director;
    /**
     * 导演tid
     */
    public String directorTid;

    /**
     * 导演编号
     */
    public String directorId;

    /**
     * 编剧
     */
    public String screenWriter;
    /**
     * 编剧tId
     */
    public String screenWriterTid;
    /**
     * 编剧编号
     */
    public String screenWriterId;
    /**
     * 演员
     */
    public String actor;
    /**
     * 演员tid
     */
    public String actorTid;
    /**
     * 演员编号
     */
    public String actorId;
    /**
     * 类型
     */
    public String type;
    /**
     * 评分星级
     */
    public float grade;
    /**
     * 地区
     */
    public String region;
    /**
     * 语言
     */
    public long language;
    /**
     * 全球发布日期
     */
    public String globalDate;
    /**
     * 发布日期
     */
    public String date;
    /**
     * 时长
     */
    public int duration;
    /**
     * IMDb网站ID
     */
    public String imdb;
    /**
     * 电影简介
     */
    public String summary;
    /**
     * 版权
     */
    public String copyRight;
    /**
     * 影片状态
     */
    public int state;
    /**
     * 点播状态
     */
    public int lstate;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 修改时间
     */
    public String modifyTime;

    /**
     * Leaves every String field null and every numeric field 0, so code reading a bean built this
     * way must null-check strings, unlike a bean built from a FilmInfo, which gets empty strings.
     */
    public FimInfoBean() {
    }

    @Override
    public String toString() {
        // Concatenates all fields in declaration order, quoting most strings in single quotes but
        // not type or region; a null string prints as the text null.
        return "FimInfoBean{" +
                "movieId='" + movieId + '\'' +
                ", thirdPartyId='" + thirdPartyId + '\'' +
                ", thirdPatryType=" + thirdPatryType +
                ", coverUrl='" + coverUrl + '\'' +
                ", movieTitle='" + movieTitle + '\'' +
                ", director='" + director + '\'' +
                ", directorTid='" + directorTid + '\'' +
                ", directorId='" + directorId + '\'' +
                ", screenWriter='" + screenWriter + '\'' +
                ", screenWriterTid='" + screenWriterTid + '\'' +
                ", screenWriterId='" + screenWriterId + '\'' +
                ", actor='" + actor + '\'' +
                ", actorTid='" + actorTid + '\'' +
                ", actorId='" + actorId + '\'' +
                ", labelId=" + type +
                ", grade=" + grade +
                ", region=" + region +
                ", language=" + language +
                ", globalDate='" + globalDate + '\'' +
                ", date='" + date + '\'' +
                ", duration=" + duration +
                ", imdb='" + imdb + '\'' +
                ", summary='" + summary + '\'' +
                ", copyRight='" + copyRight + '\'' +
                ", state=" + state +
                ", lstate=" + lstate +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }

    /**
     * Wire.get returns the message field when it is set and the fallback otherwise, so each String
     * field ends up non-null and each numeric field takes the message's declared default. For
     * example, a message whose movie_id is unset gives movieId "", and one whose grade is unset
     * gives FilmInfo.DEFAULT_GRADE. A null filmInfo skips every assignment, leaving the bean the
     * same as one from the no-arg constructor.
     */
    public FimInfoBean(FilmInfo filmInfo) {
        if (filmInfo != null) {
            movieId = Wire.get(filmInfo.movie_id, "");
            thirdPartyId = Wire.get(filmInfo.thirdparty_id, "");
            // Numeric fields fall back to the DEFAULT_ constant generated for that message field
            // rather than to a literal, so they follow the protobuf definition.
            thirdPatryType = Wire.get(filmInfo.thirdparty_type, FilmInfo.DEFAULT_THIRDPARTY_TYPE);

            coverUrl = Wire.get(filmInfo.cover_url, "");
            movieTitle = Wire.get(filmInfo.movie_title, "");
            director = Wire.get(filmInfo.director, "");
            directorTid = Wire.get(filmInfo.director_tid, "");
            directorId = Wire.get(filmInfo.director_id, "");
            screenWriter = Wire.get(filmInfo.screenwriter, "");
            screenWriterTid = Wire.get(filmInfo.screenwriter_tid, "");
            screenWriterId = Wire.get(filmInfo.screenwriter_id, "");
            actor = Wire.get(filmInfo.actor, "");
            actorTid = Wire.get(filmInfo.actor_tid, "");
            actorId = Wire.get(filmInfo.actor_id, "");
            type = Wire.get(filmInfo.type, "");
            grade = Wire.get(filmInfo.grade, FilmInfo.DEFAULT_GRADE);
            region = Wire.get(filmInfo.region, "");
            // language is a long here, while the similar region field is a String.
            language = Wire.get(filmInfo.language, FilmInfo.DEFAULT_LANGUAGE);
            globalDate = Wire.get(filmInfo.global_date, "");
            date = Wire.get(filmInfo.date, "");
            duration = Wire.get(filmInfo.duration, FilmInfo.DEFAULT_DURATION);

            imdb = Wire.get(filmInfo.imdb, "");
            summary = Wire.get(filmInfo.summary, "");
            copyRight = Wire.get(filmInfo.copyright, "");

            // Both status numbers come straight from the message with their generated defaults;
            // they are not mapped onto the MOVIE_STATE_ constants above.
            state = Wire.get(filmInfo.state, FilmInfo.DEFAULT_STATE);
            lstate = Wire.get(filmInfo.lstate, FilmInfo.DEFAULT_LSTATE);
            createTime = Wire.get(filmInfo.create_time, "");
            modifyTime = Wire.get(filmInfo.modify_time, "");
        }
    }

    /**
     * The getters return the public fields unchanged; there are no setters, so any writes go
     * directly to the public fields.
     */
    public String getMovieId() {
        return movieId;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public int getThirdPatryType() {
        return thirdPatryType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public String getDirector() {
        return director;
    }

    public String getDirectorTid() {
        return directorTid;
    }

    public String getDirectorId() {
        return directorId;
    }

    public String getScreenWriter() {
        return screenWriter;
    }

    public String getScreenWriterTid() {
        return screenWriterTid;
    }

    public String getScreenWriterId() {
        return screenWriterId;
    }

    public String getActor() {
        return actor;
    }

    public String getActorTid() {
        return actorTid;
    }

    public String getActorId() {
        return actorId;
    }

    public String getType() {
        return type;
    }

    public float getGrade() {
        return grade;
    }

    public String getRegion() {
        return region;
    }

    public long getLanguage() {
        return language;
    }

    public String getGlobalDate() {
        return globalDate;
    }

    public String getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public String getImdb() {
        return imdb;
    }

    public String getSummary() {
        return summary;
    }

    public String getCopyRight() {
        return copyRight;
    }

    public int getState() {
        return state;
    }

    public int getLstate() {
        return lstate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }
}
