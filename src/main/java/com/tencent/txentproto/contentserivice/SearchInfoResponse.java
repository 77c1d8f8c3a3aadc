/*
 * Holds the reply to a search content list request: a required base response, a list of film
 * dynamics entries, a total count and a list of films. The Builder gathers these, and build()
 * insists that base_res is present. The constructor stores both lists through immutableCopyOf. new
 * Builder(message) gives a caller fresh lists to edit before rebuilding.
 */
package com.tencent.txentproto.contentserivice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;

/**
 * 拉取搜索内容列表回包
 */
public final class SearchInfoResponse extends Message
{
    /**
     * Empty lists are how an absent repeated field should be read; a total_num left unset is null
     * and reads as DEFAULT_TOTAL_NUM.
     */
    public static final List<FilmDynamicsInfo> DEFAULT_VEC_INFO = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL_NUM = 0;
    public static final List<FilmInfo> DEFAULT_VEC_FILM = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final BaseResponse base_res;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<FilmDynamicsInfo> vec_info;

    /**
     * Set independently of the lists; nothing here ties it to vec_info.size() or vec_film.size().
     */
    @ProtoField(tag = 3, type = INT32)
    public final Integer total_num;

    @ProtoField(tag = 4, label = Label.REPEATED)
    public final List<FilmInfo> vec_film;

    public SearchInfoResponse(BaseResponse base_res, List<FilmDynamicsInfo> vec_info, Integer total_num, List<FilmInfo> vec_film)
    {
        this.base_res = base_res;
        this.vec_info = immutableCopyOf(vec_info);
        this.total_num = total_num;
        this.vec_film = immutableCopyOf(vec_film);
    }

    private SearchInfoResponse(Builder builder)
    {
        this(builder.base_res, builder.vec_info, builder.total_num, builder.vec_film);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof SearchInfoResponse)) return false;
        SearchInfoResponse o2 = (SearchInfoResponse) o;
        return equals(base_res, o2.base_res)
                && equals(vec_info, o2.vec_info)
                && equals(total_num, o2.total_num)
                && equals(vec_film, o2.vec_film);
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0)
        {
            // Worked example: with every field null the steps give 0, 1, 37 and 1370, so even an
            // empty message caches a non-zero hash.
            hashCode = (base_res != null ? base_res.hashCode() : 0);
            // repeated fields hash to 1 when absent
            hashCode = hashCode * 37 + (vec_info != null ? vec_info.hashCode() : 1);
            hashCode = hashCode * 37 + (total_num != null ? total_num.hashCode() : 0);
            hashCode = hashCode * 37 + (vec_film != null ? vec_film.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<SearchInfoResponse>
    {
        public BaseResponse base_res;

        public List<FilmDynamicsInfo> vec_info;

        public Integer total_num;

        public List<FilmInfo> vec_film;

        public Builder()
        {
        }

        public Builder(SearchInfoResponse message)
        {
            super(message);
            if (message == null) return;
            this.base_res = message.base_res;
            // Lists go through copyOf instead of being shared with the message, while base_res and
            // total_num are taken as they are.
            this.vec_info = copyOf(message.vec_info);
            this.total_num = message.total_num;
            this.vec_film = copyOf(message.vec_film);
        }

        public Builder base_res(BaseResponse base_res)
        {
            this.base_res = base_res;
            return this;
        }

        public Builder vec_info(List<FilmDynamicsInfo> vec_info)
        {
            // checkForNulls is applied on each set; the list is only wrapped for the message when
            // build() runs the constructor.
            this.vec_info = checkForNulls(vec_info);
            return this;
        }

        public Builder total_num(Integer total_num)
        {
            this.total_num = total_num;
            return this;
        }

        public Builder vec_film(List<FilmInfo> vec_film)
        {
            this.vec_film = checkForNulls(vec_film);
            return this;
        }

        @Override
        public SearchInfoResponse build()
        {
            // Only base_res is REQUIRED here; both lists and total_num may be left unset.
            checkRequiredFields();
            return new SearchInfoResponse(this);
        }
    }

}
