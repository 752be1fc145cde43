/*
 * Holds one pop-up message from the server: an id, a show-count limit, a title, content and an
 * optional nested JumpInfo. parse builds it from JSON with Gson, which fills jumpData from the
 * nested "jumpData" object. The Parcelable methods copy all five fields and pass the JumpInfo on
 * as its own Parcelable.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PopMessageInfo implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("showTimes")
    private int showTimes;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("jumpData")
    private JumpInfo jumpData;

    /**
     * This class has no no-argument constructor, so Gson creates the object without running a
     * constructor. Keys absent from the JSON leave their fields at null or 0.
     */
    public static PopMessageInfo parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, PopMessageInfo.class);
    }

    public String getId() {
        return id;
    }

    public JumpInfo getJumpData() {
        return jumpData;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.showTimes);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeParcelable(this.jumpData, flags);
    }

    protected PopMessageInfo(Parcel in) {
        this.id = in.readString();
        this.showTimes = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
    }

    public static final Creator<PopMessageInfo> CREATOR = new Creator<PopMessageInfo>() {
        @Override
        public PopMessageInfo createFromParcel(Parcel source) {
            return new PopMessageInfo(source);
        }

        @Override
        public PopMessageInfo[] newArray(int size) {
            return new PopMessageInfo[size];
        }
    };

    /**
     * Returns the same field, and the same object, as getJumpData.
     */
    public JumpInfo getJumpInfo() {
        return jumpData;
    }

    /** "showTimes": the most times the message is shown, 0 for no limit. */
    public int getMaxShowTimes() {
        return showTimes;
    }
}
