/*
 * Holds one shared-app entry: an id, an int state, a long creation time, the shared AppInfo, the
 * sharing user, a view count and a remark. Gson fills it by the SerializedName keys. The
 * Parcelable methods copy all seven fields, writing the app and the user as nested Parcelables.
 * getStatus and getSubmitTime are second names for getState and getCreateTime.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareAppInfo implements Parcelable {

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
    @SerializedName("viewCount")
    private int viewCount;
    @SerializedName("remark")
    private String remark;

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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getViewCount() {
        return viewCount;
    }

    public ShareAppInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.state);
        dest.writeLong(this.createTime);
        dest.writeParcelable(this.appInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeInt(this.viewCount);
        dest.writeString(this.remark);
    }

    protected ShareAppInfo(Parcel in) {
        this.id = in.readString();
        this.state = in.readInt();
        this.createTime = in.readLong();
        // Each nested object is rebuilt with its own class's loader. A null app or user was
        // written as a null marker and reads back as null.
        this.appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.viewCount = in.readInt();
        this.remark = in.readString();
    }

    public static final Creator<ShareAppInfo> CREATOR = new Creator<ShareAppInfo>() {
        @Override
        public ShareAppInfo createFromParcel(Parcel source) {
            return new ShareAppInfo(source);
        }

        @Override
        public ShareAppInfo[] newArray(int size) {
            return new ShareAppInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getStatus() {
        return state;
    }

    /** The submit time in seconds. */
    public long getSubmitTime() {
        return createTime;
    }
}
