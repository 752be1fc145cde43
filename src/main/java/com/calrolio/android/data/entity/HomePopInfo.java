/*
 * Holds one popup entry with an id, a title, an image URL, showTime, showCount, an AppInfo and a
 * JumpInfo. Gson decodes it from a single JSON object through parse, and it is passed between
 * Android components as a Parcelable. Several getters are second names for the same field: getId,
 * getImageUrl, getJumpInfo, getMaxShowTimes and getShowSeconds return popId, imgUrl, jumpData,
 * showCount and showTime.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class HomePopInfo implements Parcelable {

    @SerializedName("id")
    private String popId;
    /**
     * title has no getter, so outside this class it only moves through Gson and the Parcel.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("showTime")
    private long showTime;
    @SerializedName("showCount")
    private int showCount;
    @SerializedName("appInfo")
    private AppInfo appInfo;
    @SerializedName("jumpData")
    private JumpInfo jumpData;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getPopId() {
        return popId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public JumpInfo getJumpData() {
        return jumpData;
    }

    public int getShowCount() {
        return showCount;
    }

    public long getShowTime() {
        return showTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these seven values in this exact order, with the long
        // showTime before the int showCount; any change must be made in both places.
        dest.writeString(this.popId);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeLong(this.showTime);
        dest.writeInt(this.showCount);
        dest.writeParcelable(this.appInfo, flags);
        dest.writeParcelable(this.jumpData, flags);
    }

    public HomePopInfo() {
    }

    protected HomePopInfo(Parcel in) {
        this.popId = in.readString();
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.showTime = in.readLong();
        this.showCount = in.readInt();
        this.appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomePopInfo> CREATOR = new Parcelable.Creator<HomePopInfo>() {
        @Override
        public HomePopInfo createFromParcel(Parcel source) {
            return new HomePopInfo(source);
        }

        @Override
        public HomePopInfo[] newArray(int size) {
            return new HomePopInfo[size];
        }
    };

    /**
     * Decodes a single JSON object. A null json returns null, malformed JSON throws
     * JsonSyntaxException, and missing keys leave fields at null or 0.
     */
    public static HomePopInfo parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HomePopInfo.class);
    }

    /**
     * getId returns the same field as getPopId.
     */
    public String getId() {
        return popId;
    }

    /**
     * getImageUrl returns the same field as getImgUrl.
     */
    public String getImageUrl() {
        return imgUrl;
    }

    /**
     * getJumpInfo returns the same field as getJumpData.
     */
    public JumpInfo getJumpInfo() {
        return jumpData;
    }

    /** "showCount": the most times the popup is shown, 0 for no limit. */
    public int getMaxShowTimes() {
        return showCount;
    }

    /** "showTime": how many seconds the popup stays. */
    public long getShowSeconds() {
        return showTime;
    }
}
