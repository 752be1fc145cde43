/*
 * Carries one jump target between JSON and Android components: an int type plus id, title, url and
 * a free-form data string. Gson maps the fields by their SerializedName keys in parse and toJson,
 * and fromJson and getJumpData are aliases for those two. The Parcel path writes and reads the
 * same five fields in one fixed order.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class JumpInfo implements Parcelable {

    @SerializedName("type")
    private int type;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("data")
    private String data;

    /**
     * Builds a fresh Gson on each call. A key missing from the JSON leaves its field null or 0,
     * and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static JumpInfo parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, JumpInfo.class);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Gson's default settings skip null fields, so a jump with no url yields JSON without a "url"
     * key; the static CREATOR is not written.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    public JumpInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.data);
    }



    protected JumpInfo(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.data = in.readString();
    }

    public String getData() {
        return data;
    }

    public static final Creator<JumpInfo> CREATOR = new Creator<JumpInfo>() {
        @Override
        public JumpInfo createFromParcel(Parcel source) {
            return new JumpInfo(source);
        }

        @Override
        public JumpInfo[] newArray(int size) {
            return new JumpInfo[size];
        }
    };

    public static JumpInfo fromJson(String json) {
        return parse(json);
    }

    /** This jump as JSON text, the form the "jump" extra carries. */
    public String getJumpData() {
        return toJson();
    }
}
