/*
 * Holds one record that Gson decodes from the JSON keys in the @SerializedName tags, and passes it
 * between Android components as a Parcelable. title, content and nickName can also be set after
 * creation. setName and setNickName both write nickName, and setContact writes title. time is kept
 * as a String rather than a number. All eleven fields go through writeToParcel and the Parcel
 * constructor in one fixed order.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomInfo implements Parcelable {

    /**
     * customId has no getter, so outside this class it only moves through Gson and the Parcel.
     */
    @SerializedName("id")
    private String customId;
    @SerializedName("title")
    private String title;//标题
    @SerializedName("content")
    private String content;//内容
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("time")
    private String time;//时间
    @SerializedName("device")
    private String device;//设备
    @SerializedName("reply")
    private String reply;//客服回复
    @SerializedName("downTips")
    private String downTips;//下载提示
    @SerializedName("userInfo")
    private UserInfo userInfo;//玩家信息
    @SerializedName("appInfo")
    private AppInfo appInfo;//应用信息
    @SerializedName("jumpData")
    private JumpInfo jumpData;//跳转事件信息

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getDownTips() {
        return downTips;
    }

    public JumpInfo getJumpData() {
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

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setNickName(String nickname) {
        this.nickName = nickname;
    }

    public String getDevice() {
        return device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these eleven values in exactly this order; userInfo comes
        // between nickName and device in both methods. Moving a write without moving its read
        // shifts every later field.
        dest.writeString(this.customId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.nickName);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.device);
        dest.writeString(this.reply);
        dest.writeString(this.downTips);
        dest.writeParcelable(this.appInfo, flags);
        dest.writeParcelable(this.jumpData, flags);
    }

    public CustomInfo() {
    }

    /**
     * Each read here must match the write at the same position in writeToParcel.
     */
    protected CustomInfo(Parcel in) {
        this.customId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.nickName = in.readString();
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.device = in.readString();
        this.reply = in.readString();
        this.downTips = in.readString();
        this.appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CustomInfo> CREATOR = new Parcelable.Creator<CustomInfo>() {
        @Override
        public CustomInfo createFromParcel(Parcel source) {
            return new CustomInfo(source);
        }

        @Override
        public CustomInfo[] newArray(int size) {
            return new CustomInfo[size];
        }
    };

    /**
     * getJumpInfo returns the same field as getJumpData.
     */
    public JumpInfo getJumpInfo() {
        return jumpData;
    }

    /**
     * getNickname and getNickName both return nickName.
     */
    public String getNickname() {
        return nickName;
    }

    /** The poster's name; not sent with a new request. */
    public void setName(String name) {
        this.nickName = name;
    }

    /** The dialog's title line arrives here and is sent as the request's title. */
    public void setContact(String contact) {
        this.title = contact;
    }
}
