/*
 * Converts a FilmDynamicsInfo proto into a Serializable bean holding the film, the acting user,
 * and the operation's time, type, id and count. Nested protos are wrapped in SimItemInfoBean and
 * SimpleUserBean.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmDynamicsInfo;

import java.io.Serializable;

public class FilmDynamicsInfoBean implements Serializable {

    public SimItemInfoBean film;
    public SimpleUserBean user;

    public int op_time;
    public int op_type;
    public String op_id;

    public int op_count;

    /**
     * bean must be non-null. film and user stay null when the proto lacks them. The scalar fields
     * go through Wire.get with the FilmDynamicsInfo defaults.
     */
    public FilmDynamicsInfoBean(FilmDynamicsInfo bean) {
        if (bean.film!=null) {
            this.film = new SimItemInfoBean(bean.film);
        }
        
        if (bean.user!= null) {
            this.user = new SimpleUserBean(bean.user);
        }
        
        this.op_time = Wire.get(bean.op_time, FilmDynamicsInfo.DEFAULT_OP_TIME);
        this.op_type = Wire.get(bean.op_type, FilmDynamicsInfo.DEFAULT_OP_TYPE);
        this.op_id = Wire.get(bean.op_id, "");
        this.op_count = Wire.get(bean.op_count, FilmDynamicsInfo.DEFAULT_OP_COUNT);
    }

    public FilmDynamicsInfoBean() {

    }

    /**
     * Builds a placeholder with only film.cover_url set; user stays null and the op fields keep 0
     * or null.
     */
    public FilmDynamicsInfoBean(String imageUrl) {

        film = new SimItemInfoBean();
        film.cover_url = imageUrl;

    }

    
    /**
     * film and user are appended only when present and with no separator; a bean from the no-arg
     * constructor prints "FilmDynamicsInfoBean{, op_time=0, op_type=0, op_id='null', op_count=0}".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FilmDynamicsInfoBean{");
        if(film!=null)
            stringBuilder.append(film.toString());
        if(user!=null)
            stringBuilder.append(user.toString());
        stringBuilder.append(", op_time=").append(op_time)
                .append(", op_type=").append(op_type)
                .append(", op_id='").append(op_id)
                .append('\'')
                .append(", op_count=").append(op_count)
                .append('}');
        return stringBuilder.toString();
    }
}
