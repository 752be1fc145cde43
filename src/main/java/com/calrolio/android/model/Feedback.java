/*
 * Holds a feedback entry, including nested UserInfo, AppInfo and JumpData objects. Gson fills it
 * from JSON keys, and it is passed between components as a Parcelable. Content, nick name and
 * title have setters, so an instance made with the no-argument constructor can be filled in
 * locally. The other fields come only from JSON or a Parcel. time is kept here as a string, not a
 * number.
 */
package com.calrolio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Feedback implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("userInfo")
    private UserInfo userInfo;
    @SerializedName("device")
    private String device;
    @SerializedName("reply")
    private String reply;
    @SerializedName("downTips")
    private String downTips;
    @SerializedName("appInfo")
    private AppInfo appInfo;
    @SerializedName("jumpData")
    private JumpData jumpData;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDevice() {
        return device;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownTips() {
        return downTips;
    }

    /**
     * Reads eleven values in the order writeToParcel writes them. The three nested objects are
     * read with their own class loaders so the platform can find their CREATOR fields. A string or
     * parcelable written as null is read back as null.
     */
    protected Feedback(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        time = in.readString();
        nickName = in.readString();
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        device = in.readString();
        reply = in.readString();
        downTips = in.readString();
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        jumpData = in.readParcelable(JumpData.class.getClassLoader());
    }

    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel in) {
            return new Feedback(in);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    public Feedback() {

    }

    public JumpData getJumpData() {
        return jumpData;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReply() {
        return reply;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * userInfo is written sixth and appInfo and jumpData last, all with the flags passed in. A new
     * field must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(time);
        parcel.writeString(nickName);
        parcel.writeParcelable(userInfo, i);
        parcel.writeString(device);
        parcel.writeString(reply);
        parcel.writeString(downTips);
        parcel.writeParcelable(appInfo, i);
        parcel.writeParcelable(jumpData, i);
    }
}
