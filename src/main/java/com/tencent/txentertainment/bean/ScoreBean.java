/*
 * Parcelable channel score with name, score text, rater count and icon; it is written and read
 * field by field, so it can travel in a Bundle.
 */
package com.tencent.txentertainment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 各渠道评分(score_vec 的一项)，经 Bundle 传给必看指数弹窗
 */
public class ScoreBean implements Parcelable {

    public String title;    // 渠道名
    public String score;
    public int num;         // 评分人数
    public String icon;

    public ScoreBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: title, score, num, icon; changing one order
     * without the other shifts values into the wrong fields.
     */
    protected ScoreBean(Parcel in) {
        title = in.readString();
        score = in.readString();
        num = in.readInt();
        icon = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public int getNum() {
        return num;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(score);
        dest.writeInt(num);
        dest.writeString(icon);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild ScoreBean objects and arrays when a Bundle
     * is unpacked.
     */
    public static final Creator<ScoreBean> CREATOR = new Creator<ScoreBean>() {
        @Override
        public ScoreBean createFromParcel(Parcel in) {
            return new ScoreBean(in);
        }

        @Override
        public ScoreBean[] newArray(int size) {
            return new ScoreBean[size];
        }
    };
}
