/*
 * Describes one user level with its number, name and the experience it needs. It is parsed as a
 * list from JSON by Gson and passed between components as a Parcelable.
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

public class UserLevel implements Parcelable {

    @SerializedName("level")
    private int level;
    @SerializedName("levelName")
    private String levelName;
    @SerializedName("needExp")
    private int needExp;

    /**
     * Each JSON object becomes a UserLevel through the TypeToken's element type. The list keeps
     * the JSON array order, so an array listing levels 1, 2 and 3 gives them at indexes 0, 1 and
     * 2.
     */
    public static List<UserLevel> parseList(String jsonData) {
        List<UserLevel> userLevelList = null;
        Type listType = new TypeToken<ArrayList<UserLevel>>() {
        }.getType();
        Gson gson = new Gson();
        userLevelList = gson.fromJson(jsonData, listType);
        return userLevelList;
    }

    /**
     * Reads int, string, int, the same order as writeToParcel.
     */
    protected UserLevel(Parcel in) {
        level = in.readInt();
        levelName = in.readString();
        needExp = in.readInt();
    }

    public static final Creator<UserLevel> CREATOR = new Creator<UserLevel>() {
        @Override
        public UserLevel createFromParcel(Parcel in) {
            return new UserLevel(in);
        }

        @Override
        public UserLevel[] newArray(int size) {
            return new UserLevel[size];
        }
    };

    public UserLevel() {

    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getNeedExp() {
        return needExp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(level);
        parcel.writeString(levelName);
        parcel.writeInt(needExp);
    }
}
