/*
 * Serializable holder pairing a user's basic info with that user's operation statistics and an
 * operation type.
 */
package com.tencent.txentertainment.db.pc;

import com.tencent.txentertainment.bean.SimpleUserBean;
import com.tencent.txentertainment.bean.UserOpStaticBean;

import java.io.Serializable;

public class UserPageDaoBean implements Serializable {

    public UserOpStaticBean userOpStaticBean;

    public SimpleUserBean userInfoBean;

    /**
     * Unlike the other fields, op_type has package access, so outside this package it can be set
     * only through the constructor.
     */
    int op_type;

    public UserPageDaoBean() {
    }

    public UserPageDaoBean(int op_type, SimpleUserBean userInfoBean, UserOpStaticBean userOpStaticBean) {
        this.op_type = op_type;
        this.userOpStaticBean = userOpStaticBean;
        this.userInfoBean = userInfoBean;
    }
}
