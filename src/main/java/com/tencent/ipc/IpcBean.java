/*
 * Parcelable carrier for cross-process data: a message code, a Bundle and two ints. Only mWhat,
 * mBundle, arg1 and arg2 are written to the parcel, so obj is null on the receiving side.
 */
package com.tencent.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * ipc 跨进程类
 */

public class IpcBean implements Parcelable {
    public int mWhat;
    public Bundle mBundle;
    public Object obj;
    public int arg1;
    public int arg2;

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle mBundle) {
        this.mBundle = mBundle;
    }

    public int getWhat() {
        return mWhat;
    }

    public void setWhat(int what) {
        this.mWhat = what;
    }

    public IpcBean(){
    }

    /**
     * The read order must mirror writeToParcel exactly (what, bundle, arg1, arg2), or every later
     * field is read from the wrong bytes.
     */
    protected IpcBean(Parcel in) {
        mWhat = in.readInt();
        // The Bundle is read without a class loader; BaseIpcService sets one on it before its
        // contents are used.
        mBundle = in.readBundle();
        arg1 = in.readInt();
        arg2 = in.readInt();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWhat);
        dest.writeBundle(mBundle);
        dest.writeInt(arg1);
        dest.writeInt(arg2);
    }

    /**
     * Parcelable requires this static CREATOR, which Bundle.getParcelable uses to rebuild the bean
     * through the Parcel constructor.
     */
    public static final Creator<IpcBean> CREATOR = new Creator<IpcBean>() {
        public IpcBean createFromParcel(Parcel in) {
            return newIpcBean(in);
        }

        public IpcBean[] newArray(int size) {
            return newIpcBeanArray(size);
        }

        public IpcBean newIpcBean(Parcel in){
            return new IpcBean(in);
        }

        public IpcBean[] newIpcBeanArray(int size){
            return new IpcBean[size];
        }
    };

}
