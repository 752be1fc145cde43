/*
 * Holds a pop-up notice with an id, title, content, a show count and a JumpData. It is parsed from
 * JSON by Gson and passed between components as a Parcelable.
 */
package com.calrolio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PopupNotice implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("showTimes")
    private int showTimes;
    @SerializedName("jumpData")
    private JumpData jumpData;

    /**
     * The Parcel order is id, showTimes, title, content, jumpData, which differs from the order
     * the fields are declared in. It only has to agree with writeToParcel, so keep both in step
     * when adding a field.
     */
    protected PopupNotice(Parcel in) {
        id = in.readString();
        showTimes = in.readInt();
        title = in.readString();
        content = in.readString();
        jumpData = in.readParcelable(JumpData.class.getClassLoader());
    }

    /**
     * Creates a fresh Gson and maps JSON keys onto fields. A missing showTimes key leaves it at 0,
     * and a null input returns null.
     */
    public static PopupNotice parse(String jsonData){
        PopupNotice popupNotice = null;
        Gson gson = new Gson();
        popupNotice = gson.fromJson(jsonData, PopupNotice.class);
        return popupNotice;
    }

    public static final Creator<PopupNotice> CREATOR = new Creator<PopupNotice>() {
        @Override
        public PopupNotice createFromParcel(Parcel in) {
            return new PopupNotice(in);
        }

        @Override
        public PopupNotice[] newArray(int size) {
            return new PopupNotice[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    public int getShowTimes() {
        return showTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(showTimes);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeParcelable(jumpData, i);
    }
}
