/*
 * Holds one level entry with a number, a name and the experience it needs. Gson decodes it from
 * JSON through the @SerializedName keys, and it is passed between Android components as a
 * Parcelable. parseList decodes a JSON array of entries. writeToParcel and the Parcel constructor
 * both use the order level, levelName, needExp.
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

public class GradeInfo implements Parcelable {

    @SerializedName("level")
    private int level;//等级
    @SerializedName("levelName")
    private String levelName;//等级名称
    @SerializedName("needExp")
    private int needExp;//需要经验

    public String getLevelName() {
        return levelName;
    }

    public int getNeedExp() {
        return needExp;
    }

    /**
     * The TypeToken keeps ArrayList<GradeInfo> for Gson. A null input returns null, and malformed
     * JSON throws JsonSyntaxException.
     */
    public static List<GradeInfo> parseList(String json) {
        Type type = new TypeToken<ArrayList<GradeInfo>>() {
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
        // The two ints surround the String in this order, and the constructor reads them back in
        // the same order; swapping the two int writes would still read without error but would
        // exchange the values.
        dest.writeInt(this.level);
        dest.writeString(this.levelName);
        dest.writeInt(this.needExp);
    }

    public GradeInfo() {
    }

    protected GradeInfo(Parcel in) {
        this.level = in.readInt();
        this.levelName = in.readString();
        this.needExp = in.readInt();
    }

    public static final Parcelable.Creator<GradeInfo> CREATOR = new Parcelable.Creator<GradeInfo>() {
        @Override
        public GradeInfo createFromParcel(Parcel source) {
            return new GradeInfo(source);
        }

        @Override
        public GradeInfo[] newArray(int size) {
            return new GradeInfo[size];
        }
    };

    public int getLevel() {
        return level;
    }
}
