/*
 * Carries login fields between processes as an Android Parcelable. writeToParcel and the Parcel
 * constructor use one fixed field sequence, and CREATOR rebuilds instances from it. Fields are
 * filled through setters and read back through getters.
 */
package com.tencent.txentertainment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginIpcBean implements Parcelable {
    private String mUserSessionId;
    private String mOpenId;
    private String mUserName;
    private String mUserUnionId;
    private String mUin;
    private long mUserId;
    private String mUserAvatarUrl;
    private int mUserType;
    private int mUserAuthType;

    /**
     * Starts with null strings and zero numbers until the setters are called.
     */
    public LoginIpcBean(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read, so values land in the wrong
     * fields. For example, mUserId must be read with readLong, and only after the fifth string.
     */
    protected LoginIpcBean(Parcel in) {
        mUserSessionId = in.readString();
        mOpenId = in.readString();
        mUserName = in.readString();
        mUserUnionId = in.readString();
        mUin = in.readString();
        mUserId = in.readLong();
        mUserAvatarUrl = in.readString();
        mUserType = in.readInt();
        mUserAuthType = in.readInt();
    }

    public void setUserSessionId(String userSessionId) {
        this.mUserSessionId = userSessionId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setUserUnionId(String userUnionId) {
        this.mUserUnionId = userUnionId;
    }

    public void setUin(String uin) {
        this.mUin = uin;
    }

    public void setUserId(long userId) {
        this.mUserId = userId;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.mUserAvatarUrl = userAvatarUrl;
    }

    public void setUserType(int userType) {
        this.mUserType = userType;
    }

    public void setUserAuthType(int userAuthType) {
        this.mUserAuthType = userAuthType;
    }

    public String getUserSessionId() {
        return mUserSessionId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserUnionId() {
        return mUserUnionId;
    }

    public String getUin() {
        return mUin;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getUserAvatarUrl() {
        return mUserAvatarUrl;
    }

    public int getUserType() {
        return mUserType;
    }

    public int getUserAuthType() {
        return mUserAuthType;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each string goes through writeString, which also handles null, so unset string fields
     * survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserSessionId);
        dest.writeString(mOpenId);
        dest.writeString(mUserName);
        dest.writeString(mUserUnionId);
        dest.writeString(mUin);
        // The one long field sits between the strings; its position must match the readLong in the
        // Parcel constructor.
        dest.writeLong(mUserId);
        dest.writeString(mUserAvatarUrl);
        // The two int fields come last, in the order type then auth type.
        dest.writeInt(mUserType);
        dest.writeInt(mUserAuthType);
    }

    @Override
    public String toString() {
        return "LoginIpcBean{" +
                "mUserSessionId='" + mUserSessionId + '\'' +
                ", mOpenId='" + mOpenId + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mUserUnionId='" + mUserUnionId + '\'' +
                ", mUin='" + mUin + '\'' +
                ", mUserId=" + mUserId +
                ", mUserAvatarUrl='" + mUserAvatarUrl + '\'' +
                ", mUserType=" + mUserType +
                ", mUserAuthType=" + mUserAuthType +
                '}';
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling. createFromParcel
     * delegates to the protected constructor, and newArray supplies typed arrays for bulk reads.
     */
    public static final Creator<LoginIpcBean> CREATOR = new Creator<LoginIpcBean>() {
        @Override
        public LoginIpcBean createFromParcel(Parcel in) {
            return new LoginIpcBean(in);
        }

        @Override
        public LoginIpcBean[] newArray(int size) {
            return new LoginIpcBean[size];
        }
    };
}
