/*
 * Holds one category entry parsed from JSON by Gson and passes it between Android components as a
 * Parcelable. JSON lists come in through parseList or fromJson3, and Parcel transport goes through
 * writeToParcel and the Parcel constructor.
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
 * GSON实体类，分类应用
 */

public class ClassInfo implements Parcelable {

    @SerializedName("id") private String id;
    /**
     * The value is read from the JSON key "title", or from "name" as an alternate, and both
     * getTitle and getName return it.
     */
    @SerializedName(value = "title", alternate = "name") private String title;
    @SerializedName("iconUrl") private String iconUrl;
    @SerializedName("intro") private String intro;
    @SerializedName("count") private int count;

    public ClassInfo() {}

    public static List<ClassInfo> fromJson3(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds ClassInfo objects instead of maps.
        Type type = new TypeToken<ArrayList<ClassInfo>>(){}.getType();
        List<ClassInfo> customers = gson.fromJson(json, type);
        return customers;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(intro);
        dest.writeInt(count);
    }

    protected ClassInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        iconUrl = in.readString();
        intro = in.readString();
        count = in.readInt();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return title;
    }

    /**
     * This delegates unchanged to fromJson3.
     */
    public static List<ClassInfo> parseList(String json) {
        return fromJson3(json);
    }
}
