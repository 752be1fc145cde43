/*
 * Holds one item with an int type, an AppInfo and a BannerInfo. Gson decodes it from JSON, and it
 * is passed between Android components as a Parcelable in the order type, appInfo, bannerInfo.
 * Nothing in this class ties the type value to which of appInfo or bannerInfo is present; callers
 * read all three as they are.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeGameInfo implements Parcelable {

    @SerializedName("type")
    private int type;
    @SerializedName("appInfo")
    private AppInfo appInfo;
    @SerializedName("bannerInfo")
    private BannerInfo bannerInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with its class name and read back with its own class
        // loader; a null one reads back as null.
        dest.writeInt(this.type);
        dest.writeParcelable(this.appInfo, flags);
        dest.writeParcelable(this.bannerInfo, flags);
    }

    public HomeGameInfo() {
    }

    protected HomeGameInfo(Parcel in) {
        this.type = in.readInt();
        this.appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        this.bannerInfo = in.readParcelable(BannerInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeGameInfo> CREATOR = new Parcelable.Creator<HomeGameInfo>() {
        @Override
        public HomeGameInfo createFromParcel(Parcel source) {
            return new HomeGameInfo(source);
        }

        @Override
        public HomeGameInfo[] newArray(int size) {
            return new HomeGameInfo[size];
        }
    };
}
