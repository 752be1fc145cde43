/*
 * Describes one home-list entry as a type number plus a nested AppInfo and BannerInfo, read from
 * JSON by Gson and passed between components as a Parcelable. Either nested object may be absent
 * and is then null, and writeParcelable and readParcelable carry that null through.
 */
package com.calrolio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeItem implements Parcelable {

    @SerializedName("type")
    private int type;
    @SerializedName("appInfo")
    private AppInfo appInfo;
    @SerializedName("bannerInfo")
    private BannerInfo bannerInfo;

    /**
     * Reads type first and then the two nested objects, matching writeToParcel, so the int slot is
     * never read as a parcelable.
     */
    protected HomeItem(Parcel in) {
        type = in.readInt();
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        bannerInfo = in.readParcelable(BannerInfo.class.getClassLoader());
    }

    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public int getType() {
        return type;
    }

    public HomeItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeParcelable(appInfo, i);
        parcel.writeParcelable(bannerInfo, i);
    }
}
