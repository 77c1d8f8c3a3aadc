/*
 * Serializable holder for one user operation record: operation type, item type, a total and the
 * item's info.
 */
package com.tencent.txentertainment.db.pc;

import com.tencent.txentertainment.bean.SimItemInfoBean;

import java.io.Serializable;

public class UserOPsDaoBean implements Serializable {

    public int total;

    public int op_type;

    public int item_type;

    public SimItemInfoBean simItemInfoBean;

    public UserOPsDaoBean() {
    }

    /**
     * The arguments come in the order op_type, item_type, total, which is not the order the fields
     * are declared in.
     */
    public UserOPsDaoBean(int op_type, int item_type, int total, SimItemInfoBean simItemInfoBean) {
        this.op_type = op_type;
        this.item_type = item_type;
        this.total = total;
        this.simItemInfoBean = simItemInfoBean;
    }
}
