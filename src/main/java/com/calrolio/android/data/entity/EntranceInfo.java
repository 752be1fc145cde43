/*
 * Describes one entry made of an icon URL, a title and a JumpInfo. Gson decodes it from JSON
 * through the @SerializedName keys, and it is passed between Android components as a Parcelable.
 * parseList decodes a JSON array of entries; writeToParcel and the Parcel constructor share one
 * field order.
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

public class EntranceInfo implements Parcelable {

    @SerializedName("iconUrl")
    private String iconUrl;//图片
    @SerializedName("title")
    private String title;//标题
    @SerializedName("jumpData")
    private JumpInfo jumpData;//跳转数据

    public JumpInfo getJumpData() {
        return jumpData;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The TypeToken keeps the generic element type for Gson. A null input gives null, and bad JSON
     * throws JsonSyntaxException.
     */
    public static List<EntranceInfo> parseList(String json) {
        Type type = new TypeToken<ArrayList<EntranceInfo>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads iconUrl, title and jumpData in this same order.
        dest.writeString(this.iconUrl);
        dest.writeString(this.title);
        dest.writeParcelable(this.jumpData, flags);
    }

    public EntranceInfo() {
    }

    protected EntranceInfo(Parcel in) {
        this.iconUrl = in.readString();
        this.title = in.readString();
        this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<EntranceInfo> CREATOR = new Parcelable.Creator<EntranceInfo>() {
        @Override
        public EntranceInfo createFromParcel(Parcel source) {
            return new EntranceInfo(source);
        }

        @Override
        public EntranceInfo[] newArray(int size) {
            return new EntranceInfo[size];
        }
    };

    /**
     * getJumpInfo returns the same field as getJumpData.
     */
    public JumpInfo getJumpInfo() {
        return jumpData;
    }
}
