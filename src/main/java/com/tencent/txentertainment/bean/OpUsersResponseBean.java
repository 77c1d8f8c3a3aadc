/*
 * Converts a getOpUsersResponse message into the film id, the total and a list of UserOpBean. Each
 * UserOpBean is built by index from the parallel user, op_type and op_time lists.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.getOpUsersResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * bean 类
 */
public class OpUsersResponseBean implements Serializable {
    public List<UserOpBean> userOpBeanList;
    public String filmId;
    public int total;

    public OpUsersResponseBean() {

    }
    /**
     * The message must not be null; film_id falls back to an empty string, and total falls back to
     * the message default before intValue turns it into an int.
     */
    public OpUsersResponseBean(getOpUsersResponse opUsersResponse) {
        filmId = Wire.get(opUsersResponse.film_id, "");
        total = Wire.get(opUsersResponse.total, getOpUsersResponse.DEFAULT_TOTAL).intValue();
        userOpBeanList = new ArrayList<>();
        // Entries are paired by index, and the loop stops at the shorter of user and op_type; e.g.
        // 3 users and 2 types give 2 beans. If either list is null, the result is an empty list.
        if (opUsersResponse.user != null && opUsersResponse.op_type != null) {
            for (int i = 0; i < opUsersResponse.user.size() && i < opUsersResponse.op_type.size(); i++) {
                // op_time may be shorter than the others; entries past its end use the
                // two-argument UserOpBean constructor, which takes no time.
                if (i < opUsersResponse.op_time.size()) {
                    userOpBeanList.add(new UserOpBean(opUsersResponse.user.get(i), opUsersResponse.op_type.get(i), opUsersResponse.op_time.get(i)));
                } else {
                    userOpBeanList.add(new UserOpBean(opUsersResponse.user.get(i), opUsersResponse.op_type.get(i)));
                }
            }
        }
    }
}
