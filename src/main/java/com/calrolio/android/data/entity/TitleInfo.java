/*
 * Holds a titled item (type, title, intro and a nested JumpInfo) that Gson reads from JSON, and
 * carries it between Android components as a Parcelable.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TitleInfo implements Parcelable {

    public static final Creator<TitleInfo> CREATOR = new Creator<TitleInfo>() {
        @Override
        public TitleInfo createFromParcel(Parcel source) {
            return new TitleInfo(source);
        }

        @Override
        public TitleInfo[] newArray(int size) {
            return new TitleInfo[size];
        }
    };
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("intro")
    private String intro;
    @SerializedName("jumpData")
    private JumpInfo jumpData;

    public String getIntro() {
        return intro;
    }

    public JumpInfo getJumpData() {
        return jumpData;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Leaves every field at its default (type 0, strings and jumpData null) until Gson fills them
     * by their serialized names.
     */
    public TitleInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and the Parcel constructor reads them back in the same
        // order, so reorder both or neither.
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeParcelable(this.jumpData, flags);
    }

    protected TitleInfo(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.intro = in.readString();
        // jumpData may be null: writeParcelable records a null marker and readParcelable returns
        // null for it, so a missing jump target survives the round trip.
        this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
    }

    /**
     * Returns the same value as getTitle.
     */
    public String getName() {
        return title;
    }
}
