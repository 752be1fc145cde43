/*
 * Holds one gift record with an id, name, content, a total count, a remaining count, a code and
 * tips. Gson fills it from JSON, GiftInfoDao stores it through the seven-argument constructor and
 * getters, and Android passes it as a Parcelable. parse decodes a single JSON object and parseList
 * decodes an array. Several getters have aliases: getId, getTitle, getTotalCount and
 * getRemainCount return giftId, name, count and remain.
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

public class GiftInfo implements Parcelable {

    @SerializedName("id")
    private String giftId;
    @SerializedName("name")
    private String name;
    @SerializedName("content")
    private String content;
    @SerializedName("count")
    private int count;
    @SerializedName("remain")
    private int remain;
    @SerializedName("code")
    private String code;
    @SerializedName("tips")
    private String tips;

    public String getCode() {
        return code;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public int getRemain() {
        return remain;
    }

    public String getTips() {
        return tips;
    }

    /**
     * The TypeToken keeps ArrayList<GiftInfo> as the target type. A null json gives null, and
     * malformed JSON throws JsonSyntaxException.
     */
    public static List<GiftInfo> parseList(String json) {
        Type type = new TypeToken<ArrayList<GiftInfo>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * Decodes a single JSON object into one GiftInfo; fields missing from the JSON keep their
     * defaults (null or 0).
     */
    public static GiftInfo parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, GiftInfo.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these seven values in the same order, with count before
        // remain.
        dest.writeString(this.giftId);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeInt(this.count);
        dest.writeInt(this.remain);
        dest.writeString(this.code);
        dest.writeString(this.tips);
    }

    protected GiftInfo(Parcel in) {
        this.giftId = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.count = in.readInt();
        this.remain = in.readInt();
        this.code = in.readString();
        this.tips = in.readString();
    }

    public static final Parcelable.Creator<GiftInfo> CREATOR = new Parcelable.Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel source) {
            return new GiftInfo(source);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };

    public GiftInfo() {
    }

    /**
     * GiftInfoDao.readEntity calls this constructor positionally with the table's columns 0 to 6,
     * so the parameter order must match GiftInfoDao.Properties.
     */
    public GiftInfo(String giftId, String name, String content, int count,
            int remain, String code, String tips) {
        this.giftId = giftId;
        this.name = name;
        this.content = content;
        this.count = count;
        this.remain = remain;
        this.code = code;
        this.tips = tips;
    }

    /**
     * code is the only field with a setter here, so a value set this way can be saved through
     * GiftInfoDao.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    /**
     * getId returns the same field as getGiftId.
     */
    public String getId() {
        return giftId;
    }

    /**
     * getTitle returns name, the same field as getName.
     */
    public String getTitle() {
        return name;
    }

    /**
     * getTotalCount and getCount both return count.
     */
    public int getTotalCount() {
        return count;
    }

    /**
     * getRemainCount and getRemain both return remain.
     */
    public int getRemainCount() {
        return remain;
    }
}
