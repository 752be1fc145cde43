/*
 * Holds one chat message read from JSON by Gson, which matches each field by its serialized name,
 * and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the seven fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package com.calrolio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatMessage implements Parcelable {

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

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or moving a field
     * on only one side shifts every later read. A null user written by writeParcelable comes back
     * here as null.
     */
    protected ChatMessage(Parcel in) {
        id = in.readString();
        time = in.readLong();
        content = in.readString();
        model = in.readString();
        sysVersionName = in.readString();
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        toUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    /**
     * The platform calls this to rebuild single messages and typed arrays of them when the message
     * is unparcelled.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    public ChatMessage() {
    }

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

    @Override
    public int describeContents() {
        return 0;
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeLong(time);
        parcel.writeString(content);
        parcel.writeString(model);
        parcel.writeString(sysVersionName);
        parcel.writeParcelable(userInfo, i);
        parcel.writeParcelable(toUserInfo, i);
    }
}
