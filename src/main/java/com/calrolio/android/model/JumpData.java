/*
 * Carries a jump target as a type number, id, title, url and extra data string. It is converted to
 * and from JSON with Gson and passed between components as a Parcelable. parse reads JSON into an
 * instance and toJson2 writes one back out under the same serialized keys, so the two together
 * round-trip all five fields.
 */
package com.calrolio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class JumpData implements Parcelable {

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
     * A null input returns null, and keys missing from the JSON leave type at 0 and the strings
     * null.
     */
    public static JumpData parse(String jsonData) {
        JumpData jumpData = null;
        Gson gson = new Gson();
        jumpData = gson.fromJson(jsonData, JumpData.class);
        return jumpData;
    }

    protected JumpData(Parcel in) {
        type = in.readInt();
        id = in.readString();
        title = in.readString();
        url = in.readString();
        data = in.readString();
    }

    public static final Creator<JumpData> CREATOR = new Creator<JumpData>() {
        @Override
        public JumpData createFromParcel(Parcel in) {
            return new JumpData(in);
        }

        @Override
        public JumpData[] newArray(int size) {
            return new JumpData[size];
        }
    };

    public JumpData() {

    }

    public String getData() {
        return data;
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

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Creates a new Gson on each call. For example, an instance with type 1 and only url set gives
     * an object with the keys type and url. Gson leaves out null fields by default, while type,
     * being an int, is always written.
     */
    public String toJson2() {
        String jsonStr = new Gson().toJson(this);
        return jsonStr;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(data);
    }
}
