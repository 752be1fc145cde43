/*
 * Holds the image address and jump target of a banner, read from JSON by Gson through the imgUrl
 * and jumpData keys and passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the fields in the same order, imageUrl then jumpData, or every
 * read after the mismatch gets the wrong data.
 */
package com.calrolio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BannerInfo2 implements Parcelable {

    @SerializedName("imgUrl")
    private String imageUrl;
    @SerializedName("jumpData")
    private JumpData jumpData;

    public BannerInfo2() {
    }

    protected BannerInfo2(Parcel in) {
        imageUrl = in.readString();
        jumpData = in.readParcelable(JumpData.class.getClassLoader());
    }

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<BannerInfo2> element type, which
     * erasure would lose with a plain class literal. Malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static List<BannerInfo2> parseList(String json) {
        Type listType = new TypeToken<ArrayList<BannerInfo2>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public static BannerInfo2 parse(String json) {
        return new Gson().fromJson(json, BannerInfo2.class);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    /**
     * Serialises with Gson, so the output keys follow the SerializedName names, imgUrl and
     * jumpData, rather than the field names.
     */
    public String toJson3() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeParcelable(jumpData, flags);
    }

    /**
     * Android uses CREATOR to rebuild BannerInfo2 objects and arrays from a Parcel, through the
     * protected Parcel constructor.
     */
    public static final Creator<BannerInfo2> CREATOR = new Creator<BannerInfo2>() {
        @Override
        public BannerInfo2 createFromParcel(Parcel in) {
            return new BannerInfo2(in);
        }

        @Override
        public BannerInfo2[] newArray(int size) {
            return new BannerInfo2[size];
        }
    };
}
