/*
 * Holds one red-dot marker: a position id, an int state and a version string. parseList turns a
 * JSON array into a list of them, and the Parcelable methods copy the three fields. getId,
 * getStatus and getVersionCode read the same fields as getPositionId, getState and getVersion.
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

public class RedDotInfo implements Parcelable {

    @SerializedName("positionId")
    private int positionId;
    @SerializedName("state")
    private int state;
    @SerializedName("version")
    private String version;

    public static List<RedDotInfo> parseList(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps ArrayList<RedDotInfo> past type erasure, so Gson
        // builds RedDotInfo elements rather than maps. A null string returns null.
        Type listType = new TypeToken<ArrayList<RedDotInfo>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public int getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    public int getPositionId() {
        return positionId;
    }

    public RedDotInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.positionId);
        dest.writeInt(this.state);
        dest.writeString(this.version);
    }

    protected RedDotInfo(Parcel in) {
        this.positionId = in.readInt();
        this.state = in.readInt();
        this.version = in.readString();
    }

    public static final Creator<RedDotInfo> CREATOR = new Creator<RedDotInfo>() {
        @Override
        public RedDotInfo createFromParcel(Parcel source) {
            return new RedDotInfo(source);
        }

        @Override
        public RedDotInfo[] newArray(int size) {
            return new RedDotInfo[size];
        }
    };

    public int getId() {
        return positionId;
    }

    /** "state": 1 shows the dot. */
    public int getStatus() {
        return state;
    }

    /**
     * Returns the raw "version" string; no conversion to a number happens.
     */
    public String getVersionCode() {
        return version;
    }
}
