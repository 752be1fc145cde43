/*
 * Describes a coupon with its id, texts, counts and code. It is built from JSON through Gson, or
 * directly with the full constructor, and passed between components as a Parcelable. parse and
 * parseList each create a fresh Gson and map JSON keys onto fields by their serialized names, and
 * the no-argument constructor lets Gson create the object. After construction only code can be
 * changed.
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

public class Coupon implements Parcelable {

    @SerializedName("id")
    private String couponId;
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

    public Coupon(String couponId, String name, String content, int count, int remain, String code, String tips) {
        this.couponId = couponId;
        this.name = name;
        this.content = content;
        this.count = count;
        this.remain = remain;
        this.code = code;
        this.tips = tips;
    }

    /**
     * Returns null when jsonData is null, and Gson throws on malformed JSON. Keys missing from the
     * JSON leave their fields at Java defaults, such as 0 for count and remain.
     */
    public static Coupon parse(String jsonData) {
        Coupon coupon = null;
        Gson gson = new Gson();
        coupon = gson.fromJson(jsonData, Coupon.class);
        return coupon;
    }

    public static List<Coupon> parseList(String jsonData) {
        List<Coupon> couponList = null;
        // The anonymous TypeToken subclass keeps the element type at runtime. Without it, Gson
        // would fill the list with generic maps instead of Coupon objects.
        Type listType = new TypeToken<ArrayList<Coupon>>() {
        }.getType();
        Gson gson = new Gson();
        couponList = gson.fromJson(jsonData, listType);
        return couponList;
    }

    /**
     * Must match the order in writeToParcel: three strings, then count and remain as ints, then
     * two strings.
     */
    protected Coupon(Parcel in) {
        couponId = in.readString();
        name = in.readString();
        content = in.readString();
        count = in.readInt();
        remain = in.readInt();
        code = in.readString();
        tips = in.readString();
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getCouponId() {
        return couponId;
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

    public void setCode(String code) {
        this.code = code;
    }

    public Coupon() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field has to go into this method and the Parcel constructor at the same position, or
     * every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(couponId);
        parcel.writeString(name);
        parcel.writeString(content);
        parcel.writeInt(count);
        parcel.writeInt(remain);
        parcel.writeString(code);
        parcel.writeString(tips);
    }

}
