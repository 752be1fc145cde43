/*
 * Pairs a time string with a content string. The fields carry SerializedName keys for Gson, and
 * the Parcelable form writes time and then content.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecordInfo implements Parcelable {

    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public RecordInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.content);
    }

    /**
     * Reads time before content, the order writeToParcel writes them. Both are strings, so
     * swapping one side alone would fail silently and put each string in the other field.
     */
    protected RecordInfo(Parcel in) {
        this.time = in.readString();
        this.content = in.readString();
    }

    public static final Creator<RecordInfo> CREATOR = new Creator<RecordInfo>() {
        @Override
        public RecordInfo createFromParcel(Parcel source) {
            return new RecordInfo(source);
        }

        @Override
        public RecordInfo[] newArray(int size) {
            return new RecordInfo[size];
        }
    };
}
