/*
 * Describes one screenshot by its image url and an int orientation. parseList reads a JSON array
 * of them through Gson, and the Parcelable methods copy url and then orientation. getType returns
 * the orientation under a second name.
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

public class ScreenShotInfo implements Parcelable {

    @SerializedName("url")
    private String url;//图片路径
    @SerializedName("orientation")
    private int orientation;

    public static List<ScreenShotInfo> parseList(String json) {
        Gson gson = new Gson();
        // The TypeToken subclass carries the element type to Gson, so each array entry becomes a
        // ScreenShotInfo. A missing "orientation" key leaves that field at 0.
        Type listType = new TypeToken<ArrayList<ScreenShotInfo>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public String getUrl() {
        return url;
    }

    /**
     * The only setter here. It replaces the url after parsing, and the orientation stays as
     * parsed.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrientation() {
        return orientation;
    }

    public ScreenShotInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.orientation);
    }

    protected ScreenShotInfo(Parcel in) {
        this.url = in.readString();
        this.orientation = in.readInt();
    }

    public static final Creator<ScreenShotInfo> CREATOR = new Creator<ScreenShotInfo>() {
        @Override
        public ScreenShotInfo createFromParcel(Parcel source) {
            return new ScreenShotInfo(source);
        }

        @Override
        public ScreenShotInfo[] newArray(int size) {
            return new ScreenShotInfo[size];
        }
    };

    /** The orientation: 0 shows one screenshot per page. */
    public int getType() {
        return orientation;
    }
}
