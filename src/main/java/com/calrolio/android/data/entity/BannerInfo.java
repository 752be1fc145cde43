/*
 * Holds one banner entry that Gson parses from JSON, using the @SerializedName annotations to map
 * keys such as "id" onto bannerId, and passes between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the same seven fields in the same order,
 * nesting JumpInfo and AppInfo as Parcelables.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner信息
 */

public class BannerInfo implements Parcelable {
    /** ID */
    @SerializedName("id")
    private String bannerId;
    /** position ID */
    @SerializedName("positionId")
    private String positionId;
    @SerializedName("tag")
    private String tag;
    /** 标题 */
    @SerializedName("title")
    private String title;
    /** Banner图 */
    @SerializedName("imgUrl")
    private String imgUrl;
    /** 跳转数据 */
    @SerializedName("jumpData")
    private JumpInfo jumpData;
    /** 应用信息 */
    @SerializedName("appInfo")
    private AppInfo appInfo;

    /**
     * The anonymous TypeToken subclass keeps the type ArrayList<BannerInfo> available at runtime,
     * so Gson builds BannerInfo objects rather than generic maps. A null or empty string yields
     * null, not an empty list.
     */
    public static List<BannerInfo> parseList(String str) {
        Type typeOfT = new TypeToken<ArrayList<BannerInfo>>() {
        }.getType();
        return new Gson().fromJson(str, typeOfT);
    }

    public BannerInfo() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public JumpInfo getJumpData() {
        return jumpData;
    }

    public String getTitle() {
        return title;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bannerId);
        dest.writeString(this.positionId);
        dest.writeString(this.tag);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        // writeParcelable stores the class name with the content and accepts null, so a banner
        // without jump data or app info comes back with null in those fields.
        dest.writeParcelable(this.jumpData, flags);
        dest.writeParcelable(this.appInfo, flags);
    }

    /**
     * Reads must follow the write order exactly, because moving one read shifts every later field.
     */
    protected BannerInfo(Parcel in) {
        this.bannerId = in.readString();
        this.positionId = in.readString();
        this.tag = in.readString();
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
        this.appInfo = in.readParcelable(AppInfo.class.getClassLoader());
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel source) {
            return new BannerInfo(source);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Returns the same imgUrl field as getImgUrl.
     */
    public String getImageUrl() {
        return imgUrl;
    }
}
