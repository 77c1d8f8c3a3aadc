/*
 * Records a user operation: an opType applied to an object identified by objId and itemType, with
 * dataPos as an optional list position that defaults to -1. It can be built empty, from field
 * values, or from an IPC bean. matches() decides whether another objId and itemType pair refers to
 * the same object.
 */
package com.tencent.txentertainment.model;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.bean.ipcbean.UserOperationIpcBean;

/**
 * 点赞，收藏操作等用户操作的数据结构
 */

public class UserOperation {
    public int opType;
    /**
     * 用戶操作的對象的objId
     */
    public String objId;
    public int itemType;
    public int dataPos = -1;

    public UserOperation(){

    }

    /**
     * A null bean leaves every field at its default: null objId, zero types and dataPos -1. The
     * explicit setDataPos(-1) repeats that default.
     */
    public UserOperation(UserOperationIpcBean operationIpcBean){
        if(operationIpcBean != null){
            setObjId(operationIpcBean.getObjId());
            setItemType(operationIpcBean.getItemType());
            setOpType(operationIpcBean.getOpType());
            setDataPos(-1);
        }
    }

    public UserOperation(String objId, int itemType, int opType){
        setObjId(objId);
        setItemType(itemType);
        setOpType(opType);
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setDataPos(int pos) {
        this.dataPos = pos;
    }

    /**
     * Returns true only when both ids are non-empty by StringUtils.isEmpty, both item types are
     * non-zero, and both pairs are equal. For example, ("a", 2) matches an operation holding ("a",
     * 2), but ("a", 0) never matches anything, not even an operation holding ("a", 0).
     */
    public boolean matches(String objId, int itemType){
        return (!StringUtils.isEmpty(objId) &&
                itemType != 0 &&
                !StringUtils.isEmpty(this.objId) &&
                this.itemType != 0 &&
                objId.equals(this.objId) &&
                itemType == this.itemType
        );
    }
}
