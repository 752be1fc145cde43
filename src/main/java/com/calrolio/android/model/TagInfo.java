/*
 * Holds the id, name and color of a tag as strings, parsed from JSON by Gson under the same key
 * names and passed between Android components as a Parcelable. All three fields are written and
 * read in the order id, name, color. A new field has to be added at the same position in both
 * writeToParcel and the Parcel constructor.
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

public class TagInfo implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("color")
    private String color;

    public TagInfo() {
    }

    protected TagInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        color = in.readString();
    }

    /**
     * The TypeToken keeps the ArrayList<TagInfo> element type for Gson, and a null json argument
     * yields null instead of a list.
     */
    public static List<TagInfo> parseList(String json) {
        Type listType = new TypeToken<ArrayList<TagInfo>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints all three fields with each value quoted, so a null field shows as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "TagInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(color);
    }

    /**
     * Android uses CREATOR to rebuild TagInfo objects and arrays from a Parcel, through the
     * protected Parcel constructor.
     */
    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };
}
