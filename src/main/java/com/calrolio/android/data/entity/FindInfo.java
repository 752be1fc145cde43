/*
 * Holds one titled group that has an id, a JumpInfo and a list of AppInfo. Gson decodes it from
 * JSON through the @SerializedName keys, and it is passed between Android components as a
 * Parcelable. The Parcel order is findId, title, jumpData, appList. It differs from the
 * declaration order but must match the constructor's reads.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindInfo implements Parcelable {

    @SerializedName("id")
    private String findId;//发现页Id
    @SerializedName("title")
    private String title;//标题
    @SerializedName("appList")
    private List<AppInfo> appList;//应用列表
    @SerializedName("jumpData")
    private JumpInfo jumpData;//跳转信息

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.findId);
        dest.writeString(this.title);
        dest.writeParcelable(this.jumpData, flags);
        // appList is written as a typed list without class names, so the constructor rebuilds it
        // with AppInfo.CREATOR; a null list reads back as null.
        dest.writeTypedList(this.appList);
    }

    public FindInfo() {
    }

    protected FindInfo(Parcel in) {
        this.findId = in.readString();
        this.title = in.readString();
        this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
        this.appList = in.createTypedArrayList(AppInfo.CREATOR);
    }

    public static final Parcelable.Creator<FindInfo> CREATOR = new Parcelable.Creator<FindInfo>() {
        @Override
        public FindInfo createFromParcel(Parcel source) {
            return new FindInfo(source);
        }

        @Override
        public FindInfo[] newArray(int size) {
            return new FindInfo[size];
        }
    };
}
