/*
 * Holds a menu entry with an icon URL, a title and the JumpData to follow. It is read as a list
 * from JSON by Gson and passed between components as a Parcelable. Only getters are exposed, so
 * values come from JSON or a Parcel.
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

public class MenuItem implements Parcelable {

    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("jumpData")
    private JumpData jumpData;

    /**
     * Builds the element type with a TypeToken so Gson creates MenuItem objects, including their
     * nested JumpData, rather than maps. A missing jumpData key leaves that field null.
     */
    public static List<MenuItem> parseList(String jsonData) {
        List<MenuItem> menuList = null;
        Type listType = new TypeToken<ArrayList<MenuItem>>() {
        }.getType();
        Gson gson = new Gson();
        menuList = gson.fromJson(jsonData, listType);
        return menuList;
    }

    /**
     * Reads the two strings and then the nested JumpData, the order writeToParcel uses.
     */
    protected MenuItem(Parcel in) {
        iconUrl = in.readString();
        title = in.readString();
        jumpData = in.readParcelable(JumpData.class.getClassLoader());
    }

    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    public MenuItem() {

    }

    public String getIconUrl() {
        return iconUrl;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(iconUrl);
        parcel.writeString(title);
        parcel.writeParcelable(jumpData, i);
    }
}
