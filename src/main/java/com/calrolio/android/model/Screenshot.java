/*
 * Holds a screenshot's url and orientation number, parsed as a list from JSON by Gson and passed
 * between components as a Parcelable. url is the only field with a setter, so it can be replaced
 * after parsing.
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

public class Screenshot implements Parcelable {

    @SerializedName("url")
    private String url;
    @SerializedName("orientation")
    private int orientation;

    /**
     * The TypeToken keeps the element type, so each JSON object becomes a Screenshot. An entry
     * without orientation gets 0, and a null input returns null.
     */
    public static List<Screenshot> parseList(String jsonData) {
        List<Screenshot> screenshotList = null;

        Type listType = new TypeToken<ArrayList<Screenshot>>(){}.getType();
        Gson gson = new Gson();
        screenshotList = gson.fromJson(jsonData, listType);
        return screenshotList;
    }

    /**
     * Reads url and then orientation, the order writeToParcel writes them, so the string and int
     * slots stay aligned.
     */
    protected Screenshot(Parcel in) {
        url = in.readString();
        orientation = in.readInt();
    }

    public static final Creator<Screenshot> CREATOR = new Creator<Screenshot>() {
        @Override
        public Screenshot createFromParcel(Parcel in) {
            return new Screenshot(in);
        }

        @Override
        public Screenshot[] newArray(int size) {
            return new Screenshot[size];
        }
    };

    public Screenshot() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeInt(orientation);
    }
}
