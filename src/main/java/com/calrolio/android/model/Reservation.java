/*
 * Holds a reservation record with its state number, creation time, nested AppInfo and UserInfo, a
 * remark and a view count. Gson fills it from JSON, and it is passed between components as a
 * Parcelable. Apart from the no-argument constructor, only getters are exposed.
 */
package com.calrolio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Reservation implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("state")
    private int state;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("appInfo")
    private AppInfo appInfo;
    @SerializedName("userInfo")
    private UserInfo userInfo;
    @SerializedName("remark")
    private String remark;
    @SerializedName("viewCount")
    private int viewCount;

    public Reservation() {

    }

    /**
     * viewCount is read before remark, matching writeToParcel rather than the field order.
     * Swapping these two reads would make a string read consume the int slot and corrupt both
     * values.
     */
    protected Reservation(Parcel in) {
        id = in.readString();
        state = in.readInt();
        createTime = in.readLong();
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        viewCount = in.readInt();
        remark = in.readString();
    }

    public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel in) {
            return new Reservation(in);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * createTime is written as a long, so it must be read back with readLong to keep the later
     * positions aligned.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(state);
        parcel.writeLong(createTime);
        parcel.writeParcelable(appInfo, i);
        parcel.writeParcelable(userInfo, i);
        parcel.writeInt(viewCount);
        parcel.writeString(remark);
    }
}
