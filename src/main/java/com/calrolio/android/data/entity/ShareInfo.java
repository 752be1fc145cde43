/*
 * Holds what a share shows: a title, intro text, an image url and a link url. parse, or its alias
 * fromJson, reads it from JSON with Gson, and the Parcelable methods copy the four strings.
 * getContent and getImageUrl return intro and img under other names.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ShareInfo implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("intro")
    private String intro;

    @SerializedName("img")
    private String img;

    @SerializedName("url")
    private String url;

    /**
     * A null string gives null rather than an empty ShareInfo. Keys absent from the JSON leave
     * their fields null.
     */
    public static ShareInfo parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ShareInfo.class);
    }

    public String getIntro() {
        return intro;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


    public ShareInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeString(this.img);
        dest.writeString(this.url);
    }

    protected ShareInfo(Parcel in) {
        this.title = in.readString();
        this.intro = in.readString();
        this.img = in.readString();
        this.url = in.readString();
    }

    public String getImg() {
        return img;
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public static ShareInfo fromJson(String json) {
        return parse(json);
    }

    public String getContent() {
        return intro;
    }

    public String getImageUrl() {
        return img;
    }
}
