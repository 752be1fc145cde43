/*
 * Describes one module with a type, title, intro and jump target. Gson parses it from JSON lists,
 * and it passes between Android components as a Parcelable. HomeRequest fills its modules list
 * through parseList from the answer to command 10015. The Parcel constructor must read type,
 * title, intro and jumpData in the order writeToParcel writes them; changing one without the other
 * corrupts every field after the change.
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

/**
 * Description: 模块信息
 */
public class ModuleInfo implements Parcelable {
    //模块类型
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("intro")
    private String intro;
    @SerializedName("jumpData")
    private JumpData jumpData;

    public ModuleInfo() {
    }

    protected ModuleInfo(Parcel in) {
        type = in.readInt();
        title = in.readString();
        intro = in.readString();
        jumpData = in.readParcelable(JumpData.class.getClassLoader());
    }

    /**
     * The TypeToken captures ArrayList<ModuleInfo>, so Gson builds ModuleInfo elements rather than
     * generic maps, and malformed JSON makes it throw JsonSyntaxException.
     */
    public static List<ModuleInfo> parseList(String json) {
        Type listType = new TypeToken<ArrayList<ModuleInfo>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public String getIntro() {
        return intro;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the int read from the JSON type key, which is also the first value written to a
     * Parcel.
     */
    public int getType2() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(intro);
        dest.writeParcelable(jumpData, flags);
    }

    public static final Creator<ModuleInfo> CREATOR = new Creator<ModuleInfo>() {
        @Override
        public ModuleInfo createFromParcel(Parcel in) {
            return new ModuleInfo(in);
        }

        @Override
        public ModuleInfo[] newArray(int size) {
            return new ModuleInfo[size];
        }
    };
}
