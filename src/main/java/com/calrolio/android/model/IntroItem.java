/*
 * Pairs an intro text with a JumpData, read as a list from JSON by Gson and passed between
 * components as a Parcelable. The fields have only getters, so instances are filled either by Gson
 * or by the Parcel constructor.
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

public class IntroItem implements Parcelable {

    @SerializedName("intro")
    private String intro;
    @SerializedName("jumpData")
    private JumpData jumpData;

    /**
     * The TypeToken tells Gson the element type, so each entry becomes an IntroItem with its
     * nested JumpData. A null input gives null, and a JSON array of two objects gives a two-item
     * list.
     */
    public static List<IntroItem> parseList(String jsonData) {
        List<IntroItem> introList = null;
        Type listType = new TypeToken<ArrayList<IntroItem>>() {
        }.getType();
        Gson gson = new Gson();
        introList = gson.fromJson(jsonData, listType);
        return introList;
    }

    /**
     * Reads the string and then the nested JumpData, the same order writeToParcel uses.
     */
    protected IntroItem(Parcel in) {
        intro = in.readString();
        jumpData = in.readParcelable(JumpData.class.getClassLoader());
    }

    public static final Creator<IntroItem> CREATOR = new Creator<IntroItem>() {
        @Override
        public IntroItem createFromParcel(Parcel in) {
            return new IntroItem(in);
        }

        @Override
        public IntroItem[] newArray(int size) {
            return new IntroItem[size];
        }
    };

    public IntroItem() {

    }

    public String getIntro() {
        return intro;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(intro);
        parcel.writeParcelable(jumpData, i);
    }
}
