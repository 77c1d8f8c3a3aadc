/*
 * Carries one user action (target object ID, operation type and item type) across process
 * boundaries as an Android Parcelable. writeToParcel and the protected Parcel constructor, which
 * CREATOR calls, must handle the fields in the same order: objId, then itemType, then opType.
 */
package com.tencent.txentertainment.bean.ipcbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：用户是否关注或点赞对象
 */

public class UserOperationIpcBean implements Parcelable {

    public String objId;//被操作的对象ID,
    public int opType;//操作类型,关注，点赞
    public int itemType;//对象类型,影视,短视频


    public UserOperationIpcBean() {
    }


    /**
     * Reads in the same order that writeToParcel writes. Both remaining fields are ints, so
     * swapping these two reads would silently exchange itemType and opType without any error.
     */
    protected UserOperationIpcBean(Parcel in) {
        objId = in.readString();
        itemType = in.readInt();
        opType = in.readInt();
    }

    public static final Creator<UserOperationIpcBean> CREATOR = new Creator<UserOperationIpcBean>() {
        @Override
        public UserOperationIpcBean createFromParcel(Parcel in) {
            return new UserOperationIpcBean(in);
        }

        @Override
        public UserOperationIpcBean[] newArray(int size) {
            return new UserOperationIpcBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objId);
        dest.writeInt(itemType);
        dest.writeInt(opType);
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
