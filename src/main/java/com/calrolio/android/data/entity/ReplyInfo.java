/*
 * Holds one reply: an id, a long time, content, device model and system version name, plus the
 * author and the user replied to as nested UserInfo objects. Gson fills it by the SerializedName
 * keys. The Parcelable methods copy all seven fields and pass both users on as nested Parcelables.
 * getPhoneModel, getAndroidVersion and getUser are second names for model, sysVersionName and
 * userInfo.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReplyInfo implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("time")
    private long time;
    @SerializedName("content")
    private String content;
    @SerializedName("model")
    private String model;
    @SerializedName("sysVersionName")
    private String sysVersionName;
    @SerializedName("userInfo")
    private UserInfo userInfo;
    @SerializedName("toUserInfo")
    private UserInfo toUserInfo;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getSysVersionName() {
        return sysVersionName;
    }

    public long getTime() {
        return time;
    }

    public UserInfo getToUserInfo() {
        return toUserInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ReplyInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.time);
        dest.writeString(this.content);
        dest.writeString(this.model);
        dest.writeString(this.sysVersionName);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.toUserInfo, flags);
    }

    protected ReplyInfo(Parcel in) {
        this.id = in.readString();
        this.time = in.readLong();
        this.content = in.readString();
        this.model = in.readString();
        this.sysVersionName = in.readString();
        // Both users are read with UserInfo's class loader so the Parcel can rebuild the nested
        // objects. userInfo comes before toUserInfo, as they were written.
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.toUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Creator<ReplyInfo> CREATOR = new Creator<ReplyInfo>() {
        @Override
        public ReplyInfo createFromParcel(Parcel source) {
            return new ReplyInfo(source);
        }

        @Override
        public ReplyInfo[] newArray(int size) {
            return new ReplyInfo[size];
        }
    };

    public String getPhoneModel() {
        return model;
    }

    public String getAndroidVersion() {
        return sysVersionName;
    }

    public UserInfo getUser() {
        return userInfo;
    }

    /** The user this reply answers. */
    public UserInfo getReplyUser() {
        return toUserInfo;
    }

    /**
     * Reads the same field as getReplyUser; both return toUserInfo.
     */
    public UserInfo getReplyToUser() {
        return toUserInfo;
    }
}
