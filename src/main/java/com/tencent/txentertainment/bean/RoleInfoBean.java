/*
 * Copies a roleInfo message into a serializable role entry: celebrity id, name, gender, image URL
 * and role type. Absent strings become empty and absent numbers take the message defaults.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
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
     * The message must not be null. Because the parameter shadows the roleInfo type,
     * roleInfo.DEFAULT_GENDER and DEFAULT_ROLE_TYPE read static constants through the instance.
     */
    public RoleInfoBean(roleInfo roleInfo){
        celebrityId = Wire.get(roleInfo.celebrity_id, "");
        name = Wire.get(roleInfo.name, "");
        gender = Wire.get(roleInfo.gender, roleInfo.DEFAULT_GENDER);
        imgUrl = Wire.get(roleInfo.img_url, "");
        roleType = Wire.get(roleInfo.role_type, roleInfo.DEFAULT_ROLE_TYPE);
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
