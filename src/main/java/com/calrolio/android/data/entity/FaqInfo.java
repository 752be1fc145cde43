/*
 * Holds one title and content pair that Gson decodes from JSON and Android passes around as a
 * Parcelable, writing and reading title before content.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaqInfo implements Parcelable {

    @SerializedName("title")
    private String title;//标题
    @SerializedName("content")
    private String content;//内容

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads title first and then content, matching this order.
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public FaqInfo() {
    }

    protected FaqInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<FaqInfo> CREATOR = new Parcelable.Creator<FaqInfo>() {
        @Override
        public FaqInfo createFromParcel(Parcel source) {
            return new FaqInfo(source);
        }

        @Override
        public FaqInfo[] newArray(int size) {
            return new FaqInfo[size];
        }
    };
}
