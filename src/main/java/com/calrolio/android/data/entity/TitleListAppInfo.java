/*
 * Pairs a TitleInfo heading with a list of AppInfo entries, as Gson reads them from JSON, and
 * parcels both so the group can pass between Android components.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TitleListAppInfo implements Parcelable {

    public TitleListAppInfo() {
    }

    @SerializedName("title")
    private TitleInfo title;

    public List<AppInfo> getList() {
        return list;
    }

    public TitleInfo getTitle() {
        return title;
    }

    @SerializedName("list")
    private List<AppInfo> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.title, flags);
        // writeTypedList writes a length before the items (-1 for a null list), and
        // createTypedArrayList reads it back with AppInfo.CREATOR, so a null list comes back null
        // and an empty list comes back empty.
        dest.writeTypedList(this.list);
    }

    protected TitleListAppInfo(Parcel in) {
        // Read order matches writeToParcel: the title first, then the list.
        this.title = in.readParcelable(TitleInfo.class.getClassLoader());
        this.list = in.createTypedArrayList(AppInfo.CREATOR);
    }

    public static final Creator<TitleListAppInfo> CREATOR = new Creator<TitleListAppInfo>() {
        @Override
        public TitleListAppInfo createFromParcel(Parcel source) {
            return new TitleListAppInfo(source);
        }

        @Override
        public TitleListAppInfo[] newArray(int size) {
            return new TitleListAppInfo[size];
        }
    };
}
