/*
 * Carries a message's intro text and jump target, which Gson fills from the JSON keys "intro" and
 * "jumpData", and passes between Android components as a Parcelable.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息信息
 */

public class MessageInfo implements Parcelable {

    /**
     * 跳转数据
     */
    @SerializedName("jumpData")
    private JumpInfo jumpData;

    /**
     * 简介
     */
    @SerializedName("intro")
    private String intro;

    public String getIntro() {
        return intro;
    }

    public JumpInfo getJumpData() {
        return jumpData;
    }

    public MessageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.intro);
        dest.writeParcelable(this.jumpData, flags);
    }

    /**
     * Fields are read in the order writeToParcel wrote them, intro then jumpData. jumpData may
     * come back null, since writeParcelable accepts null.
     */
    protected MessageInfo(Parcel in) {
        this.intro = in.readString();
        this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
    }

    public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel source) {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };
}
