/*
 * Converts a getFilmRolesResponse message into the film id, the total and a list of RoleInfoBean,
 * with one bean per entry in vec_info, in order.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.getFilmRolesResponse;
import com.tencent.txentproto.contentserivice.roleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RolesResponseBean implements Serializable{
    public String filmId;
    public int total;
    public List<RoleInfoBean> roleInfoBeanList;

    public RolesResponseBean(){

    }
    /**
     * The message must not be null. A null vec_info leaves roleInfoBeanList empty rather than
     * null, and total comes from the message rather than from the list size.
     */
    public RolesResponseBean(getFilmRolesResponse rolesResponse){
        filmId = Wire.get(rolesResponse.film_id, "");
        total = Wire.get(rolesResponse.total, getFilmRolesResponse.DEFAULT_TOTAL);
        roleInfoBeanList = new ArrayList<RoleInfoBean>();
        if( rolesResponse.vec_info != null) {
            for (roleInfo roleInfo : rolesResponse.vec_info) {
                roleInfoBeanList.add(new RoleInfoBean(roleInfo));
            }
        }
    }
}
