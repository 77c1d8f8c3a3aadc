package com.tencent.txentertainment.bean;

import com.squareup.wire.k;
import com.tencent.txentproto.contentserivice.roleInfo;

import java.io.Serializable;

public class RoleInfoBean implements Serializable {
    public String celebrityId;
    public String name;
    public int gender;
    public String imgUrl;

    public long roleType;

    public RoleInfoBean(){

    }

    /**
     * roleInfo must be non-null. The parameter shadows the class name, so roleInfo.DEFAULT_GENDER
     * reads the static default through the instance.
     */
    public RoleInfoBean(roleInfo roleInfo){
        celebrityId = k.a(roleInfo.celebrity_id, "");
        name = k.a(roleInfo.name, "");
        gender = k.a(roleInfo.gender, roleInfo.DEFAULT_GENDER);
        imgUrl = k.a(roleInfo.img_url, "");
        roleType = k.a(roleInfo.role_type, roleInfo.DEFAULT_ROLE_TYPE);
    }

    @Override
    public String toString() {
        return "RoleInfoBean{" +
                "celebrityId='" + celebrityId + '\'' +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", imgUrl='" + imgUrl + '\'' +
                ", roleType='" + roleType + '\'' +
                '}';
    }
}
